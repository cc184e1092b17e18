/*
 * Lets the user pick one of six blood-type options for the MedicalRecord received from the
 * previous screen, then forwards the patient, the record and the type extra to
 * DiabetesTypeChooseActivity. setupView reads the extras and presets the record's blood type to
 * the literal used by the unknown option. It also draws the labels in a blue or red scheme chosen
 * by type 1 or 2, with unknown_bt_tv already shown as selected. Each option click clears every
 * highlight with setAllTabUnChecked, stores the option's string in the record and its index in
 * tabChoosed, and then setOneTabChecked fills that one label.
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

public class BTChooseActivity extends AppBaseActivity {

    private TextView tv_next;
    /**
     * Read from the "type" extra, defaulting to 1. Type 1 selects the blue drawables and man_icon,
     * and type 2 the red drawables and woman_icon. Any other value leaves the labels unstyled by
     * this class and makes both tab methods do nothing.
     */
    private int type;
    /**
     * Both come from the incoming extras in setupView and are put back under the same keys into
     * the Intent started by the next button. mRecord is the object every option click writes into.
     */
    Patient patient;
    MedicalRecord mRecord;

    private TextView a_bt_tv, b_bt_tv, o_bt_tv, ab_bt_tv, special_bt_tv, unknown_bt_tv;
    /**
     * Index of the highlighted option: 1 A, 2 B, 3 O, 4 AB, 5 special, 6 unknown. It starts at 6
     * to agree with setupView, which draws unknown_bt_tv as selected and stores the matching blood
     * type before any click.
     */
    private int tabChoosed = 6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_btchoose);
        // setupView must run before setListener, because the listeners are attached to the view
        // fields that setupView assigns and those fields would still be null otherwise.
        setupView();
        setListener();
    }

    @Override
    protected void loadData() {

    }

    private void setListener() {
        final ImageView back_iv = (ImageView) findViewById(R.id.back_iv);
        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Sends the record as it stands, so the last option clicked reaches the next screen, or
        // the preset unknown value if nothing was clicked. This activity is not finished here, so
        // going back returns to it with the previous choice still shown.
        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BTChooseActivity.this, DiabetesTypeChooseActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("patient", patient);
                intent.putExtra("mRecord", mRecord);
                startActivity(intent);
            }
        });

        // Every option handler keeps the same order: clear all highlights, record the choice, then
        // highlight one label. Skipping the clear would leave the previously chosen label
        // highlighted as well, because setOneTabChecked repaints only the label for the current
        // index.
        a_bt_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setAllTabUnChecked();
                tabChoosed = 1;
                mRecord.setBloodType("A");
                BTChooseActivity.this.setOneTabChecked();
            }
        });

        b_bt_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setAllTabUnChecked();
                tabChoosed = 2;
                mRecord.setBloodType("B");
                BTChooseActivity.this.setOneTabChecked();
            }
        });

        o_bt_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setAllTabUnChecked();
                tabChoosed = 3;
                mRecord.setBloodType("O");
                BTChooseActivity.this.setOneTabChecked();
            }
        });

        ab_bt_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setAllTabUnChecked();
                tabChoosed = 4;
                mRecord.setBloodType("AB");
                BTChooseActivity.this.setOneTabChecked();
            }
        });

        special_bt_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setAllTabUnChecked();
                tabChoosed = 5;
                // The special and unknown options store literal strings rather than a letter code.
                // The unknown literal is the same one setupView writes as the default.
                mRecord.setBloodType("特殊");
                BTChooseActivity.this.setOneTabChecked();
            }
        });

        unknown_bt_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setAllTabUnChecked();
                tabChoosed = 6;
                mRecord.setBloodType("不知道");
                BTChooseActivity.this.setOneTabChecked();
            }
        });
    }

    /**
     * Repaints only the label whose index is in tabChoosed, giving it white text and the filled
     * drawable of the current scheme. The first three labels use the plain bubble and the last
     * three the _right variant, mirroring setAllTabUnChecked. Example: type 2 with tabChoosed 4
     * gives ab_bt_tv white text on bubble_red2_right. The method relies on setAllTabUnChecked
     * having reset the other labels first.
     */
    public void setOneTabChecked() {
        if (type == 1) {
            switch (tabChoosed) {
                case 1:
                    a_bt_tv.setTextColor(Color.parseColor("#FFFFFF"));
                    a_bt_tv.setBackgroundResource(R.drawable.bubble_blue2);
                    break;
                case 2:
                    b_bt_tv.setTextColor(Color.parseColor("#FFFFFF"));
                    b_bt_tv.setBackgroundResource(R.drawable.bubble_blue2);
                    break;
                case 3:
                    o_bt_tv.setTextColor(Color.parseColor("#FFFFFF"));
                    o_bt_tv.setBackgroundResource(R.drawable.bubble_blue2);
                    break;
                case 4:
                    ab_bt_tv.setTextColor(Color.parseColor("#FFFFFF"));
                    ab_bt_tv.setBackgroundResource(R.drawable.bubble_blue2_right);
                    break;
                case 5:
                    special_bt_tv.setTextColor(Color.parseColor("#FFFFFF"));
                    special_bt_tv.setBackgroundResource(R.drawable.bubble_blue2_right);
                    break;
                case 6:
                    unknown_bt_tv.setTextColor(Color.parseColor("#FFFFFF"));
                    unknown_bt_tv.setBackgroundResource(R.drawable.bubble_blue2_right);
                    break;
                // Indices outside 1 to 6 leave every label unchanged.
                default:
                    break;
            }
        }
        if (type == 2) {
            switch (tabChoosed) {
                case 1:
                    a_bt_tv.setTextColor(Color.parseColor("#FFFFFF"));
                    a_bt_tv.setBackgroundResource(R.drawable.bubble_red2);
                    break;
                case 2:
                    b_bt_tv.setTextColor(Color.parseColor("#FFFFFF"));
                    b_bt_tv.setBackgroundResource(R.drawable.bubble_red2);
                    break;
                case 3:
                    o_bt_tv.setTextColor(Color.parseColor("#FFFFFF"));
                    o_bt_tv.setBackgroundResource(R.drawable.bubble_red2);
                    break;
                case 4:
                    ab_bt_tv.setTextColor(Color.parseColor("#FFFFFF"));
                    ab_bt_tv.setBackgroundResource(R.drawable.bubble_red2_right);
                    break;
                case 5:
                    special_bt_tv.setTextColor(Color.parseColor("#FFFFFF"));
                    special_bt_tv.setBackgroundResource(R.drawable.bubble_red2_right);
                    break;
                case 6:
                    unknown_bt_tv.setTextColor(Color.parseColor("#FFFFFF"));
                    unknown_bt_tv.setBackgroundResource(R.drawable.bubble_red2_right);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Resets all six labels to the unselected look of the current scheme. That look is the outline
     * drawable, bubble_blue1 or bubble_red1 with the _right variant for AB, special and unknown,
     * plus the scheme's text color. Without this reset, earlier selections would stay filled next
     * to the new one.
     */
    public void setAllTabUnChecked() {
        if (type == 1) {
            a_bt_tv.setBackgroundResource(R.drawable.bubble_blue1);
            b_bt_tv.setBackgroundResource(R.drawable.bubble_blue1);
            o_bt_tv.setBackgroundResource(R.drawable.bubble_blue1);
            ab_bt_tv.setBackgroundResource(R.drawable.bubble_blue1_right);
            special_bt_tv.setBackgroundResource(R.drawable.bubble_blue1_right);
            unknown_bt_tv.setBackgroundResource(R.drawable.bubble_blue1_right);
            a_bt_tv.setTextColor(Color.parseColor("#4A9CE2"));
            b_bt_tv.setTextColor(Color.parseColor("#4A9CE2"));
            o_bt_tv.setTextColor(Color.parseColor("#4A9CE2"));
            ab_bt_tv.setTextColor(Color.parseColor("#4A9CE2"));
            special_bt_tv.setTextColor(Color.parseColor("#4A9CE2"));
            unknown_bt_tv.setTextColor(Color.parseColor("#4A9CE2"));
        }
        if (type == 2) {
            a_bt_tv.setBackgroundResource(R.drawable.bubble_red1);
            b_bt_tv.setBackgroundResource(R.drawable.bubble_red1);
            o_bt_tv.setBackgroundResource(R.drawable.bubble_red1);
            ab_bt_tv.setBackgroundResource(R.drawable.bubble_red1_right);
            special_bt_tv.setBackgroundResource(R.drawable.bubble_red1_right);
            unknown_bt_tv.setBackgroundResource(R.drawable.bubble_red1_right);
            a_bt_tv.setTextColor(Color.parseColor("#F03A58"));
            b_bt_tv.setTextColor(Color.parseColor("#F03A58"));
            o_bt_tv.setTextColor(Color.parseColor("#F03A58"));
            ab_bt_tv.setTextColor(Color.parseColor("#F03A58"));
            special_bt_tv.setTextColor(Color.parseColor("#F03A58"));
            unknown_bt_tv.setTextColor(Color.parseColor("#F03A58"));
        }
    }

    private void setupView() {
        tv_next = (TextView) findViewById(R.id.tv_next);

        // gender_iv is held only as a local because it is styled once here and never changed
        // afterwards.
        ImageView gender_iv = (ImageView) findViewById(R.id.gender_iv);
        a_bt_tv = (TextView) findViewById(R.id.a_bt_tv);
        b_bt_tv = (TextView) findViewById(R.id.b_bt_tv);
        o_bt_tv = (TextView) findViewById(R.id.o_bt_tv);
        ab_bt_tv = (TextView) findViewById(R.id.ab_bt_tv);
        special_bt_tv = (TextView) findViewById(R.id.special_bt_tv);
        unknown_bt_tv = (TextView) findViewById(R.id.unknown_bt_tv);

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // The extras must carry "patient" and "mRecord", and mRecord must be non-null because the
        // next line writes to it straight away.
        patient = (Patient)extras.getSerializable("patient");
        mRecord = (MedicalRecord) extras.getSerializable("mRecord");
        // Presets the blood type so that pressing next without any click still passes a value on.
        // The value matches option 6, which is drawn as selected below and is the start value of
        // tabChoosed.
        mRecord.setBloodType("不知道");
        type = extras.getInt("type", 1);
        // Apart from the icon and the next button, each branch gives the same result as
        // setAllTabUnChecked followed by setOneTabChecked with index 6, written inline. Five
        // labels get the outline drawable and scheme color, and unknown_bt_tv gets the filled
        // _right drawable with white text.
        if (type == 1) {
            gender_iv.setImageResource(R.drawable.man_icon);
            tv_next.setBackgroundResource(R.drawable.user_blue_btn);
            a_bt_tv.setBackgroundResource(R.drawable.bubble_blue1);
            b_bt_tv.setBackgroundResource(R.drawable.bubble_blue1);
            o_bt_tv.setBackgroundResource(R.drawable.bubble_blue1);
            ab_bt_tv.setBackgroundResource(R.drawable.bubble_blue1_right);
            special_bt_tv.setBackgroundResource(R.drawable.bubble_blue1_right);
            unknown_bt_tv.setBackgroundResource(R.drawable.bubble_blue2_right);
            a_bt_tv.setTextColor(Color.parseColor("#4A9CE2"));
            b_bt_tv.setTextColor(Color.parseColor("#4A9CE2"));
            o_bt_tv.setTextColor(Color.parseColor("#4A9CE2"));
            ab_bt_tv.setTextColor(Color.parseColor("#4A9CE2"));
            special_bt_tv.setTextColor(Color.parseColor("#4A9CE2"));
            unknown_bt_tv.setTextColor(Color.parseColor("#FFFFFF"));
        } else if (type == 2) {
            gender_iv.setImageResource(R.drawable.woman_icon);
            tv_next.setBackgroundResource(R.drawable.user_red_btn);
            a_bt_tv.setBackgroundResource(R.drawable.bubble_red1);
            b_bt_tv.setBackgroundResource(R.drawable.bubble_red1);
            o_bt_tv.setBackgroundResource(R.drawable.bubble_red1);
            ab_bt_tv.setBackgroundResource(R.drawable.bubble_red1_right);
            special_bt_tv.setBackgroundResource(R.drawable.bubble_red1_right);
            unknown_bt_tv.setBackgroundResource(R.drawable.bubble_red2_right);
            a_bt_tv.setTextColor(Color.parseColor("#F03A58"));
            b_bt_tv.setTextColor(Color.parseColor("#F03A58"));
            o_bt_tv.setTextColor(Color.parseColor("#F03A58"));
            ab_bt_tv.setTextColor(Color.parseColor("#F03A58"));
            special_bt_tv.setTextColor(Color.parseColor("#F03A58"));
            unknown_bt_tv.setTextColor(Color.parseColor("#FFFFFF"));
        }
    }
}
