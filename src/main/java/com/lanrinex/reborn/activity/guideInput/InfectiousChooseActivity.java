/*
 * Records infectious-disease text in the medical record passed in from an earlier screen, then
 * forwards type, patient and record to HeadAndNameActivity. A text watcher keeps the record in
 * step with the input field. It also switches the no button between a filled, white-text highlight
 * while the field is empty and a blank, grey-text look once anything is typed. Tapping no clears
 * the field, which returns the button to the highlighted state.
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

public class InfectiousChooseActivity extends AppBaseActivity {
	private TextView tv_next, no_btn;
	private EditText add_content;
	Patient patient;
	MedicalRecord mRecord;
	private int type;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initVariables() {

	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.activity_infectious_choose);
		setupView();
		setupListener();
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
				// Next does not read the field, because the record already holds what the watcher
				// wrote.
				Intent intent = new Intent(InfectiousChooseActivity.this, HeadAndNameActivity.class);
				intent.putExtra("type", type);
				intent.putExtra("patient", patient);
				intent.putExtra("mRecord", mRecord);
				startActivity(intent);
			}
		});
		add_content.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Empty input is then replaced with null, so clearing the field leaves null in the
				// record rather than an empty string.
				mRecord.setInfectiousDiseases(s.toString());
				if (s.length() == 0) {
					mRecord.setInfectiousDiseases(null);
					// In the watcher any type other than 1 gets the red highlight, while setupView
					// styles only types 1 and 2.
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
				// setText fires the text watcher, which also sets the record's value to null; the
				// styling below repeats what the watcher applies.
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
		final Intent intent = getIntent();
		Bundle b = intent.getExtras();
		patient = (Patient) b.getSerializable("patient");
		mRecord = (MedicalRecord) b.getSerializable("mRecord");
		// Extras are read after the views are found; the watcher later writes into the mRecord
		// loaded here.
		type = b.getInt("type", 1);
		if (type == 1) {
			tv_next.setBackgroundResource(R.drawable.user_blue_btn);
			gender_iv.setImageResource(R.drawable.man_icon);
			// Starts with no highlighted, the same look the watcher gives an empty field.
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
