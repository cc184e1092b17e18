/*
 * Lets the user enter or edit one blood glucose reading for a day period by sliding a horizontal
 * bar, then saves or deletes it through the backend. initAndSetView reads the period and an
 * optional GlucoseEntity from the intent and sets the static inputTime, which setDisplayTime and
 * both buttons later read. When the bar stops, its pixel offset is turned into an mmol/L value in
 * tv_sugar_mmol; one second after the finger lifts, a timer sends SET_MG_VALUE so MyHandler
 * derives the mg/dL figure from that text. Save results come back through the same handler, which
 * closes the progress dialog and finishes the screen on success.
 */
package com.lanrinex.reborn.activity.input;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.TApplication;
import com.lanrinex.reborn.activity.MainActivity;
import com.lanrinex.reborn.activity.base.AppBaseActivity;
import com.lanrinex.reborn.engine.HourMinuteDate;
import com.lanrinex.reborn.entity.GlucoseEntity;
import com.lanrinex.reborn.net.HomePageBiz;
import com.lanrinex.reborn.net.Xutil3Request;
import com.lanrinex.reborn.net.parser.ResultParser;
import com.lanrinex.reborn.ui.ObservableHorizontalScrollView;
import com.lanrinex.reborn.ui.dialog.DateTimePickDialogDialog;
import com.lanrinex.reborn.util.DateUtil;
import com.lanrinex.reborn.util.DensityUtil;
import com.lanrinex.reborn.util.Tools;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class BloodSugarInputActivity extends AppBaseActivity {

	private TextView tv_sugar_mmol;
	private TextView tv_sugar_mg;
	private TextView tv_blood_sugar_delete;
	private TextView tv_blood_sugar_commit;
	private TextView tv_date;
	private TextView tv_time;
	private LinearLayout ll_time;
	private RelativeLayout rl_bar;
	private TextView tv_left;
	private TextView tv_title;
	private TextView tv_right;

	private ObservableHorizontalScrollView scrollView;
	
	private String period;
	private GlucoseEntity glucose;

	/**
	 * Static, so it is shared by every instance of this activity; initAndSetView assigns it before
	 * setDisplayTime, the commit handler and the delete handler read it.
	 */
	public static Long inputTime;// 记录血糖测量时间

	/**
	 * Assigned in setListener and read inside onScrollChange for the px2dip conversion.
	 */
	private Context context; // 内部类用
	/**
	 * Replaced on each finger lift; onDestroy cancels it so no delayed message is sent after the
	 * screen is gone.
	 */
	private Timer timer; // 停止滑动监听
	/**
	 * Message codes for MyHandler: SET_MG_VALUE recomputes the mg/dL text from the mmol text, and
	 * the other two end a save request.
	 */
	public static final int SET_MG_VALUE = 0;
	public static final int SAVE_GLU_SUCCESS = 1;
	public static final int SAVE_GLU_ERROR = 2;
	
	/**
	 * Set in initAndSetView when the intent carried no record with a time; the delete button then
	 * refuses to act.
	 */
	private boolean isTheFirstInput = false;  //根据intent传过来的参数判断是否是第一次录入血糖
	
	
	/**
	 * Created while the activity is constructed on the main thread, so messages sent from the
	 * Timer thread or a network callback are handled on the main thread.
	 */
	public MyHandler handler = new MyHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}

	@Override
	protected void initVariables() {
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.activity_blood_sugar_input);
		initAndSetView();
		setListener();
		// Must run after initAndSetView, because inputTime is only assigned there and
		// setTimeInMillis unboxes it.
		setDisplayTime();
	}
	
	@Override
	protected void loadData() {
	}
	
	private void setDisplayTime(){
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(inputTime);
		tv_time.setText(Tools.$(calendar.get(Calendar.HOUR_OF_DAY)) + ":" + Tools.$(calendar.get(Calendar.MINUTE)));
		// Calendar.MONTH counts from 0, so a March reading (2) is shown as 2 + 1 = 3 before the
		// month character.
		tv_date.setText(Tools.$(calendar.get(Calendar.MONTH) + 1) + "月" + Tools.$(calendar.get(Calendar.DAY_OF_MONTH)) + "日");
	}

	/**
	 *  设置按钮点击事件。
	 */
	private void setListener() {
		context = this;

		tv_left.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		ll_time.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DateTimePickDialogDialog dateTimePicKDialog = new DateTimePickDialogDialog(BloodSugarInputActivity.this, 2);
				// Passes tv_time and tv_date so the dialog can write the picked values into them;
				// the first three arguments are null.
				dateTimePicKDialog.dateTimePicKDialog(null, null, null, tv_time, tv_date);
			}
		});

		// 提交血糖录入，传给后台
		tv_blood_sugar_commit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The text "0.0" or "0" counts as no input. The bar sets "0.0" at index 0.
				if (tv_sugar_mmol.getText().toString().equals("0.0") || tv_sugar_mmol.getText().toString().equals("0")) {
					Tools.showInfo(BloodSugarInputActivity.this, "请录入数据！");
				} else {
					Tools.showProgressDialog(BloodSugarInputActivity.this, "数据保存中…");
					// Period, time taken from inputTime and the parsed mmol text are written into
					// the entity right before the request, so the latest bar position is what gets
					// sent.
					glucose.setDayPeriod(period);
					glucose.setRecTime(new HourMinuteDate(inputTime).toString());
					glucose.setGlucoseMmol(Double.valueOf(tv_sugar_mmol.getText().toString()));
					saveOrUpdateGlucoseBiz(glucose);
				}
			}
		});

		// 删除血糖录入
		tv_blood_sugar_delete.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				//先判断是不是首次录入。如果是则提示还没有录入数据
				if(glucose.getGluUid() == null || isTheFirstInput == true) {
					Tools.showInfo(BloodSugarInputActivity.this, "您还没有添加数据");
				}else {
					Tools.showProgressDialog(BloodSugarInputActivity.this, "正在删除……");
					ArrayList<Long> uids = new ArrayList<Long>();
					uids.add(glucose.getGluUid());
					// Deletes by a one-element uid list under the "Glucose" type, passing the
					// reading's time string and the logged-in user's uid.
					HomePageBiz.deleteRecord(BloodSugarInputActivity.this, "BloodSugarInputActivity",
							null, "Glucose", uids, new HourMinuteDate(inputTime).toString(),
							TApplication.userInfo.getpUid());
				}
			}
		});

		// 血糖条左右滑动时的自定义操作
		scrollView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_MOVE) {
					scrollView.startScrollerTask();
				}

				// The mg/dL update waits 1000 ms after the lift, giving onScrollChange time to
				// write the final mmol text that MyHandler parses; an earlier pending timer is
				// cancelled first so only the last lift fires.
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (timer != null) {
						timer.cancel();
					}
					timer = new Timer();
					timer.schedule(new TimerTask() {
						@Override
						public void run() {
							Message message = handler.obtainMessage();
							message.what = SET_MG_VALUE;
							handler.sendMessage(message);
						}
					}, 1000);
				}
				// Returning false leaves the event unconsumed, so the scroll view still handles
				// its own scrolling.
				return false;
			}
		});

		scrollView.setOnScrollStopListner(new ObservableHorizontalScrollView.OnScrollStopListner() {

			@Override
			public void onScrollChange(int index) {
				DecimalFormat df;
				if(index == 0){
					tv_sugar_mmol.setText("0.0");
					tv_blood_sugar_commit.setTextColor(getResources().getColor(R.color.gray));
					tv_blood_sugar_commit.setBackgroundResource(R.drawable.button_o_gray1);	
				}else{
					// Pixel offset becomes dp, then maps linearly onto 0 to 35 mmol/L over 2048
					// dp. Example: offset 2048 px at density 2 gives 1024 dp, and 1024 / 2048 * 35
					// = 17.5.
					int offsetDp = px2dip(context, index);
					double tt = Double.valueOf(String.valueOf(offsetDp)) / 2048 * 35;
					// Locale.US keeps a dot as the decimal separator, so the Double.valueOf calls
					// on this text parse it; "##.#" drops a trailing zero, e.g. 7.0068 shows as
					// "7".
					df = new DecimalFormat("##.#", new DecimalFormatSymbols(Locale.US));
					tv_sugar_mmol.setText(df.format(tt));
					tv_blood_sugar_commit.setTextColor(getResources().getColor(R.color.white));
					tv_blood_sugar_commit.setBackgroundResource(R.drawable.button_o_green1);
					
					// Night, fasting and before-meal periods: below 4.4 is yellow, 7.8 or more is
					// red, and anything between is green. Example: 17.5 is red.
					if (period.equals("NIGHT") || period.equals("BEFORE_BREAKFAST") || period.equals("BEFORE_LUNCH") || period.equals("BEFORE_DINNER") || period.equals("BEFORE_SLEEP")) {
						if (Double.valueOf(tv_sugar_mmol.getText().toString()) < 4.4) {
							tv_sugar_mmol.setTextColor(BloodSugarInputActivity.this.getResources().getColor(R.color.glu_yellow));
						} else {
							if (Double.valueOf(tv_sugar_mmol.getText().toString()) >= 7.8) {
								tv_sugar_mmol.setTextColor(BloodSugarInputActivity.this.getResources().getColor(R.color.glu_red));
							} else {
								tv_sugar_mmol.setTextColor(BloodSugarInputActivity.this.getResources().getColor(R.color.glu_green));
							}
						}
					}else if (period.equals("TEMPORARY")) {
						if (Double.valueOf(tv_sugar_mmol.getText().toString()) < 4.4) {
							tv_sugar_mmol.setTextColor(BloodSugarInputActivity.this.getResources().getColor(R.color.glu_yellow));
						} else {
							if (Double.valueOf(tv_sugar_mmol.getText().toString()) >= 10) {
								tv_sugar_mmol.setTextColor(BloodSugarInputActivity.this.getResources().getColor(R.color.glu_red));
							} else {
								tv_sugar_mmol.setTextColor(BloodSugarInputActivity.this.getResources().getColor(R.color.glu_green));
							}
						}
					}else {
						if (Double.valueOf(tv_sugar_mmol.getText().toString()) < 5) {
							tv_sugar_mmol.setTextColor(BloodSugarInputActivity.this.getResources().getColor(R.color.glu_yellow));
						} else {
							if (Double.valueOf(tv_sugar_mmol.getText().toString()) >= 10) {
								tv_sugar_mmol.setTextColor(BloodSugarInputActivity.this.getResources().getColor(R.color.glu_red));
							} else {
								tv_sugar_mmol.setTextColor(BloodSugarInputActivity.this.getResources().getColor(R.color.glu_green));
							}
						}
					}	
				}
			}
		});
	}

	/**
	 * Holds the activity weakly so a pending timer or network message does not keep a finished
	 * activity in memory; messages arriving after it is collected are dropped.
	 */
	static class MyHandler extends Handler {
		WeakReference<BloodSugarInputActivity> mActivityReference;

		MyHandler(BloodSugarInputActivity activity) {
			mActivityReference = new WeakReference<>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			final BloodSugarInputActivity activity = mActivityReference.get();
			if (activity != null) {
				msg.getData();
				switch (msg.what) {
				case SET_MG_VALUE:
					DecimalFormat df;
					// mg/dL is the mmol/L text times 18, e.g. 5.5 mmol/L becomes 99.
					double tt = Double.valueOf(activity.tv_sugar_mmol.getText().toString());
					df = new DecimalFormat("##.#");
					activity.tv_sugar_mg.setText(df.format(tt * 18));
					// Colours the mg/dL text with the same thresholds as onScrollChange, always
					// comparing the mmol value rather than the mg figure.
					if (activity.period.equals("NIGHT") || activity.period.equals("BEFORE_BREAKFAST") || activity.period.equals("BEFORE_LUNCH") || activity.period.equals("BEFORE_DINNER") || activity.period.equals("BEFORE_SLEEP")) {
						if (Double.valueOf(activity.tv_sugar_mmol.getText().toString()) < 4.4) {
							activity.tv_sugar_mg.setTextColor(activity.getResources().getColor(R.color.glu_yellow));
						} else {
							if (Double.valueOf(activity.tv_sugar_mmol.getText().toString()) >= 7.8) {
								activity.tv_sugar_mg.setTextColor(activity.getResources().getColor(R.color.glu_red));
							} else {
								activity.tv_sugar_mg.setTextColor(activity.getResources().getColor(R.color.glu_green));
							}
						}
					}else if (activity.period.equals("TEMPORARY")) {
						if (Double.valueOf(activity.tv_sugar_mmol.getText().toString()) < 4.4) {
							activity.tv_sugar_mg.setTextColor(activity.getResources().getColor(R.color.glu_yellow));
						} else {
							if (Double.valueOf(activity.tv_sugar_mmol.getText().toString()) >= 10.0) {
								activity.tv_sugar_mg.setTextColor(activity.getResources().getColor(R.color.glu_red));
							} else {
								activity.tv_sugar_mg.setTextColor(activity.getResources().getColor(R.color.glu_green));
							}
						}
					}else {
						if (Double.valueOf(activity.tv_sugar_mmol.getText().toString()) < 5.0) {
							activity.tv_sugar_mg.setTextColor(activity.getResources().getColor(R.color.glu_yellow));
						} else {
							if (Double.valueOf(activity.tv_sugar_mmol.getText().toString()) >= 10.0) {
								activity.tv_sugar_mg.setTextColor(activity.getResources().getColor(R.color.glu_red));
							} else {
								activity.tv_sugar_mg.setTextColor(activity.getResources().getColor(R.color.glu_green));
							}
						}
					}
					break;
				// Closing the dialog before finish() avoids leaving it shown over a closed screen.
				case SAVE_GLU_SUCCESS:
					Tools.closeProgressDialog();
					activity.finish();
					break;
				// On failure only the dialog closes; the screen stays so the user can try again.
				case SAVE_GLU_ERROR:
					Tools.closeProgressDialog();
					break;
				default:
					break;
				}
			}
		}
	}

	/**
	 * 调用后台保存或更新血糖记录，回调中根据结果通知界面
	 */
	private void saveOrUpdateGlucoseBiz(GlucoseEntity glucose) {
		// Parameter order is user uid, then the record's period, time, uid and value, as saveGlucose takes them.
		final List<Object> params = new ArrayList<Object>(5);
		params.add(TApplication.userInfo.getpUid());
		params.add(glucose.getDayPeriod());
		params.add(glucose.getRecTime());
		params.add(glucose.getGluUid());
		params.add(glucose.getGlucoseMmol());
		AbstractRequestCallback callback = new AbstractRequestCallback() {
			@Override
			public void onSuccess(String result) {
				// Set before the result code is checked, so the main screen is flagged for refresh
				// even when the save is rejected.
				MainActivity.needToRefresh = true;
				// In this path a code of -1 is what counts as a successful save.
				if (ResultParser.getResultCodeFromOlder(result) == -1) {
					Message message = handler.obtainMessage();
					message.what = SAVE_GLU_SUCCESS;
					Long resultValue = ResultParser.getLongValue(result);
					Bundle b = new Bundle();
					b.putLong("resultValue", resultValue);
					message.setData(b);
					handler.sendMessage(message);
					Tools.showInfo(TApplication.instance, "保存成功");
				} else {
					Message message = handler.obtainMessage();
					message.what = SAVE_GLU_ERROR;
					handler.sendMessage(message);
					Tools.showInfo(TApplication.instance, "saveOrUpdateGlucose失败");
				}
			}

			@Override
			public void onFail(Throwable throwable) {
				Message message = handler.obtainMessage();
				message.what = SAVE_GLU_ERROR;
				handler.sendMessage(message);
				Tools.showInfo(TApplication.instance, "网络错误");
			}
		};
		// The request's outcome reaches the UI only through the handler messages sent by the
		// callback above.
		Xutil3Request.getInstance().doBiz(BloodSugarInputActivity.this, "saveOrUpdateGlucose", params, callback);
	}

	/**
	 * 初始化界面并按传过来的数据初始化
	 */
	private void initAndSetView() {
		rl_bar = (RelativeLayout) findViewById(R.id.rl_bar);
		tv_left = (TextView) findViewById(R.id.tv_left);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_right = (TextView) findViewById(R.id.tv_right);
		tv_time = (TextView) findViewById(R.id.tv_time);
		ll_time = (LinearLayout) findViewById(R.id.ll_time);
		tv_date = (TextView) findViewById(R.id.tv_date);
		tv_sugar_mmol = (TextView) findViewById(R.id.tv_sugar_mmol);
		tv_sugar_mg = (TextView) findViewById(R.id.tv_sugar_mg);
		tv_blood_sugar_delete = (TextView) findViewById(R.id.tv_blood_sugar_delete);
		tv_blood_sugar_commit = (TextView) findViewById(R.id.tv_blood_sugar_commit);
		scrollView = (ObservableHorizontalScrollView) findViewById(R.id.ohsv_bloodsugar);
		tv_right.setVisibility(View.GONE);

		// 读取传过来的参数
		Intent intent = this.getIntent();
		Bundle bundle = intent.getExtras();
		// Without a "period" extra the screen behaves as a fasting (BEFORE_BREAKFAST) entry.
		period = bundle.getString("period", "BEFORE_BREAKFAST");
		glucose = (GlucoseEntity) bundle.get("glucose");
		// A passed record that has a time puts the screen in edit mode: time, bar position and
		// values come from it. Otherwise it is a new entry.
		if(glucose != null  &&  glucose.getRecTime() != null) {
			inputTime = new HourMinuteDate(glucose.getRecTime()).getTime();
			// Inverse of the mapping in onScrollChange: 7.0 mmol/L gives 7.0 / 35 * 2048 = 409.6
			// dp, which DensityUtil.dp2px turns into pixels.
			final int pos = DensityUtil.dp2px(this, (float) ((glucose.getGlucoseMmol() / 35) * 2048));
			// Posted to the view's queue so the scroll runs later on the UI thread, after this
			// setup returns and the view can be laid out.
			scrollView.post(new Runnable() {
				@Override
				public void run() {
					scrollView.scrollTo(pos, 0);
				}
			});
			tv_sugar_mmol.setText(String.valueOf(glucose.getGlucoseMmol()));
			// Fills the mg/dL field at once for the existing value instead of waiting for a touch.
			Message message = handler.obtainMessage();
			message.what = SET_MG_VALUE;
			handler.sendMessage(message);
			tv_blood_sugar_commit.setTextColor(getResources().getColor(R.color.white));
			tv_blood_sugar_commit.setBackgroundResource(R.drawable.button_o_green1);
		}else {
			// A new entry takes its time from DateUtil.getEditTime, and the delete button is
			// greyed because there is no saved record.
			inputTime = DateUtil.getEditTime();
			isTheFirstInput = true;
			tv_blood_sugar_delete.setTextColor(getResources().getColor(R.color.gray));
			tv_blood_sugar_delete.setBackgroundResource(R.drawable.button_o_gray1);
		}
		// A period not listed here leaves the title text as the layout defines it.
		if (period.equals("BEFORE_BREAKFAST")) {
			tv_title.setText("空腹血糖");
		} else if (period.equals("AFTER_BREAKFAST")) {
			tv_title.setText("早餐后血糖");
		} else if (period.equals("BEFORE_LUNCH")) {
			tv_title.setText("午餐前血糖");
		} else if (period.equals("AFTER_LUNCH")) {
			tv_title.setText("午餐后血糖");
		} else if (period.equals("BEFORE_DINNER")) {
			tv_title.setText("晚餐前血糖");
		} else if (period.equals("AFTER_DINNER")) {
			tv_title.setText("晚餐后血糖");
		} else if (period.equals("BEFORE_SLEEP")) {
			tv_title.setText("睡前血糖");
		} else if (period.equals("NIGHT")) {
			tv_title.setText("凌晨血糖");
		} else if (period.equals("TEMPORARY")) {
			tv_title.setText("临时血糖");
		}
	}

	/**
	 * Rounds to the nearest dp by adding 0.5 before truncating: 301 px at density 3 is 100.33 +
	 * 0.5 = 100.83, which gives 100.
	 */
	public static int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}
}
