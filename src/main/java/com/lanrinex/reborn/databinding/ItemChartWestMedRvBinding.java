/*
 * Declares the typed binding for the item_chart_west_med_rv row layout. It exposes two containers,
 * eight RecyclerViews and four row layouts as public final fields, and holds an ItemChartWestMedVM
 * in a @Bindable field. All the static inflate and bind helpers route to the data-binding library
 * with this layout's id. setViewModel is abstract, so a concrete subclass supplies how the model
 * reaches the views.
 */
package com.lanrinex.reborn.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.viewModel.ItemChartWestMedVM;

public abstract class ItemChartWestMedRvBinding extends ViewDataBinding {

    @Bindable
    protected ItemChartWestMedVM mViewModel;

    /**
     * llContent and llDate are the two LinearLayout containers exposed by the binding.
     */
    public final LinearLayout llContent;
    public final LinearLayout llDate;
    /**
     * Eight list views, numbered 0 to 7; the binding only exposes them, and the caller sets their
     * adapters.
     */
    public final RecyclerView recyclerView0;
    public final RecyclerView recyclerView1;
    public final RecyclerView recyclerView2;
    public final RecyclerView recyclerView3;
    public final RecyclerView recyclerView4;
    public final RecyclerView recyclerView5;
    public final RecyclerView recyclerView6;
    public final RecyclerView recyclerView7;
    /**
     * Only the row layouts numbered 0, 2, 4 and 6 are exposed as fields.
     */
    public final RelativeLayout rlRow0;
    public final RelativeLayout rlRow2;
    public final RelativeLayout rlRow4;
    public final RelativeLayout rlRow6;

    /**
     * The fourteen view arguments arrive already cast by the subclass, in the same order as the
     * fields they fill.
     */
    protected ItemChartWestMedRvBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        LinearLayout llContent,
                                        LinearLayout llDate,
                                        RecyclerView recyclerView0,
                                        RecyclerView recyclerView1,
                                        RecyclerView recyclerView2,
                                        RecyclerView recyclerView3,
                                        RecyclerView recyclerView4,
                                        RecyclerView recyclerView5,
                                        RecyclerView recyclerView6,
                                        RecyclerView recyclerView7,
                                        RelativeLayout rlRow0,
                                        RelativeLayout rlRow2,
                                        RelativeLayout rlRow4,
                                        RelativeLayout rlRow6
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llContent = llContent;
        this.llDate = llDate;
        this.recyclerView0 = recyclerView0;
        this.recyclerView1 = recyclerView1;
        this.recyclerView2 = recyclerView2;
        this.recyclerView3 = recyclerView3;
        this.recyclerView4 = recyclerView4;
        this.recyclerView5 = recyclerView5;
        this.recyclerView6 = recyclerView6;
        this.recyclerView7 = recyclerView7;
        this.rlRow0 = rlRow0;
        this.rlRow2 = rlRow2;
        this.rlRow4 = rlRow4;
        this.rlRow6 = rlRow6;
    }


    /**
     * Returns the model last passed to setViewModel, or null before any call.
     */
    public ItemChartWestMedVM getViewModel() {
        return mViewModel;
    }


    public abstract void setViewModel( ItemChartWestMedVM viewModel);

    /**
     * Uses the default component; when attachToRoot is false, root only supplies layout
     * parameters.
     */
    public static ItemChartWestMedRvBinding inflate( LayoutInflater inflater,  ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemChartWestMedRvBinding inflate( LayoutInflater inflater,  ViewGroup root, boolean attachToRoot, Object component) {
        return (ItemChartWestMedRvBinding)ViewDataBinding.<ItemChartWestMedRvBinding>inflateInternal(inflater, R.layout.item_chart_west_med_rv, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the row gets no layout parameters from a container.
     */
    public static ItemChartWestMedRvBinding inflate( LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemChartWestMedRvBinding inflate( LayoutInflater inflater, Object component) {
        return (ItemChartWestMedRvBinding)ViewDataBinding.<ItemChartWestMedRvBinding>inflateInternal(inflater, R.layout.item_chart_west_med_rv, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout instead of creating a new one.
     */
    public static ItemChartWestMedRvBinding bind( View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemChartWestMedRvBinding bind( View view, Object component) {
        return (ItemChartWestMedRvBinding)bind(component, view, R.layout.item_chart_west_med_rv);
    }
}
