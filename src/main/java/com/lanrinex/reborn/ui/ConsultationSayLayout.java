/*
 * A chat-style input bar for a consultation thread. It enables its send button only while the
 * trimmed text is 1 to 200 characters long. On a click it posts the text, together with the
 * session and ids stored by setData, to the consultation submit endpoint. setData must run before
 * the first send, because the request map is built from the fields it sets. When the server
 * accepts the message, the bar hides the keyboard, hands the text to the listener and empties the
 * field.
 */
package com.lanrinex.reborn.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.BaseBean;
import com.lanrinex.reborn.health.APIService;
import com.lanrinex.reborn.health.HttpManager;
import com.lanrinex.reborn.health.ProgressDialogSubscriber;
import com.lanrinex.reborn.health.RxHttpResponseCompose;
import com.lanrinex.reborn.util.AppUtil;
import com.lanrinex.reborn.util.StrFormatUtil;
import com.lanrinex.reborn.util.ToastUtil;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class ConsultationSayLayout extends RelativeLayout {
	
	private OnMessageSendListener mListener;
	
	/**
	 * The listener hears only about messages the server accepted, and it may stay null.
	 */
	public void setOnMessageSendListener(OnMessageSendListener listener){
		mListener = listener;
	}
	
	@BindView(R.id.et_send)
	EditText mEtSend;
	@BindView(R.id.btn_send)
	Button mBtSend;

	/**
	 * registerId, flag, mAccessSession and questionId stay unset until setData or setAccessSession
	 * fills them.
	 */
	private String registerId;
	private int flag;
	APIService mAPIService;
	private String mAccessSession;
	private Long questionId;
	/**
	 * Only the (Context, AttributeSet) constructor inflates, binds and calls init; this one leaves
	 * mEtSend, mBtSend and mAPIService unset.
	 */
	public ConsultationSayLayout(Context context){
		super(context);
	}

	public ConsultationSayLayout(Context context, AttributeSet attrs){
		super(context, attrs);
		// Passing this as the root attaches the layout's children to this view, and that has to
		// happen before ButterKnife.bind looks up et_send and btn_send.
		LayoutInflater.from(context).inflate(R.layout.layout_consultation_say, this);
		ButterKnife.bind(this);
		
		init();
	}

	private void init() {
		if (mAPIService == null) {
			mAPIService = HttpManager.getInstance().provideZhiTangAPI();
		}

		mEtSend.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// The checks use the trimmed length. For example, "  hi  " counts as 2 and enables
				// the button. Whitespace alone counts as 0 and disables it silently. 201
				// characters disables it and shows the over-length toast on every further edit.
				if (s.toString().trim().length() > 0 && s.toString().trim().length() <= 200) {
					mBtSend.setEnabled(true);
				} else {
					if (s.toString().trim().length() > 200){
						mBtSend.setEnabled(false);
						ToastUtil.show(getContext().getString(R.string.error_over_max_text_length));
					}else {
						mBtSend.setEnabled(false);
					}
				}
			}
		});

		// throttleFirst lets the first click through and drops any others within one second, so a
		// double tap sends once.
		RxView.clicks(mBtSend)
				.throttleFirst(1, TimeUnit.SECONDS)
				.subscribe(new Consumer<Object>() {
					@Override
					public void accept(Object o) throws Exception {
						comment();
					}
				});
	}
	private void comment() {
		// The emoji check runs on the trimmed text and stops before any request is built.
		if(StrFormatUtil.hasEmoji(mEtSend.getText().toString().trim())){
			ToastUtil.show(getContext().getString(R.string.evaluate_not_allow_emoji));
			return;
		}
		HashMap<String, Object> map = new HashMap<>();
		map.put("access_session", mAccessSession);
		map.put("registerId", registerId);
		map.put("languageType", AppUtil.getLanguage());
		// The "content" key carries the question id, while the typed, untrimmed text goes under
		// "contentInput".
		map.put("content", questionId);
		map.put("flag", flag);
		map.put("contentInput", mEtSend.getText().toString());
		mAPIService.ConsultationSubmit(map)
				.compose(RxHttpResponseCompose.<BaseBean>compose())
				.subscribe(new ProgressDialogSubscriber<BaseBean>(getContext()) {
					@Override
					public void onNext(BaseBean baseBean) {
						super.onNext(baseBean);
						// onNext runs only for a response that passes the compose step, so the
						// keyboard, listener and field are touched only on success.
						InputMethodManager mInputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE); //输入法管理类
						boolean isOpen = mInputMethodManager.isActive();
						if(isOpen){
							// 隐藏软键盘
							mInputMethodManager.hideSoftInputFromWindow(mEtSend.getWindowToken(), 0);
						}
						if(mListener != null){
							// The text is read before the field is cleared on the next line;
							// reversing the two would pass an empty string to the listener.
							mListener.onMessageSend(mEtSend.getText().toString());
						}
						// Clearing fires afterTextChanged with empty text, which disables the send
						// button again.
						mEtSend.setText("");
					}
				});
	}
	/**
	 * The id arrives as a primitive long and is boxed into questionId.
	 */
	public void setData(String accessSession, String registerId, long id, int flag){
		mAccessSession = accessSession;
		this.registerId = registerId;
		this.flag = flag;
		this.questionId = id;
	}

	/**
	 * Replaces only the session, keeping the ids from the last setData.
	 */
	public void setAccessSession(String accessSession) {
		mAccessSession = accessSession;
	}

	public interface OnMessageSendListener{
		void onMessageSend(String content);
	}
}
