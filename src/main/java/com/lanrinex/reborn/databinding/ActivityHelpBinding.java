/*
 * Abstract binding for the activity_help layout. It holds its WebView, ProgressBar and included
 * title-bar binding, and has no view model variable. The static inflate and bind overloads pass
 * R.layout.activity_help to DataBindingUtil or ViewDataBinding and cast the result; overloads
 * without a component use DataBindingUtil.getDefaultComponent().
 */
package com.lanrinex.reborn.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.lanrinex.reborn.R;

public abstract class ActivityHelpBinding extends ViewDataBinding {
    @NonNull
    public final WebView helpWebView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final IncludeTittleBarBinding tittle;

    protected ActivityHelpBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , WebView helpWebView
        , ProgressBar progressBar
        , IncludeTittleBarBinding tittle
    ) {
        // localFieldCount comes from the subclass, here the one slot that watches the title
        // binding.
        super(bindingComponent, root, localFieldCount);
        this.helpWebView = helpWebView;
        this.progressBar = progressBar;
        this.tittle = tittle;
        // Links the included bar to this binding so its rebind requests go through this one; it
        // needs tittle assigned first.
        setContainedBinding(this.tittle);
    }

    @NonNull
    public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With root null and attachToRoot false this is the same as the detached overload below.
        return (ActivityHelpBinding) DataBindingUtil.<ActivityHelpBinding>inflate(inflater, R.layout.activity_help, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and detached, so the caller attaches binding.getRoot().
        return (ActivityHelpBinding) DataBindingUtil.<ActivityHelpBinding>inflate(inflater, R.layout.activity_help, null, false, bindingComponent);
    }

    public static ActivityHelpBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityHelpBinding bind(@NonNull View view,
        @Nullable DataBindingComponent bindingComponent) {
        // Expects a view that was inflated from activity_help.
        return (ActivityHelpBinding)bind(bindingComponent, view, R.layout.activity_help);
    }
}
