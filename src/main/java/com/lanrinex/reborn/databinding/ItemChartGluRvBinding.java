/*
 * Declares the typed binding for the item_chart_glu_rv row layout. It exposes the date container
 * and eight value text views as public final fields, and holds an ItemChartGluVM in a @Bindable
 * field. Every static inflate and bind helper resolves to the data-binding library with this
 * layout's id. Setting the model is left abstract, so the concrete subclass decides how the views
 * are refreshed.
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
import com.lanrinex.reborn.viewModel.ItemChartGluVM;

public abstract class ItemChartGluRvBinding extends ViewDataBinding {

    @Bindable
    protected ItemChartGluVM mViewModel;

    public final LinearLayout llDate;
    public final TextView tvValue0;
    public final TextView tvValue1;
    public final TextView tvValue2;
    public final TextView tvValue3;
    public final TextView tvValue4;
    public final TextView tvValue5;
    public final TextView tvValue6;
    public final TextView tvValue7;

    /**
     * Receives the eight value views in index order, tvValue0 to tvValue7, already cast by the
     * subclass from its bindings array.
     */
    protected ItemChartGluRvBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    LinearLayout llDate,
                                    TextView tvValue0,
                                    TextView tvValue1,
                                    TextView tvValue2,
                                    TextView tvValue3,
                                    TextView tvValue4,
                                    TextView tvValue5,
                                    TextView tvValue6,
                                    TextView tvValue7
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llDate = llDate;
        this.tvValue0 = tvValue0;
        this.tvValue1 = tvValue1;
        this.tvValue2 = tvValue2;
        this.tvValue3 = tvValue3;
        this.tvValue4 = tvValue4;
        this.tvValue5 = tvValue5;
        this.tvValue6 = tvValue6;
        this.tvValue7 = tvValue7;
    }


    /**
     * Returns the last model passed to setViewModel, or null before any call.
     */
    public ItemChartGluVM getViewModel() {
        return mViewModel;
    }


    /**
     * Each implementation must store the model and arrange a rebind so the text and colours are
     * refreshed.
     */
    public abstract void setViewModel( ItemChartGluVM viewModel);

    /**
     * Uses the default component; with attachToRoot false, the row is created with root's layout
     * parameters but not added to it.
     */
    public static ItemChartGluRvBinding inflate( LayoutInflater inflater,  ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemChartGluRvBinding inflate( LayoutInflater inflater,  ViewGroup root, boolean attachToRoot, Object component) {
        return (ItemChartGluRvBinding)ViewDataBinding.<ItemChartGluRvBinding>inflateInternal(inflater, R.layout.item_chart_glu_rv, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so no layout parameters come from a container.
     */
    public static ItemChartGluRvBinding inflate( LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemChartGluRvBinding inflate( LayoutInflater inflater, Object component) {
        return (ItemChartGluRvBinding)ViewDataBinding.<ItemChartGluRvBinding>inflateInternal(inflater, R.layout.item_chart_glu_rv, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout, using the default component.
     */
    public static ItemChartGluRvBinding bind( View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemChartGluRvBinding bind( View view, Object component) {
        return (ItemChartGluRvBinding)bind(component, view, R.layout.item_chart_glu_rv);
    }
}
