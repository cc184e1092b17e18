/*
 * Lets the user pick a body weight by scrolling a horizontal ruler, then passes it on with the
 * rest of the collected data. The patient, medical record and type arrive as intent extras, and
 * the type selects blue male or red female styling. When a scroll stops, the offset is converted
 * from pixels to dp and mapped to a weight shown in a text view. Next parses that text into the
 * record's weight and forwards type, patient and record to AgeChooseActivity.
 */
package com.lanrinex.reborn.activity.guideInput;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrinex.orm.MedicalRecord;
import com.lanrinex.orm.Patient;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.activity.base.AppBaseActivity;
import com.lanrinex.reborn.ui.ObservableHorizontalScrollView;

public class WeightChooseActivity extends AppBaseActivity {

    /**
     * 1 selects male styling and 2 female styling; it defaults to 1 when the extra is absent.
     */
    private int type;
    TextView weight_value;
    Patient patient;
    MedicalRecord mRecord;
    private TextView tvNext;
    private Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_weight_choose);
        // setupView runs first because it assigns tvNext and context, which setListener uses.
        setupView();
        setListener();
    }

    @Override
    protected void loadData() {

    }

    private void setListener() {
        ImageView ivBack = (ImageView) findViewById(R.id.back_iv);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AgeChooseActivity.class);
                intent.putExtra("type", type);
                // The weight is whatever the text view shows, so the value from the last scroll
                // stop is what gets stored in the record before it is put into the intent.
                mRecord.setMrWeight(Double.valueOf(weight_value.getText().toString()));
                intent.putExtra("patient", patient);
                intent.putExtra("mRecord", mRecord);
                // This screen is not finished, so going back returns to it with the chosen weight
                // still shown.
                startActivity(intent);
            }
        });
    }

    private void setupView() {
        context = this;
        weight_value = (TextView) findViewById(R.id.weight_value);
        tvNext = (TextView) findViewById(R.id.tv_next);
        final ObservableHorizontalScrollView scrollView = (ObservableHorizontalScrollView) findViewById(R.id.custom_scrollview);
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Starts the scroll view's stop detection when the finger lifts. Returning
                    // false leaves the touch to the scroll view's own scrolling.
                    scrollView.startScrollerTask();
                }
                return false;
            }
        });
        scrollView.setOnScrollStopListner(new ObservableHorizontalScrollView.OnScrollStopListner() {
            @Override
            public void onScrollChange(int index) {
                if (index == 0) {
                    weight_value.setText("30");
                } else {
                    // Example: an offset of 600 px at density 2.0 gives 300 dp, and 300 / 6 = 50,
                    // so 80 is shown. Each 6 dp of scroll adds 1 above the minimum of 30.
                    int value = px2dip(context, index);
                    weight_value.setText((value / 6 + 30) + "");
                }
            }
        });

        ImageView ivGender = (ImageView) findViewById(R.id.man_iv);
        // This local variable finds the same view as the field weight_value, so colouring it
        // colours the shown value.
        TextView weight_value = (TextView) findViewById(R.id.weight_value);
        TextView weight_unit = (TextView) findViewById(R.id.weight_unit);


        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        patient = (Patient) extras.getSerializable("patient");
        mRecord = (MedicalRecord) extras.getSerializable("mRecord");
        type = extras.getInt("type",1);

        // Any other type keeps the layout's default icon, colours and button background.
        if (type == 1) {
            ivGender.setImageResource(R.drawable.man_icon);
            weight_value.setTextColor(Color.parseColor("#4A9CE2"));
            weight_unit.setTextColor(Color.parseColor("#4A9CE2"));
            tvNext.setBackgroundResource(R.drawable.user_blue_btn);
        } else if (type == 2) {
            ivGender.setImageResource(R.drawable.woman_icon);
            weight_value.setTextColor(Color.parseColor("#F03A58"));
            weight_unit.setTextColor(Color.parseColor("#F03A58"));
            tvNext.setBackgroundResource(R.drawable.user_red_btn);
        }
        
    }
    /**
     * Divides by the screen density and adds 0.5 before truncating, which rounds non-negative
     * values to the nearest dp. For example, 5 px at density 3.0 gives 1.67 + 0.5, which truncates
     * to 2.
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

}
