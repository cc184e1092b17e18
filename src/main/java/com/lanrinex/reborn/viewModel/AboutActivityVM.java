/*
 * Builds the about screen's title as a styled string. The constructor runs setupView once, which
 * loads a string resource, tints its first four characters with a fixed color and publishes the
 * result through the bound observable field.
 */
package com.lanrinex.reborn.viewModel;

import android.app.Activity;
import android.databinding.ObservableField;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.util.ResourceUtil;
import com.lanrinex.reborn.viewModel.base.AppBaseViewModel;

public class AboutActivityVM extends AppBaseViewModel {
    private Activity activity;
    public ObservableField<CharSequence> tittle = new ObservableField<>();
    public AboutActivityVM(Activity activity) {
        setupView();
    }

    private void setupView() {
        String string = ResourceUtil.getString(R.string.reborn_health);
        SpannableStringBuilder style = new SpannableStringBuilder(string);
        // The span covers indices 0 to 3, so a resource string shorter than four characters would
        // make setSpan throw.
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#2DC8AF")), 0, 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tittle.set(style);
    }
}
