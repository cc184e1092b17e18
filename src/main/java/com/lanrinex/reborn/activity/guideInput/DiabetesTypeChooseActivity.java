/*
 * Second picker in the flow started from BTChooseActivity. It takes the patient, the MedicalRecord
 * and the type extra, lets the user choose one of five diabetes-type options, and forwards all
 * three to DiabetesAgeActivity. setupView presets the record's diabetes type to the literal used
 * by the last option and draws that option as selected, in the blue or red scheme picked by type 1
 * or 2. Each click resets all five labels through setAllTabUnChecked, writes the option's string
 * into the record, stores its index in tabChoosed, and lets setOneTabChecked fill that one label.
 */
package com.lanrinex.reborn.activity.guideInput;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrinex.orm.MedicalRecord;
import com.lanrinex.orm.Patient;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.activity.base.AppBaseActivity;

public class DiabetesTypeChooseActivity extends AppBaseActivity {

    private TextView tv_next;
    /**
     * Read from the "type" extra, defaulting to 1. Type 1 means blue drawables and man_icon, and
     * type 2 means red drawables and woman_icon. Any other value skips all label styling in this
     * class.
     */
    private int type;
    Patient patient;
    MedicalRecord mRecord;
    /**
     * Index from 1 to 5 of the highlighted label, a_type_tv through e_type_tv. It starts at 5
     * because setupView shows e_type_tv as selected and stores its string as the default.
     */
    private int tabChoosed = 5;
    private TextView a_type_tv, b_type_tv, c_type_tv, d_type_tv, e_type_tv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_diabetes_type_choose);
        // setupView has to come first, since setupListener attaches handlers to the view fields
        // that setupView assigns.
        setupView();
        setupListener();
    }

    @Override
    protected void loadData() {

    }

    private void setupListener() {
        final ImageView back_iv = (ImageView) findViewById(R.id.back_iv);
        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Forwards the record with the diabetes type last chosen, or the preset value if nothing
        // was clicked. It also passes on the patient and the type extra received from the previous
        // screen unchanged.
        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DiabetesTypeChooseActivity.this, DiabetesAgeActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("patient", patient);
                intent.putExtra("mRecord", mRecord);
                startActivity(intent);
            }
        });

        // Each handler clears all highlights, records the option's literal in the record, sets the
        // index, and only then highlights. This order keeps exactly one label filled after any
        // click.
        a_type_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setAllTabUnChecked();
                tabChoosed = 1;
                mRecord.setDiabetesType("一型糖尿病");
                DiabetesTypeChooseActivity.this.setOneTabChecked();
            }
        });

        b_type_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setAllTabUnChecked();
                tabChoosed = 2;
                mRecord.setDiabetesType("二型糖尿病");
                DiabetesTypeChooseActivity.this.setOneTabChecked();
            }
        });

        c_type_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setAllTabUnChecked();
                tabChoosed = 3;
                mRecord.setDiabetesType("妊娠糖尿病");
                DiabetesTypeChooseActivity.this.setOneTabChecked();
            }
        });

        d_type_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setAllTabUnChecked();
                tabChoosed = 4;
                mRecord.setDiabetesType("特殊糖尿病");
                DiabetesTypeChooseActivity.this.setOneTabChecked();
            }
        });

        e_type_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setAllTabUnChecked();
                tabChoosed = 5;
                mRecord.setDiabetesType("不知道");
                DiabetesTypeChooseActivity.this.setOneTabChecked();
            }
        });
    }

    /**
     * Fills only the label at index tabChoosed, giving it white text. All five labels share one
     * filled drawable per scheme, bloody_back_blue2 or bloody_back_red2, with no _right variant as
     * in the blood-type screen. Example: type 1 with tabChoosed 3 makes c_type_tv white on
     * bloody_back_blue2. The other labels must already have been reset by setAllTabUnChecked.
     */
    public void setOneTabChecked() {
        if (type == 1) {

            switch (tabChoosed) {
                case 1:
                    a_type_tv.setTextColor(Color.parseColor("#FFFFFF"));
                    a_type_tv.setBackgroundResource(R.drawable.bloody_back_blue2);
                    break;
                case 2:
                    b_type_tv.setTextColor(Color.parseColor("#FFFFFF"));
                    b_type_tv.setBackgroundResource(R.drawable.bloody_back_blue2);
                    break;
                case 3:
                    c_type_tv.setTextColor(Color.parseColor("#FFFFFF"));
                    c_type_tv.setBackgroundResource(R.drawable.bloody_back_blue2);
                    break;
                case 4:
                    d_type_tv.setTextColor(Color.parseColor("#FFFFFF"));
                    d_type_tv.setBackgroundResource(R.drawable.bloody_back_blue2);
                    break;
                case 5:
                    e_type_tv.setTextColor(Color.parseColor("#FFFFFF"));
                    e_type_tv.setBackgroundResource(R.drawable.bloody_back_blue2);
                    break;
                // Indices outside 1 to 5 change nothing.
                default:
                    break;
            }
        }
        if (type == 2) {
            switch (tabChoosed) {
                case 1:
                    a_type_tv.setTextColor(Color.parseColor("#FFFFFF"));
                    a_type_tv.setBackgroundResource(R.drawable.bloody_back_red2);
                    break;
                case 2:
                    b_type_tv.setTextColor(Color.parseColor("#FFFFFF"));
                    b_type_tv.setBackgroundResource(R.drawable.bloody_back_red2);
                    break;
                case 3:
                    c_type_tv.setTextColor(Color.parseColor("#FFFFFF"));
                    c_type_tv.setBackgroundResource(R.drawable.bloody_back_red2);
                    break;
                case 4:
                    d_type_tv.setTextColor(Color.parseColor("#FFFFFF"));
                    d_type_tv.setBackgroundResource(R.drawable.bloody_back_red2);
                    break;
                case 5:
                    e_type_tv.setTextColor(Color.parseColor("#FFFFFF"));
                    e_type_tv.setBackgroundResource(R.drawable.bloody_back_red2);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Returns all five labels to the unselected look for the current scheme, which is the outline
     * drawable plus the scheme's text color, #4A9CE2 for type 1 or #F03A58 for type 2. Without
     * this step the previous choice would stay filled.
     */
    public void setAllTabUnChecked() {
        if (type == 1) {
            a_type_tv.setTextColor(Color.parseColor("#4A9CE2"));
            b_type_tv.setTextColor(Color.parseColor("#4A9CE2"));
            c_type_tv.setTextColor(Color.parseColor("#4A9CE2"));
            d_type_tv.setTextColor(Color.parseColor("#4A9CE2"));
            e_type_tv.setTextColor(Color.parseColor("#4A9CE2"));
            a_type_tv.setBackgroundResource(R.drawable.bloody_back_blue);
            b_type_tv.setBackgroundResource(R.drawable.bloody_back_blue);
            c_type_tv.setBackgroundResource(R.drawable.bloody_back_blue);
            d_type_tv.setBackgroundResource(R.drawable.bloody_back_blue);
            e_type_tv.setBackgroundResource(R.drawable.bloody_back_blue);
        }
        if (type == 2) {
            a_type_tv.setTextColor(Color.parseColor("#F03A58"));
            b_type_tv.setTextColor(Color.parseColor("#F03A58"));
            c_type_tv.setTextColor(Color.parseColor("#F03A58"));
            d_type_tv.setTextColor(Color.parseColor("#F03A58"));
            e_type_tv.setTextColor(Color.parseColor("#F03A58"));
            a_type_tv.setBackgroundResource(R.drawable.bloody_back_red);
            b_type_tv.setBackgroundResource(R.drawable.bloody_back_red);
            c_type_tv.setBackgroundResource(R.drawable.bloody_back_red);
            d_type_tv.setBackgroundResource(R.drawable.bloody_back_red);
            e_type_tv.setBackgroundResource(R.drawable.bloody_back_red);
        }
    }

    private void setupView() {

        ImageView gender_iv = (ImageView)findViewById(R.id.gender_iv);
        tv_next = (TextView) findViewById(R.id.tv_next);
        a_type_tv = (TextView) findViewById(R.id.a_type_tv);
        b_type_tv = (TextView) findViewById(R.id.b_type_tv);
        c_type_tv = (TextView) findViewById(R.id.c_type_tv);
        d_type_tv = (TextView) findViewById(R.id.d_type_tv);
        e_type_tv = (TextView) findViewById(R.id.e_type_tv);

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // The extras must hold "patient" and "mRecord", and the record must be non-null because it
        // is written to on the next line.
        patient = (Patient) extras.getSerializable("patient");
        mRecord = (MedicalRecord) extras.getSerializable("mRecord");
        // Presets the diabetes type so that pressing next without a click still carries a value.
        // The value is the same literal the e_type_tv handler stores, matching the label drawn as
        // selected below.
        mRecord.setDiabetesType("不知道");
        type = extras.getInt("type", 1);
        // Apart from the icon and the next button, each branch gives the same result as
        // setAllTabUnChecked followed by setOneTabChecked with index 5, written inline. Four
        // labels get the outline drawable and scheme color, and e_type_tv gets the filled drawable
        // with white text.
        if (type == 1) {
            gender_iv.setImageResource(R.drawable.man_icon);
            tv_next.setBackgroundResource(R.drawable.user_blue_btn);
            a_type_tv.setTextColor(Color.parseColor("#4A9CE2"));
            b_type_tv.setTextColor(Color.parseColor("#4A9CE2"));
            c_type_tv.setTextColor(Color.parseColor("#4A9CE2"));
            d_type_tv.setTextColor(Color.parseColor("#4A9CE2"));
            e_type_tv.setTextColor(Color.parseColor("#FFFFFF"));
            a_type_tv.setBackgroundResource(R.drawable.bloody_back_blue);
            b_type_tv.setBackgroundResource(R.drawable.bloody_back_blue);
            c_type_tv.setBackgroundResource(R.drawable.bloody_back_blue);
            d_type_tv.setBackgroundResource(R.drawable.bloody_back_blue);
            e_type_tv.setBackgroundResource(R.drawable.bloody_back_blue2);
        } else if (type == 2) {
            gender_iv.setImageResource(R.drawable.woman_icon);
            tv_next.setBackgroundResource(R.drawable.user_red_btn);
            a_type_tv.setTextColor(Color.parseColor("#F03A58"));
            b_type_tv.setTextColor(Color.parseColor("#F03A58"));
            c_type_tv.setTextColor(Color.parseColor("#F03A58"));
            d_type_tv.setTextColor(Color.parseColor("#F03A58"));
            e_type_tv.setTextColor(Color.parseColor("#FFFFFF"));
            a_type_tv.setBackgroundResource(R.drawable.bloody_back_red);
            b_type_tv.setBackgroundResource(R.drawable.bloody_back_red);
            c_type_tv.setBackgroundResource(R.drawable.bloody_back_red);
            d_type_tv.setBackgroundResource(R.drawable.bloody_back_red);
            e_type_tv.setBackgroundResource(R.drawable.bloody_back_red2);
        }
    }
}
