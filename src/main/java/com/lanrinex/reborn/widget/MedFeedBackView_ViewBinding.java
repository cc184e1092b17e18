/*
 * Sets and clears MedFeedBackView's five TextView fields for ButterKnife, which locates this class
 * by the bound type's name. The constructor looks up each id under source and casts it, and unbind
 * nulls the fields and may run only once.
 */
package com.lanrinex.reborn.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrinex.reborn.R;

public class MedFeedBackView_ViewBinding implements Unbinder {
    private MedFeedBackView target;

    /**
     * With one argument, the target view itself is the root searched for the ids.
     */
    public MedFeedBackView_ViewBinding(MedFeedBackView target) {
        this( target, target );
    }

    public MedFeedBackView_ViewBinding(MedFeedBackView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is absent or not a
        // TextView, and the quoted field name goes into that message.
        target.mTv1 = Utils.findRequiredViewAsType( source, R.id.tv_1, "field 'mTv1'", TextView.class );
        target.mTv2 = Utils.findRequiredViewAsType( source, R.id.tv_2, "field 'mTv2'", TextView.class );
        target.mTv3 = Utils.findRequiredViewAsType( source, R.id.tv_3, "field 'mTv3'", TextView.class );
        target.mTv4 = Utils.findRequiredViewAsType( source, R.id.tv_4, "field 'mTv4'", TextView.class );
        target.mTv5 = Utils.findRequiredViewAsType( source, R.id.tv_5, "field 'mTv5'", TextView.class );
    }

    @Override
    public void unbind() {
        MedFeedBackView target = this.target;
        // A second call throws, since the first call already cleared target.
        if (target == null) throw new IllegalStateException( "Bindings already cleared." );
        this.target = null;

        target.mTv1 = null;
        target.mTv2 = null;
        target.mTv3 = null;
        target.mTv4 = null;
        target.mTv5 = null;
    }
}
