/*
 * Shows a dialog for entering body weight and stores the checked value in the vitals of a shared
 * DataMap. RebornPickDialog inflates the layout, prefills it through init and, after a short
 * delay, opens the keyboard with showKeyboard. On confirm, the text is sorted into one of four
 * cases, and each case sets both the stored weight and the background of the caller's row. The
 * caller must provide a DataMap whose getVitals() is already populated, because the handler writes
 * into it without a check.
 */
package com.lanrinex.reborn.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lanrinex.api.DataMap;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.TApplication;
import com.lanrinex.reborn.util.StrFormatUtil;
import com.lanrinex.reborn.util.Tools;

public class WeightInputDialog {
    Activity activity;
    DataMap dataMap ;
    String initWeightValue;
    private EditText etWeight;
    private AlertDialog ad;

    public WeightInputDialog(Activity activity, String initWeightValue, DataMap dataMap) {
        this.activity = activity;
        this.initWeightValue = initWeightValue;
        this.dataMap = dataMap;
    }

    public void init(EditText sugarInput)
    {
        sugarInput.setText(initWeightValue);
    }
    /**
     * The returned dialog is already showing; each call replaces etWeight and ad with new
     * instances.
     */
    public AlertDialog RebornPickDialog(final LinearLayout mllWeightInput){

        LinearLayout bloodSugarLayout = (LinearLayout) activity.getLayoutInflater().inflate(
                com.lanrinex.reborn.R.layout.dialog_weight_input, null);

        etWeight = (EditText) bloodSugarLayout
                .findViewById(com.lanrinex.reborn.R.id.weight_input_et);
        init(etWeight);
        ad = new AlertDialog.Builder(activity)
                .setTitle("体重")
                .setView(bloodSugarLayout)
                .setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton)
                            {
                                // The text is read once and reused, so every branch tests the same
                                // string.
                                String weightText = etWeight.getText().toString();
                                // An empty field clears the weight with no message, because
                                // erasing a value is treated as a deliberate removal.
                                if(weightText.equals("")){
                                    dataMap.getVitals().setWeight(null);
                                    mllWeightInput.setBackgroundResource(R.drawable.weight_input_background);
                                }else if(!StrFormatUtil.isDecimal(weightText) || Double.valueOf(weightText)< 0.0 ){
                                    dataMap.getVitals().setWeight(null);
                                    mllWeightInput.setBackgroundResource(R.drawable.weight_input_background);
                                    Tools.showInfo(TApplication.instance, "数据格式不合要求");
                                }else if (Double.valueOf(weightText) > 999.0){

                                    // Values above 999.0 are rejected the same way, so "1000"
                                    // clears the weight while "999" is kept; the toast is shown
                                    // through the application instance instead of the activity.
                                    dataMap.getVitals().setWeight(null);
                                    mllWeightInput.setBackgroundResource(R.drawable.weight_input_background);

                                    Tools.showInfo(TApplication.instance, "数据格式不合要求");
                                }else {
                                    // Only here is a weight stored; for example "65.5" is saved as
                                    // 65.5 and the row switches to the filled background.
                                    dataMap.getVitals().setWeight(Double.valueOf(weightText));
                                    mllWeightInput.setBackgroundResource(R.drawable.weight_input_background_full);
                                }
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton)
                    {
                    }
                }).show();
        // On the main thread that owns the view.
        etWeight.postDelayed(new Runnable()
        {
            // Delayed by 200 ms so the dialog is attached and visible before the field asks for
            // focus and the keyboard.
            public void run()
            {
                showKeyboard();
            }
        }, 200L);
        return ad;
    }


    /**
     * 显示键盘
     */
    public void showKeyboard()
    {
        // Returns without action if called before RebornPickDialog has created the field.
        if (etWeight != null)
        {
            etWeight.setFocusable(true);
            etWeight.setFocusableInTouchMode(true);
            etWeight.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) etWeight.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(etWeight, 0);
        }
    }
}
