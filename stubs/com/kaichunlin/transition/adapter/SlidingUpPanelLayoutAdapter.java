// Replacement for android-transition (not served by any registry): only the members this project
// calls, written from its callers.
package com.kaichunlin.transition.adapter;

import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/** Set as a SlidingUpPanelLayout's listener: the panel's slide offset drives the transitions. */
public class SlidingUpPanelLayoutAdapter implements SlidingUpPanelLayout.PanelSlideListener {

    private SlidingUpPanelLayout.PanelSlideListener listener;
    private UnifiedAdapter unifiedAdapter;

    /** Also told of every panel event. */
    public void setPanelSlideListener(SlidingUpPanelLayout.PanelSlideListener listener) {
        this.listener = listener;
    }

    void setUnifiedAdapter(UnifiedAdapter unifiedAdapter) {
        this.unifiedAdapter = unifiedAdapter;
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
        if (unifiedAdapter != null) unifiedAdapter.setProgress(slideOffset);
        if (listener != null) listener.onPanelSlide(panel, slideOffset);
    }

    @Override
    public void onPanelCollapsed(View panel) {
        if (listener != null) listener.onPanelCollapsed(panel);
    }

    @Override
    public void onPanelExpanded(View panel) {
        if (listener != null) listener.onPanelExpanded(panel);
    }

    @Override
    public void onPanelAnchored(View panel) {
        if (listener != null) listener.onPanelAnchored(panel);
    }

    @Override
    public void onPanelHidden(View panel) {
        if (listener != null) listener.onPanelHidden(panel);
    }
}
