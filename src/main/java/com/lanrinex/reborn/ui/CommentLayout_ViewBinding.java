/*
 * Fills CommentLayout's five annotated view fields by looking up each id in a source view and
 * casting it to the field's type, and nulls them again on unbind. The single-argument constructor
 * uses the layout itself as the source view.
 */
package com.lanrinex.reborn.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrinex.reborn.R;

public class CommentLayout_ViewBinding implements Unbinder {
    private CommentLayout target;

    public CommentLayout_ViewBinding(CommentLayout target) {
        this(target, target);
    }

    public CommentLayout_ViewBinding(CommentLayout target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or of another type, naming the field
        // in its message.
        target.mEtSend = Utils.findRequiredViewAsType(source, R.id.et_send, "field 'mEtSend'", EditText.class);
        target.mBtSend = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'mBtSend'", Button.class);
        target.mIvCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'mIvCollect'", ImageView.class);
        target.mTvCollectTip = Utils.findRequiredViewAsType(source, R.id.tv_collect_tip, "field 'mTvCollectTip'", TextView.class);
        target.mLlLike = Utils.findRequiredViewAsType(source, R.id.ll_like, "field 'mLlLike'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CommentLayout target = this.target;
        // unbind works once; target is nulled below, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtSend = null;
        target.mBtSend = null;
        target.mIvCollect = null;
        target.mTvCollectTip = null;
        target.mLlLike = null;
    }
}
