/*
 * Shows a number picker inside a MaterialDialog and reports the confirmed choice as a string.
 * Callers fill min, max and an optional values array through the setters before calling show. show
 * inflates the layout, initView applies the unit, range and labels, and the positive button passes
 * the picked entry to the listener. The instance is its own formatter and picker listener, so the
 * same values array drives both the display and the result.
 */
package com.lanrinex.reborn.util;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lanrinex.reborn.R;

public class NumberPickerUtil implements NumberPicker.Formatter, NumberPicker.OnValueChangeListener, NumberPicker.OnScrollListener {

    private Activity activity;
    private String unit;
    private int max;
    private int min;
    private String[] values;

    public NumberPickerUtil(Activity a, String unit) {
        this.activity = a;
        this.unit = unit;
    }

    /**
     * title is a string resource id, and initialValue is applied after the range. Cancelling or
     * dismissing the dialog never calls the listener.
     */
    public void show(int title, final int initialValue, final OnChangeListener listener) {

        LinearLayout npCustomview = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.number_picker_customview, null);

        final NumberPicker picker = (NumberPicker) npCustomview.findViewById(R.id.numberPicker);
        final TextView tvUnit = (TextView) npCustomview.findViewById(R.id.tv_unit);
        initView(picker, tvUnit, initialValue);

        new MaterialDialog.Builder(activity)
                .title(title)
                .positiveText(R.string.dialog_tip_confirm)
                .negativeText(R.string.app_cancel)
                .customView(npCustomview, true)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {

                        int select = picker.getValue();

                        if (listener != null) {
                            // With values set, the picker value is an index into it: values
                            // {"Low","Mid","High"} with min 0 and max 2 reports "Mid" for value 1;
                            // otherwise the number itself is reported as text.
                            if (values != null) {
                                listener.change(values[select]);
                            } else {
                                listener.change(String.valueOf(select));
                            }
                        }
                    }
                })
                .show();
    }

    public NumberPickerUtil setMin(int min) {
        this.min = min;
        return this;
    }

    public NumberPickerUtil setMax(int max) {
        this.max = max;
        return this;
    }

    public NumberPickerUtil setValues(String[] values) {
        this.values = values;
        return this;
    }

    private void initView(NumberPicker picker, TextView tvUnit, int cur) {

        tvUnit.setText(unit);

        picker.setFormatter(this);
        picker.setOnValueChangedListener(this);
        picker.setOnScrollListener(this);
        if (values != null) {
            picker.setDisplayedValues(values);
        }
        // min and max stay 0 unless their setters were called, which leaves a single choice. The
        // range is set before setValue so cur is applied against the final range.
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(cur);
    }

    @Override
    public void onScrollStateChange(NumberPicker view, int scrollState) {

    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

    }

    @Override
    public String format(int value) {
        if (values == null) {
            return String.valueOf(value);
        }
        return values[value];
    }

    public interface OnChangeListener {
        void change(String newVal);
    }
}
