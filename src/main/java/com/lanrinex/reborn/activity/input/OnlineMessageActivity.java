package com.lanrinex.reborn.activity.input;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.TApplication;
import com.lanrinex.reborn.activity.base.AppBaseActivity;
import com.lanrinex.reborn.engine.HourMinuteDate;
import com.lanrinex.reborn.entity.Time4TodoEntity;
import com.lanrinex.reborn.entity.TodoEntity;
import com.lanrinex.reborn.entity.Type4TodoEntity;
import com.lanrinex.reborn.net.HomePageBiz;
import com.lanrinex.reborn.ui.dialog.DateTimePickDialogDialog;
import com.lanrinex.reborn.util.DateUtil;
import com.lanrinex.reborn.util.Tools;

import java.util.ArrayList;
import java.util.Calendar;

public class OnlineMessageActivity extends AppBaseActivity {
	private LinearLayout ll__time_online_mseeage;
	private TextView tv_left;
	private TextView tv_title;
	private TextView tv_time_online_mseeage;
	private TextView tv_online_message_date;
	private EditText ed_online_message_input;
	private TextView tv_online_message;
	private TextView tv_online_message_input_commit;
	/**
	 * Read at commit to build the stamp; set in onStart.
	 */
	public static long time;
	private TodoEntity entity;
	/**
	 * True when an existing record was loaded; commit then carries that record's flags and rec id
	 * over to the new entity.
	 */
	boolean flag = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initVariables() {

	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.activity_online_message);
		setupView();
		setonClick();

	}

	@Override
	protected void loadData() {

	}

	@Override
	protected void onStart() {
		super.onStart();
		// onStart runs each time the activity becomes visible, so the time and text are reloaded
		// from the intent on every start, not only on creation.
		Intent intent = getIntent();
		entity = (TodoEntity) intent.getExtras().get("entity");
		if (entity.getClassname() != null) {
			flag = true;
			time = new HourMinuteDate(entity.getTime().getStamp()).getTime();
			ed_online_message_input.setText(entity.getValues().get(0)
					.getValue());
			// The counter shows the saved message's full length, e.g. 12/255 for a 12-character
			// message.
			tv_online_message.setText(entity.getValues().get(0).getValue()
					.length()
					+ "/255");
		} else {
			time = DateUtil.getEditTime();

		}
		intTime();
	}

	private void setupView() {
		tv_left = (TextView) findViewById(R.id.tv_left);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_time_online_mseeage = (TextView) findViewById(R.id.tv_time_online_mseeage);
		tv_online_message_date = (TextView) findViewById(R.id.tv_online_message_date);
		ll__time_online_mseeage = (LinearLayout) findViewById(R.id.ll__time_online_mseeage);

		tv_online_message_input_commit = (TextView) findViewById(R.id.tv_online_message_input_commit);
		ed_online_message_input = (EditText) findViewById(R.id.ed_online_message_input);
		tv_online_message = (TextView) findViewById(R.id.tv_online_message);
	}

	private void setonClick() {
		tv_left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tv_title.setText("留 言");

		ll__time_online_mseeage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DateTimePickDialogDialog dateTimePicKDialog = new DateTimePickDialogDialog(
						OnlineMessageActivity.this, 7);
				dateTimePicKDialog.dateTimePicKDialog(null, null, null,
						tv_time_online_mseeage, tv_online_message_date);
			}
		});
		ed_online_message_input.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				// The enabled state and background follow the trimmed text, so whitespace-only
				// input counts as empty.
				if (ed_online_message_input.getText().toString().trim()
						.length() > 0) {
					tv_online_message_input_commit.setEnabled(true);
					tv_online_message_input_commit
							.setBackgroundResource(R.drawable.button_o_green1);
				}
				if (ed_online_message_input.getText().toString().trim()
						.length() == 0) {
					tv_online_message_input_commit.setEnabled(false);
					tv_online_message_input_commit
							.setBackgroundResource(R.drawable.green_tran);
				}
				// The counter uses the trimmed length, e.g. "  hi " shows 2/255.
				tv_online_message.setText(ed_online_message_input.getText()
						.toString().trim().length()
						+ "/255");
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		// Commit starts disabled, with the faded background, until the watcher sees non-blank
		// text.
		tv_online_message_input_commit.setEnabled(false);
		tv_online_message_input_commit
				.setBackgroundResource(R.drawable.green_tran);
		tv_online_message_input_commit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// These checks use the untrimmed text: exactly empty input is refused, and so is
				// text longer than 255 characters counting surrounding spaces.
				if ("".equals(ed_online_message_input.getText().toString())) {
					Toast.makeText(OnlineMessageActivity.this, "请输入留言内容",
							Toast.LENGTH_SHORT).show();
				} else if (ed_online_message_input.getText().toString()
						.length() > 255) {
					Toast.makeText(OnlineMessageActivity.this, "字数超过限制",
							Toast.LENGTH_SHORT).show();
				} else {
					Tools.showProgressDialog(OnlineMessageActivity.this,
							"正在提交数据");
					ArrayList<TodoEntity> list = new ArrayList<TodoEntity>();
					// A fresh entity is built instead of reusing the loaded one, and no period is
					// set on its time.
					TodoEntity todoEntity = new TodoEntity();
					todoEntity.setPatientID(TApplication.userInfo.getpUid());
					todoEntity.setClassname("Vitals.other");
					todoEntity.setType("MESSAGE");
					todoEntity.setTitle("留言");
					ArrayList<Type4TodoEntity> values = new ArrayList<Type4TodoEntity>();
					todoEntity.setValues(values);
					Type4TodoEntity type4TodoEntity = new Type4TodoEntity();
					type4TodoEntity.setValue(ed_online_message_input.getText()
							.toString());
					todoEntity.getValues().add(type4TodoEntity);
					// This local variable named time hides the static field, which is why the
					// stamp below names OnlineMessageActivity.time.
					Time4TodoEntity time = new Time4TodoEntity();
					todoEntity.setTime(time);
					todoEntity.getTime().setStamp(
							new HourMinuteDate(OnlineMessageActivity.time).toString());
					// Only the flags and the rec id come from the loaded record; a new message
					// leaves them at the entity's defaults.
					if (flag) {
						todoEntity.setCheckable(entity.getCheckable());
						todoEntity.setChecked(entity.getChecked());
						todoEntity.setEditable(entity.getEditable());
						todoEntity.setRec_id(entity.getRec_id());
					}
					list.add(todoEntity);
					HomePageBiz.savePlanItems(OnlineMessageActivity.this,
							"OnlineMessageActivity", list);
				}
			}
		});
	}

	/**
	 * Hours come from HOUR_OF_DAY, which runs 0–23. Calendar.MONTH is zero-based, hence the +1: a
	 * March date gives 2 + 1 = 3.
	 */
	private void intTime() {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(time);
		tv_time_online_mseeage.setText(Tools
				.$(calendar.get(Calendar.HOUR_OF_DAY))
				+ " : "
				+ Tools.$(calendar.get(Calendar.MINUTE)));
		tv_online_message_date.setText(Tools.$(calendar.get(Calendar.MONTH) + 1)
				+ "月" + Tools.$(calendar.get(Calendar.DATE)) + "日");
	}

}
