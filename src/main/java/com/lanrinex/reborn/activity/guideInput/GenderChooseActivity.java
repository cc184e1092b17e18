/*
 * Starts the guided profile input by letting the user tap a man or a woman image. Either tap fills
 * in the patient's uid and gender and opens HeightChooseActivity. It passes a type code (1 for the
 * man image, 2 for the woman image), the patient and an empty medical record as extras for the
 * following screens.
 */
package com.lanrinex.reborn.activity.guideInput;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;

import com.lanrinex.orm.MedicalRecord;
import com.lanrinex.orm.Patient;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.TApplication;
import com.lanrinex.reborn.activity.base.AppBaseActivity;

public class GenderChooseActivity extends AppBaseActivity {
	ImageView ivWoman, ivMan;
	/**
	 * Created once per activity and reused on every tap, so a second tap overwrites the gender set
	 * by the first before forwarding again.
	 */
	Patient patient = new Patient();
	MedicalRecord mRecord = new MedicalRecord();

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initVariables() {

	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.activity_gender_choose);
		// Views must be looked up before setListener attaches click handlers to them.
		setUpView();
		setListener();
	}

	@Override
	protected void loadData() {

	}

	private void setListener() {
		ivMan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(GenderChooseActivity.this, HeightChooseActivity.class);
				// Later screens read this type to choose blue styling for 1 and red styling for 2.
				intent.putExtra("type", 1);
				patient.setPatientUid(TApplication.userInfo.getpUid());
				patient.setGender("男");
				intent.putExtra("patient", patient);
				intent.putExtra("mRecord", mRecord);
				startActivity(intent);
			}
		});
		ivWoman.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(GenderChooseActivity.this, HeightChooseActivity.class);
				intent.putExtra("type", 2);
				patient.setPatientUid(TApplication.userInfo.getpUid());
				patient.setGender("女");
				intent.putExtra("patient", patient);
				intent.putExtra("mRecord", mRecord);
				startActivity(intent);
			}
		});
	}

	private void setUpView() {
		ivWoman = (ImageView) findViewById(R.id.woman_iv);
		ivMan = (ImageView) findViewById(R.id.man_iv);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.gender_choose, menu);
		return true;
	}
}
