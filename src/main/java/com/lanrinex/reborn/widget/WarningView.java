/*
 * Shows a consent overlay made of two cards. The first card holds the agreement text, with a green
 * clickable range that opens the privacy policy in ArticleActivity. Agreeing hides the overlay,
 * stores "agreement" = true in ACache, notifies the listener and initialises third-party SDKs.
 * Refusing switches to the second card, where refusing again closes every activity through
 * AppManager and agreeing returns to the first card. Every button is throttled so that only the
 * first tap within 100 ms counts.
 */
package com.lanrinex.reborn.widget;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.lanrinex.reborn.App;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.health.AppManager;
import com.lanrinex.reborn.health.ArticleActivity;
import com.lanrinex.reborn.util.ACache;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class WarningView extends ConstraintLayout {


    @BindView(R.id.tv_warn_content_1)
    TextView mTvWarnContent1;
    @BindView(R.id.tv_warn_refuse)
    TextView mTvWarnRefuse;
    @BindView(R.id.tv_warn_agree)
    TextView mTvWarnAgree;
    @BindView(R.id.card_warn_1)
    CardView mCardWarn1;
    @BindView(R.id.tv_warn_refuse_1)
    TextView mTvWarnRefuse1;
    @BindView(R.id.tv_warn_agree_1)
    TextView mTvWarnAgree1;
    @BindView(R.id.card_warn_2)
    CardView mCardWarn2;
    /**
     * This listener is optional and stays null until setOnAgreeListener is called.
     */
    private OnAgreeListener mOnAgree;

    public WarningView(Context context) {
        this(context, null);
    }

    public WarningView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WarningView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // All constructors chain to this one, so inflation and wiring happen exactly once per
        // instance.
        init();
    }

    private void init() {
        // The layout is attached directly to this view, which is why the binding can search this
        // for the child IDs.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_warning, this);
        // The fields stay null until this call, so it must come before initClick.
        ButterKnife.bind(this);
        initClick();
    }

    private void initClick() {
        // Setting a listener, even a null one, marks the overlay clickable, so taps on it are
        // consumed instead of reaching the views underneath.
        setOnClickListener(null);

        String content = mTvWarnContent1.getText().toString();
        SpannableString spannableString = new SpannableString(content);
        ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.green));
        // Characters 27 to 38 are fixed offsets into the resource text. The text must be at least
        // 38 characters long or setSpan throws, and rewording it shifts which words get coloured.
        spannableString.setSpan(span, 27, 38, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(getContext(), ArticleActivity.class);
                intent.putExtra("url", "https://www.app-vendor.example/privacyPolicy.html");
                // Both extras are read by ArticleActivity. The boolean is passed alongside the
                // URL.
                intent.putExtra("agreement" , true);
                getContext().startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // The span keeps the green colour but drops the default link underline.
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(clickableSpan, 27, 38, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvWarnContent1.setText(spannableString);
        // ClickableSpan only receives taps when the TextView has a LinkMovementMethod. The
        // transparent highlight hides the press flash.
        mTvWarnContent1.setMovementMethod(LinkMovementMethod.getInstance());
        mTvWarnContent1.setHighlightColor(getResources().getColor(android.R.color.transparent));

        RxView.clicks(mTvWarnRefuse)
                .throttleFirst(100, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                               @Override
                               public void accept(Object o) throws Exception {
                                   mCardWarn1.setVisibility(GONE);
                                   mCardWarn2.setVisibility(VISIBLE);
                               }
                           }
                );

        RxView.clicks(mTvWarnAgree)
                .throttleFirst(100, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                               @Override
                               public void accept(Object o) throws Exception {
                                   // Hiding happens first, then the choice is persisted, the
                                   // listener runs, and only after agreement are the third-party
                                   // SDKs initialised.
                                   setVisibility(GONE);
                                   ACache.get(getContext()).put("agreement" , Boolean.valueOf(true));
                                   if(mOnAgree != null) {
                                       mOnAgree.onAgree();
                                   }
                                   App.instance.initThirdSdk();
                               }
                           }
                );

        RxView.clicks(mTvWarnRefuse1)
                .throttleFirst(100, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                               @Override
                               public void accept(Object o) throws Exception {
                                   // Refusing a second time ends the app's activities instead of
                                   // leaving the overlay up.
                                   AppManager.getAppManager().finishAllActivity();
                               }
                           }
                );

        RxView.clicks(mTvWarnAgree1)
                .throttleFirst(100, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                               @Override
                               public void accept(Object o) throws Exception {
                                   // Returns to the first card so the agreement can be read again.
                                   mCardWarn1.setVisibility(VISIBLE);
                                   mCardWarn2.setVisibility(GONE);
                               }
                           }
                );
    }

    public void setOnAgreeListener(OnAgreeListener onAgree){
        // A single listener is held, and each call replaces the previous one.
        this.mOnAgree = onAgree;
    }

    public interface OnAgreeListener{
        void onAgree();
    }
}
