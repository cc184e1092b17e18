/*
 * Single callback delivering a list of weight records, with no loading hooks.
 */
package com.lanrinex.reborn.ui.view;

import com.lanrinex.reborn.bean.Weight;

import java.util.List;

public interface WeightInputView extends NoLoadingView {

    void onGetWeight(List<Weight> list);
}
