/*
 * Lets the user pick a height by scrolling a scale and shows the value as text. On next, that text
 * is parsed into the medical record's height, and type, patient and record are forwarded to
 * WeightChooseActivity. When the scroll view reports that scrolling stopped, its pixel offset is
 * converted to dp and mapped to a height, with an offset of zero meaning 200. The type extra picks
 * blue styling for 1 and red styling for 2.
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
import com.lanrinex.reborn.ui.ObservableScrollView;

public class HeightChooseActivity extends AppBaseActivity {
	private TextView height_value;
	MedicalRecord mRecord;
	Patient patient;
	private Context context;
	private TextView tvNext;
	private int type;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initVariables() {
		// Layout, views and extras are all set up here, while initViews and loadData do nothing.
		setContentView(R.layout.activity_height_choose);
		setupView();
		setListener();
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {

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
				Intent intent = new Intent(context, WeightChooseActivity.class);
				intent.putExtra("type", type);
				// Parses whatever the label shows: the last value set by the scroll listener, or
				// the layout's initial text.
				mRecord.setMrHeight(Double.valueOf(height_value.getText().toString()));
				intent.putExtra("patient", patient);
				intent.putExtra("mRecord", mRecord);
				startActivity(intent);
			}
		});
	}

	private void setupView() {
		context = this;
		height_value = (TextView) findViewById(R.id.height_value);
		tvNext = (TextView) findViewById(R.id.tv_next);
		final ObservableScrollView scrollView = (ObservableScrollView) findViewById(R.id.custom_scrollview);
		scrollView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false keeps the scroll view's own touch handling, and the stop check
				// starts only once the finger lifts.
				if (event.getAction() == MotionEvent.ACTION_UP) {
					// 手指离开后开始监听滚动位置,以判断是否停止滚动
					scrollView.startScrollerTask();
				}
				return false;
			}
		});

		scrollView.setOnScrollStopListner(new ObservableScrollView.OnScrollStopListner() {
			@Override
			public void onScrollChange(int y) {
				if (y == 0) {
					height_value.setText("200");
				} else {
					// Every 6 dp of scroll lowers the height by 1. With density 2.0, y = 300 px
					// gives 150 dp, and 200 - 150 / 6 = 175 by integer division.
					int dp = px2dip(context, y);
					height_value.setText((200 - dp / 6) + "");
				}

			}
		});
		ImageView ivGender = (ImageView) findViewById(R.id.man_iv);
		ImageView iv_triangle = (ImageView) findViewById(R.id.iv_triangle);
		TextView height_value = (TextView) findViewById(R.id.height_value);
		TextView height_unit = (TextView) findViewById(R.id.height_unit);
		Intent intent = getIntent();
		Bundle b = intent.getExtras();
		// Defaults to 1 when the extra is absent.
		type = b.getInt("type", 1);
		patient = (Patient) b.getSerializable("patient");
		mRecord = (MedicalRecord) b.getSerializable("mRecord");

		if (type == 1)
		{
			ivGender.setImageResource(R.drawable.man_icon);
			iv_triangle.setImageResource(R.drawable.triangle_blue);
			height_value.setTextColor(Color.parseColor("#4A9CE2"));
			height_unit.setTextColor(Color.parseColor("#4A9CE2"));
			tvNext.setBackgroundResource(R.drawable.user_blue_btn);
		} else if (type == 2)
		{
			ivGender.setImageResource(R.drawable.woman_icon);
			iv_triangle.setImageResource(R.drawable.triangle_red);
			this.height_value.setTextColor(Color.parseColor("#F03A58"));
			height_unit.setTextColor(Color.parseColor("#F03A58"));
			tvNext.setBackgroundResource(R.drawable.user_red_btn);
		}
	}

	/**
	 * Rounds to the nearest dp by adding 0.5 before truncating.
	 */
	public static int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}
}
