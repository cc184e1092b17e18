/*
 * Declares the typed binding for the item_chart_body_state_rv row layout. It exposes the date
 * container and four value text views as public final fields, and holds the bound view model in a
 * @Bindable field. All the static inflate and bind helpers funnel into the data-binding library
 * with this layout's id, while the concrete subclass supplies setViewModel and the code that
 * writes values into the views.
 */
package com.lanrinex.reborn.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.viewModel.ItemChartBodyStateVM;

public abstract class ItemChartBodyStateRvBinding extends ViewDataBinding {

    @Bindable
    protected ItemChartBodyStateVM mViewModel;

    public final LinearLayout llDate;
    public final TextView tvValue0;
    public final TextView tvValue1;
    public final TextView tvValue2;
    public final TextView tvValue3;

    /**
     * The view arguments arrive already cast from the subclass's bindings array; _localFieldCount
     * is the number of observable fields the binding tracks.
     */
    protected ItemChartBodyStateRvBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          LinearLayout llDate,
                                          TextView tvValue0,
                                          TextView tvValue1,
                                          TextView tvValue2,
                                          TextView tvValue3
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llDate = llDate;
        this.tvValue0 = tvValue0;
        this.tvValue1 = tvValue1;
        this.tvValue2 = tvValue2;
        this.tvValue3 = tvValue3;
    }


    /**
     * Returns whatever was last passed to setViewModel, or null before any call.
     */
    public ItemChartBodyStateVM getViewModel() {
        return mViewModel;
    }


    public abstract void setViewModel( ItemChartBodyStateVM viewModel);

    /**
     * Uses the default binding component; when attachToRoot is false, root only supplies layout
     * parameters for the new row.
     */
    public static ItemChartBodyStateRvBinding inflate( LayoutInflater inflater,  ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemChartBodyStateRvBinding inflate( LayoutInflater inflater,  ViewGroup root, boolean attachToRoot, Object component) {
        return (ItemChartBodyStateRvBinding)ViewDataBinding.<ItemChartBodyStateRvBinding>inflateInternal(inflater, R.layout.item_chart_body_state_rv, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the row's root receives no layout parameters from a container.
     */
    public static ItemChartBodyStateRvBinding inflate( LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemChartBodyStateRvBinding inflate( LayoutInflater inflater, Object component) {
        return (ItemChartBodyStateRvBinding)ViewDataBinding.<ItemChartBodyStateRvBinding>inflateInternal(inflater, R.layout.item_chart_body_state_rv, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout instead of inflating a new one, using the
     * default component.
     */
    public static ItemChartBodyStateRvBinding bind( View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemChartBodyStateRvBinding bind( View view, Object component) {
        return (ItemChartBodyStateRvBinding)bind(component, view, R.layout.item_chart_body_state_rv);
    }
}
