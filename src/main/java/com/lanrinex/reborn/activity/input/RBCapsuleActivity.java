/*
 * Lets the user pick a time and period in a dialog, and holds five quantity pickers. initViews
 * sets the layout, binds the views and attaches the listeners. Tapping the arrow builds a new time
 * dialog whose hour, minute and period pickers are kept in fields so their listeners can read one
 * another. Moving the hour or minute feeds the hour and minute fields into setQuantum, which picks
 * a period label, while choosing a period resets hour and minute to a preset. Confirming writes
 * the zero-padded time and the chosen label to the two text views.
 */
package com.lanrinex.reborn.activity.input;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.activity.base.AppBaseActivity;
import com.lanrinex.reborn.ui.CustomNumberPicker;

public class RBCapsuleActivity extends AppBaseActivity {

    private TextView tv_left, tv_right, tv_title, tv_time_rbcapsule, tv_time_quantum_rbcapsule, tv_rbcapsule_commit;
    private ImageView iv_arrow_rbcapsule;
    private NumberPicker numberPicker_hour, numberPicker_minute, numberPicker_quantum;
    /**
     * Period labels indexed by the period picker value; index 0 is the empty string, so choosing
     * it clears the period text on confirm.
     */
    private String[] quantums = new String[]{"", "早餐前", "晚餐前"};
    /**
     * Holds the builder of the last time dialog opened; each arrow tap replaces it.
     */
    private AlertDialog.Builder dialog;

    /**
     * Five quantity pickers, each given an upper bound of 10 in initAndSetView.
     */
    private CustomNumberPicker numberPicker1, numberPicker2, numberPicker3, numberPicker4, numberPicker5;

    /**
     * Only forwards to the base class; layout and listener setup happen in initViews.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The layout must be set first, since initAndSetView looks up its views and setListener
        // needs them bound.
        setContentView(R.layout.activity_rbcapsule);
        initAndSetView();
        setListener();
    }

    @Override
    protected void loadData() {

    }

    /**
     * Each view gets its own mOnClickListener, which dispatches on the view id; only numberPicker1
     * receives a value-change listener.
     */
    private void setListener() {
        tv_left.setOnClickListener(new mOnClickListener());
        tv_rbcapsule_commit.setOnClickListener(new mOnClickListener());
        iv_arrow_rbcapsule.setOnClickListener(new mOnClickListener());
        numberPicker1.setOnValueChangedListener(new mOnValueChangedListener());
    }

    /**
     * Last hour and minute read from the dialog pickers; the hour and minute listeners refresh
     * both before calling setQuantum, and the confirm button refreshes them again.
     */
    private int hour = 0, minute = 0;

    /**
     * Inflates the dialog view and wires its three pickers to one another. The pickers are stored
     * in fields, replacing those from any earlier dialog, so setQuantum and the button handler
     * always act on the dialog just built.
     */
    private AlertDialog.Builder createLoadingDialog(Context context, String msg) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.select_time_dialog, null);
        numberPicker_hour = ((NumberPicker) v.findViewById(R.id.numberpicker_hour));
        numberPicker_hour.setMinValue(0);
        numberPicker_hour.setMaxValue(23);
        numberPicker_hour.setFocusable(true);
        numberPicker_hour.setFocusableInTouchMode(true);
        numberPicker_hour.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                hour = picker.getValue();
                // Reads the minute picker as well, so setQuantum sees both parts even when only
                // the hour moved.
                minute = numberPicker_minute.getValue();
                setQuantum();
            }

        });
        numberPicker_minute = ((NumberPicker) v.findViewById(R.id.numberpicker_minute));
        numberPicker_minute.setMinValue(0);
        numberPicker_minute.setMaxValue(59);
        numberPicker_minute.setFocusable(true);
        numberPicker_minute.setFocusableInTouchMode(true);
        numberPicker_minute.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                minute = picker.getValue();
                hour = numberPicker_hour.getValue();
                setQuantum();
            }

        });
        numberPicker_quantum = ((NumberPicker) v.findViewById(R.id.numberpicker_quantum));
        numberPicker_quantum.setDisplayedValues(quantums);
        numberPicker_quantum.setMinValue(0);
        numberPicker_quantum.setMaxValue(quantums.length - 1);
        // Choosing a period moves hour and minute to a preset: index 1 gives 07:00, index 2 gives
        // 19:00 and index 0 gives 00:00. Because setValue fires no listener, this does not call
        // setQuantum back, and the chosen period stays.
        numberPicker_quantum.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (picker.getValue() == 1) {//早餐前
                    numberPicker_hour.setValue(7);
                    numberPicker_minute.setValue(00);
                } else if (picker.getValue() == 2) {//晚餐前
                    numberPicker_hour.setValue(19);
                    numberPicker_minute.setValue(0);
                } else {
                    numberPicker_hour.setValue(0);
                    numberPicker_minute.setValue(0);
                }
            }

        });

        AlertDialog.Builder loadingDialog = new AlertDialog.Builder(context);
        loadingDialog.setMessage("用药时间");
        loadingDialog.setView(v);
        // Not cancelable by back or outside touch, so it closes only through one of the two
        // buttons; the cancel button leaves both text views as they were.
        loadingDialog.setCancelable(false);
        loadingDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                // setValue() does not notify the change listeners, so read the pickers directly
                hour = numberPicker_hour.getValue();
                minute = numberPicker_minute.getValue();
                // Zero-pads to two digits, e.g. hour 7 and minute 5 give "07:05".
                String h = hour < 10 ? "0" + hour : "" + hour;
                String m = minute < 10 ? "0" + minute : "" + minute;
                tv_time_rbcapsule.setText(h + ":" + m);
                // The period picker value is the index into quantums, so its label is shown as it
                // is.
                int i = numberPicker_quantum.getValue();
                String quantum = quantums[i];
                tv_time_quantum_rbcapsule.setText(quantum);
            }
        });
        loadingDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {

            }
        });
        return loadingDialog;
    }

    /**
     * Maps the hour to a period index: hours 0 to 6 give 1, hours 13 to 18 give 2, and hours 7 to
     * 12 or 19 to 23 give 0. For example 15:30 selects index 2. The minute tests hold for any
     * value the 0..59 minute picker allows.
     */
    private void setQuantum() {
        if (hour < 7 && minute <= 59) {
            numberPicker_quantum.setValue(1);
        } else if (hour < 19 && hour > 12) {
            if (minute <= 59) {
                numberPicker_quantum.setValue(2);
            }
        } else {
            numberPicker_quantum.setValue(0);
        }

    }

    /**
     * Binds the toolbar and form views, sets the title and hides the right toolbar item, then
     * gives each quantity picker an upper bound of 10.
     */
    private void initAndSetView() {
        tv_left = (TextView) findViewById(R.id.tv_left);
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_title = (TextView) findViewById(R.id.tv_title);

        iv_arrow_rbcapsule = (ImageView) findViewById(R.id.iv_arrow_rbcapsule);
        tv_time_rbcapsule = (TextView) findViewById(R.id.tv_time_rbcapsule);
        tv_time_quantum_rbcapsule = (TextView) findViewById(R.id.tv_time_quantum_rbcapsule);
        tv_rbcapsule_commit = (TextView) findViewById(R.id.tv_rbcapsule_commit);

        tv_title.setText("瑞博胶囊");
        tv_right.setVisibility(View.GONE);

        numberPicker1 = (CustomNumberPicker) findViewById(R.id.numberPicker1);
        numberPicker2 = (CustomNumberPicker) findViewById(R.id.numberPicker2);
        numberPicker3 = (CustomNumberPicker) findViewById(R.id.numberPicker3);
        numberPicker4 = (CustomNumberPicker) findViewById(R.id.numberPicker4);
        numberPicker5 = (CustomNumberPicker) findViewById(R.id.numberPicker5);
        numberPicker1.setValue(0);
        numberPicker1.setMaxValue(10);

        numberPicker2.setMinValue(0);
        numberPicker2.setMaxValue(10);

        numberPicker3.setMinValue(0);
        numberPicker3.setMaxValue(10);

        numberPicker4.setMinValue(0);
        numberPicker4.setMaxValue(10);

        numberPicker5.setMinValue(0);
        numberPicker5.setMaxValue(10);
    }

    /**
     * Tells the five quantity pickers apart by comparing the reference with each field.
     */
    class mOnValueChangedListener implements NumberPicker.OnValueChangeListener {
        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            if (picker == numberPicker1) {

            } else if (picker == numberPicker2) {

            } else if (picker == numberPicker3) {

            } else if (picker == numberPicker4) {

            } else if (picker == numberPicker5) {

            }
        }
    }

    /**
     * Routes clicks by view id: the left toolbar item closes the screen, commit shows a short
     * toast, and the arrow opens a newly built time dialog.
     */
    class mOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_left:
                    finish();
                    break;
                case R.id.tv_rbcapsule_commit:
                    Toast.makeText(getApplicationContext(), "commit", Toast.LENGTH_SHORT).show();
                    break;
                case R.id.iv_arrow_rbcapsule:
                    dialog = createLoadingDialog(RBCapsuleActivity.this, "选择时间");
                    dialog.create().show();
                    break;
            }
        }
    }
}
