/*
 * A slide-up panel for rating an order. The user picks one of three radio ratings, may add text,
 * and submits it to the order-evaluate endpoint; success posts OrderEvent(-1) on EventBus. A
 * boolean styled attribute selects home mode or plain mode. Home mode shows order-detail and
 * evaluate buttons, and its cancel calls the close-hint endpoint; plain mode shows a single
 * evaluate button. showContent stores the ids and session in the shared params map and slides the
 * panel up from below. hideContent slides it down, then resets the text and the selection. Because
 * params is filled piece by piece by showContent, onCheckedChanged and submitEvaluate, showContent
 * has to run before a submit.
 */
package com.lanrinex.reborn.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.BaseBean;
import com.lanrinex.reborn.bean.PrescriptionCm;
import com.lanrinex.reborn.health.HttpManager;
import com.lanrinex.reborn.health.OrderDetailActivity;
import com.lanrinex.reborn.health.OrderEvent;
import com.lanrinex.reborn.health.ProgressDialogSubscriber;
import com.lanrinex.reborn.health.RxHttpResponseCompose;
import com.lanrinex.reborn.util.StrFormatUtil;
import com.lanrinex.reborn.util.ToastUtil;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class EvaluateView extends RelativeLayout implements RadioGroup.OnCheckedChangeListener{
	private RelativeLayout mRlEvaluateBg;
	private RelativeLayout mRlEvaluateContent;
	private RadioGroup mRgEvaluate;
	private RadioButton rb1;
	private RadioButton rb2;
	private RadioButton rb3;
	private EditText mEtEvaluate;
	private TextView mTvPrescriptionTime;
	private TextView mTvPrescriptionClinic;
	private TextView mtvTips;
	private ImageView mIvCancel;
	private ObjectAnimator fadeIn;
	private ObjectAnimator fadeOut;
	//是否没选中,默认没选中
	private boolean isNone = true;
	/**
	 * params holds the request fields for a submit. showContent sets "id" and "access_session", a
	 * rating change sets "evaluate", and submitEvaluate adds "type" and "content". Keys are
	 * overwritten and never removed.
	 */
	private HashMap<String, Object> params;
	private Button mBtEvaluate;
	private LinearLayout mLlEvaluate;
	private LinearLayout mLlCancel;
	private Button mBtToOrderDetail;
	private Button mBtEvaluate1;
	private boolean isHome;

	public EvaluateView(Context context){
		super(context);
	}

	public EvaluateView(Context context, AttributeSet attrs){
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.view_evaluate, this);
		mRlEvaluateBg = findViewById(R.id.rl_evaluate_bg);
		mRlEvaluateContent = findViewById(R.id.rl_evaluate_content);
		mRgEvaluate = findViewById(R.id.rg_evaluate);
		rb1 = findViewById(R.id.rb_1);
		rb2 = findViewById(R.id.rb_2);
		rb3 = findViewById(R.id.rb_3);
		mEtEvaluate = findViewById(R.id.et_evaluate);
		mTvPrescriptionTime = findViewById(R.id.tv_prescription_time);
		mTvPrescriptionClinic = findViewById(R.id.tv_prescription_clinic);
		mtvTips = findViewById(R.id.tv_tips);
		mIvCancel = findViewById(R.id.iv_cancel);
		//绑定参数
		params = new HashMap<>();
		mBtEvaluate = findViewById(R.id.btn_evaluate);
		mLlEvaluate = findViewById(R.id.ll_evaluate);
		mLlCancel = findViewById(R.id.ll_cancel);
		mBtToOrderDetail = findViewById(R.id.btn_to_order_detail);
		mBtEvaluate1 = findViewById(R.id.btn_evaluate1);

		mRgEvaluate.setOnCheckedChangeListener(this);
		// Index 0 is the first attribute declared in the EvaluateView styleable, and it defaults
		// to false when absent.
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.EvaluateView);
		isHome = ta.getBoolean(0, false);
		if(isHome){
			mLlEvaluate.setVisibility(VISIBLE);
			mBtEvaluate.setVisibility(GONE);
			RxView.clicks(mBtToOrderDetail)
					.throttleFirst(1, TimeUnit.SECONDS)
					.subscribe(new Consumer<Object>() {
						@Override
						public void accept(Object o) {
							// orderId is read from the field at click time, so it reflects the
							// latest showContent call.
							Intent intent = new Intent(getContext(), OrderDetailActivity.class);
							intent.putExtra("orderId", orderId);
							getContext().startActivity(intent);
						}
					});
			RxView.clicks(mBtEvaluate1)
					.throttleFirst(1, TimeUnit.SECONDS)
					.subscribe(new Consumer<Object>() {
						@Override
						public void accept(Object o) {
							// isNone blocks a submit until a rating is checked, even though params
							// may still hold an older "evaluate" value.
							if(isNone){
								ToastUtil.show(getContext().getString(R.string.evaluate_please));
							}else{
								submitEvaluate();
							}
						}
					});
		}else{
			mLlEvaluate.setVisibility(GONE);
			mBtEvaluate.setVisibility(VISIBLE);
			RxView.clicks(mBtEvaluate)
					.throttleFirst(1, TimeUnit.SECONDS)
					.subscribe(new Consumer<Object>() {
						@Override
						public void accept(Object o) {
							if(isNone){
								ToastUtil.show(getContext().getString(R.string.evaluate_please));
							}else{
								submitEvaluate();
							}
						}
					});
		}
		//点击评价的背景时隐藏
		RxView.clicks(mRlEvaluateBg)
				.throttleFirst(1, TimeUnit.SECONDS)
				.subscribe(new Consumer<Object>() {
					@Override
					public void accept(Object o) {
						hideContent();
					}
				});
		// In home mode, cancel tells the server to close the evaluation hint. Otherwise the panel
		// simply hides, and a panel opened with the CM and current flags both true first posts
		// OrderEvent(-1).
		RxView.clicks(mLlCancel)
				.throttleFirst(1, TimeUnit.SECONDS)
				.subscribe(new Consumer<Object>() {
					@Override
					public void accept(Object o) {
						if (isHome) {
							childCloseEvaluationHint();
						}else {
							if(isCM){
								if(isCurrent){
									EventBus.getDefault().post(new OrderEvent(-1));
								}
								hideContent();
							}else {
								hideContent();
							}
						}
					}
				});
		//阻止点击事件向下一层传递
		mRlEvaluateContent.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v){
			}
		});
	}

	/**
	 * "type" is always "prescription". The emoji check runs before any request, and "content" is
	 * the trimmed text.
	 */
	private void submitEvaluate() {
		params.put("type", "prescription");
		//判断emoji
		if (StrFormatUtil.hasEmoji(mEtEvaluate.getText().toString().trim())) {
			ToastUtil.show(getContext().getString(R.string.evaluate_not_allow_emoji));
			return;
		}
		params.put("content", mEtEvaluate.getText().toString().trim());
		HttpManager.getInstance().provideZhiTangAPI().orderEvaluate(params)
				.compose(RxHttpResponseCompose.<BaseBean>compose())
				.subscribe(new ProgressDialogSubscriber<BaseBean>(getContext()){
					@Override
					public boolean isShowDialog() {
						// Turns the dialog off for this subscriber, while the close-hint call
						// below keeps the default.
						return false;
					}

					@Override
					public void onNext(BaseBean baseBean) {
						super.onNext(baseBean);
						// Success only posts the event; the panel itself is not hidden here.
						EventBus.getDefault().post(new OrderEvent(-1));
					}
				});
	}

	/**
	 * Uses the childId and session stored by the most recent showContent.
	 */
	private void childCloseEvaluationHint() {
		HttpManager.getInstance().provideZhiTangAPI().childCloseEvaluationHint(mAccessSession, childId
				, "prescription")
				.compose(RxHttpResponseCompose.<BaseBean>compose())
				.subscribe(new ProgressDialogSubscriber<BaseBean>(getContext()){
					@Override
					public void onNext(BaseBean baseBean) {
						super.onNext(baseBean);
						EventBus.getDefault().post(new OrderEvent(-1));
					}
				});
	}

	private Long childId;
	private String mAccessSession;
	private int orderId;
	/**
	 * This overload opens the panel as non-CM and not current.
	 */
	public void showContent(int orderId, Long childId, String accessSession){
		showContent(false, false, orderId, childId, accessSession);
	}

	private boolean isCurrent;
	private boolean isCM;
	//flag为是否是中医
	public void showContent(boolean flag, boolean isCurrent, int orderId, Long childId, String accessSession){
		isCM = flag;
		this.isCurrent = isCurrent;
		mAccessSession = accessSession;
		this.orderId = orderId;
		this.childId = childId;
		//添加参数
		params.put("id", childId);
		params.put("access_session", mAccessSession);
		if(fadeIn == null){
			// fadeIn is built once and captures getHeight() at that first call. For a height of
			// 800, the content starts at translationY 800 and slides to 0 over 500 ms. Later
			// height changes do not move the start point.
			fadeIn = ObjectAnimator.ofFloat(mRlEvaluateContent, "TranslationY", getHeight() * 1.0f, 0);
			fadeIn.setDuration(500);
			fadeIn.addListener(new AnimatorListenerAdapter(){
				@Override
				public void onAnimationStart(Animator animation){
					super.onAnimationStart(animation);
					setVisibility(VISIBLE);
				}
			});
		}


		// Re-enables the radio buttons and the text field so the panel accepts input each time it
		// opens.
		rb1.setClickable(true);
		rb2.setClickable(true);
		rb3.setClickable(true);
		mEtEvaluate.setTextColor(ContextCompat.getColor(getContext(),R.color.text_black_light));
		mEtEvaluate.setEnabled(true);
		if (isHome) {
			mLlEvaluate.setVisibility(VISIBLE);
			mBtEvaluate.setVisibility(GONE);
			RxView.clicks(mBtToOrderDetail)
					.throttleFirst(1, TimeUnit.SECONDS)
					.subscribe(new Consumer<Object>() {
						@Override
						public void accept(Object o) {
							Intent intent = new Intent(getContext(), OrderDetailActivity.class);
							intent.putExtra("orderId", orderId);
							getContext().startActivity(intent);
						}
					});
			RxView.clicks(mBtEvaluate1)
					.throttleFirst(1, TimeUnit.SECONDS)
					.subscribe(new Consumer<Object>() {
						@Override
						public void accept(Object o) {
							if(isNone){
								ToastUtil.show(getContext().getString(R.string.evaluate_please));
							}else{
								submitEvaluate();
							}
						}
					});
		}else {
			mLlEvaluate.setVisibility(GONE);
			mBtEvaluate.setVisibility(VISIBLE);
			RxView.clicks(mBtEvaluate)
					.throttleFirst(1, TimeUnit.SECONDS)
					.subscribe(new Consumer<Object>() {
						@Override
						public void accept(Object o) {
							if(isNone){
								ToastUtil.show(getContext().getString(R.string.evaluate_please));
							}else{
								submitEvaluate();
							}
						}
					});
		}
		// The tips are shown and time and clinic are cleared; setInfo can fill them afterwards.
		mtvTips.setVisibility(VISIBLE);
		mTvPrescriptionTime.setText("");
		mTvPrescriptionClinic.setText("");

		fadeIn.start();
		// isShow flips as the animation starts, not when it finishes.
		isShow = true;
	}

	/**
	 * @param cm CM实体
	 */
	public void showContent(PrescriptionCm cm) {

	}

	public void hideContent(){
		if(fadeOut == null){
			// The end listener also runs when the animation is cancelled, so cancelAnimate still
			// leaves the view GONE and reset.
			fadeOut = ObjectAnimator.ofFloat(mRlEvaluateContent, "TranslationY", 0, getHeight() * 1.0f);
			fadeOut.setDuration(500);
			fadeOut.addListener(new AnimatorListenerAdapter(){
				@Override
				public void onAnimationEnd(Animator animation){
					super.onAnimationEnd(animation);
					setVisibility(GONE);
					mEtEvaluate.setText("");
					// clearCheck calls onCheckedChanged with -1, which sets isNone back to true.
					mRgEvaluate.clearCheck();
				}
			});
		}


		fadeOut.start();
		isShow = false;
	}

	public void cancelAnimate(){
		if(fadeIn != null && fadeIn.isRunning()){
			fadeIn.cancel();
		}
		if(fadeOut != null && fadeOut.isRunning()){
			fadeOut.cancel();
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId){
		// A checkedId of -1 means nothing is selected; the default branch then leaves the previous
		// "evaluate" entry in params.
		isNone = checkedId == -1;
		switch(checkedId){
			case R.id.rb_1:
				//不满意
				params.put("evaluate", "dissatisfied");
				break;
			case R.id.rb_2:
				//不错
				params.put("evaluate", "not_bad");
				break;
			case R.id.rb_3:
				//超赞
				params.put("evaluate", "satisfied");
				break;
			default:
				break;
		}
	}

	/**
	 * The time's part before the first space is split on "-" and its first three pieces are joined
	 * with 年, 月 and 日, so "Y-M-D hh:mm" becomes "Y年M月D日". It needs at least three dash-separated
	 * pieces. A null or empty time or clinic leaves the matching text empty.
	 */
	public void setInfo(String prescriptionTime, String clinic) {
		String ctime = "";
		if (!TextUtils.isEmpty(prescriptionTime)) {
			String[] split = prescriptionTime.split(" ");
			String[] split1 = split[0].split("-");
			ctime = split1[0]+"年"+split1[1]+"月"+split1[2] +"日";
		}
		mTvPrescriptionTime.setText(TextUtils.isEmpty(prescriptionTime)
				? "": getContext().getString(R.string.order_create_time_prefix) + ctime);
		mTvPrescriptionClinic.setText(TextUtils.isEmpty(clinic)
				? "": getContext().getString(R.string.order_create_clinic_prefix) + clinic);

	}

	/**
	 * Tracks the last requested state, set by showContent and hideContent when their animations
	 * start.
	 */
	private boolean isShow = false;
	public boolean isHome() {
		return isHome;
	}

	public boolean isShow() {
		return isShow;
	}
}
