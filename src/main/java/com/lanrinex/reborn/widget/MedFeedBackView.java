/*
 * Inflates five TextViews into this layout, binds them with ButterKnife and makes them a
 * single-choice group. A click marks that view selected, clears the others and passes its 0-based
 * position to an optional listener. Clicks arrive through RxView streams throttled separately for
 * each view.
 */
package com.lanrinex.reborn.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.lanrinex.reborn.R;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MedFeedBackView extends LinearLayout {

    @BindView( R.id.tv_1 )
    TextView mTv1;
    @BindView( R.id.tv_2 )
    TextView mTv2;
    @BindView( R.id.tv_3 )
    TextView mTv3;
    @BindView( R.id.tv_4 )
    TextView mTv4;
    @BindView( R.id.tv_5 )
    TextView mTv5;
    private List<TextView> mTextViews;
    private OnItemClickListener mClickListener;

    public MedFeedBackView(Context context) {
        this( context, null );
    }

    public MedFeedBackView(Context context, AttributeSet attrs) {
        this( context, attrs, 0 );
    }

    public MedFeedBackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super( context, attrs, defStyleAttr );
        init( context );
    }

    private void init(Context context) {
        // Passing this as the root attaches the inflated views to this LinearLayout, and
        // ButterKnife searches for the five ids under it, so the fields are set before the list
        // below is built.
        View inflate = LayoutInflater.from( context ).inflate( R.layout.view_med_feedback, this );
        ButterKnife.bind( this, inflate );
        mTextViews = new ArrayList<>();
        mTextViews.add( mTv1 );
        mTextViews.add( mTv2 );
        mTextViews.add( mTv3 );
        mTextViews.add( mTv4 );
        mTextViews.add( mTv5 );
        for (int i = 0; i < mTextViews.size(); i++) {
            // The position is copied into a final local because the anonymous Consumer captures
            // it, while i keeps changing.
            final int pos = i;
            // throttleFirst passes the first click and drops further clicks on the same view
            // within the next 200 ms, so a quick double tap selects and reports only once.
            RxView.clicks( mTextViews.get( i ) )
                    .throttleFirst( 200, TimeUnit.MILLISECONDS )
                    .subscribe( new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            onItemClick( pos );
                        }
                    } );
        }
    }

    /**
     * Selection is updated before the listener runs, so the callback sees the new state. Clicking
     * the already selected view keeps it selected and reports it again.
     */
    private void onItemClick(int pos) {
        for (int i = 0; i < mTextViews.size(); i++) {
            if (pos == i) {
                mTextViews.get( i ).setSelected( true );
            } else {
                mTextViews.get( i ).setSelected( false );
            }
        }
        if (mClickListener != null) {
            mClickListener.onItemClick( pos );
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }


}
