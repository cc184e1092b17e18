/*
 * Guided-input screen for entering the allergy text of a medical record. It reads patient, mRecord
 * and type from the launching intent and writes every edit of the text field straight into
 * mRecord. It then forwards all three extras to InfectiousChooseActivity. The no button clears the
 * text; it is drawn filled while the field is empty and blank while the field holds text, in blue
 * for type 1 and red otherwise.
 */
package com.lanrinex.reborn.activity.guideInput;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrinex.orm.MedicalRecord;
import com.lanrinex.orm.Patient;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.activity.base.AppBaseActivity;

/**
 * 过敏源选择界面
 */
public class AllergyChooseActivity extends AppBaseActivity {
    Patient patient;
    MedicalRecord mRecord;
    private TextView tv_next;
    private int type;
    private EditText add_content;
    private TextView no_btn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_allergy_choose);
        // setupView assigns tv_next, add_content, no_btn and mRecord, and the listeners attached
        // in setupListener use all of them, so the two calls cannot be swapped.
        setupView();
        setupListener();
    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void loadData() {

    }

    private void setupListener() {
        ImageView back_iv = (ImageView) findViewById(R.id.back_iv);
        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the field was never edited, mRecord keeps the allergy value it arrived with.
                // Otherwise it holds the text as it was after the last change.
                Intent intent = new Intent(AllergyChooseActivity.this, InfectiousChooseActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("patient", patient);
                intent.putExtra("mRecord", mRecord);
                startActivity(intent);
            }
        });


        //edittext 监听
        add_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every change, including the text cleared by no_btn, so mRecord's allergy
                // follows the field's current text.
                mRecord.setAllergy(s.toString());
                // Empty field: no_btn gets its filled style (blue for type 1, red for any other
                // type) with white text. Non-empty field: grey text on the blank background,
                // whatever the type.
                if (s.length() == 0) {
                    if (type == 1) {
                        no_btn.setBackgroundResource(R.drawable.o_blue);
                        no_btn.setTextColor(Color.parseColor("#FFFFFF"));
                    } else {
                        no_btn.setBackgroundResource(R.drawable.o_red);
                        no_btn.setTextColor(Color.parseColor("#FFFFFF"));
                    }

                } else {
                    if (type == 1) {
                        no_btn.setTextColor(Color.parseColor("#7B7A76"));
                        no_btn.setBackgroundResource(R.drawable.o_blank);
                    } else {
                        no_btn.setTextColor(Color.parseColor("#7B7A76"));
                        no_btn.setBackgroundResource(R.drawable.o_blank);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        no_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text goes through the text watcher, so mRecord's allergy is cleared
                // as well.
                add_content.setText("");
                if (type == 1) {
                    no_btn.setBackgroundResource(R.drawable.o_blue);
                    no_btn.setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    no_btn.setBackgroundResource(R.drawable.o_red);
                    no_btn.setTextColor(Color.parseColor("#FFFFFF"));
                }
            }
        });


    }

    private void setupView() {
        ImageView gender_iv = (ImageView) findViewById(R.id.gender_iv);
        tv_next = (TextView) findViewById(R.id.tv_next);
        add_content = (EditText) findViewById(R.id.add_content);
        no_btn = (TextView) findViewById(R.id.no_btn);


        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        patient = (Patient) extras.getSerializable("patient");
        mRecord = (MedicalRecord) extras.getSerializable("mRecord");
        // type defaults to 1 when absent. The listeners treat every type other than 1 as red, but
        // only type 2 gets the red styling here; other values keep the layout defaults until the
        // first text change.
        type = extras.getInt("type", 1);

        if (type == 1) {
            tv_next.setBackgroundResource(R.drawable.user_blue_btn);
            gender_iv.setImageResource(R.drawable.man_icon);
            no_btn.setBackgroundResource(R.drawable.o_blue);
            no_btn.setTextColor(Color.parseColor("#FFFFFF"));
            add_content.setTextColor(Color.parseColor("#4A9CE2"));
        } else if (type == 2) {
            tv_next.setBackgroundResource(R.drawable.user_red_btn);
            gender_iv.setImageResource(R.drawable.woman_icon);
            no_btn.setBackgroundResource(R.drawable.o_red);
            no_btn.setTextColor(Color.parseColor("#FFFFFF"));
            add_content.setTextColor(Color.parseColor("#F03A58"));
        }

    }
}
