/*
 * Final guide screen: collects the user's name and an optional portrait, then saves the patient
 * and medical record passed in by earlier screens. Tapping next stores the typed name on the
 * patient and sends both objects through the updatePatientInfo request. The request callback
 * reports the outcome to MyHandler as a message. On success the handler opens MainActivity, stores
 * login state and closes the guide screens; on failure it only dismisses the progress dialog.
 * Tapping the head image opens a photo picker; the picked photo is compressed, uploaded, and its
 * key is then sent through updatePortrait.
 */
package com.lanrinex.reborn.activity.guideInput;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.lidroid.xutils.BitmapUtils;
import com.lling.photopicker.PhotoPickerActivity;
import com.lanrinex.api.ErrorCode;
import com.lanrinex.orm.MedicalRecord;
import com.lanrinex.orm.Patient;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.TApplication;
import com.lanrinex.reborn.activity.MainActivity;
import com.lanrinex.reborn.activity.base.ActivityCollector;
import com.lanrinex.reborn.activity.base.AppBaseActivity;
import com.lanrinex.reborn.net.Upload.UploadFilesUtil;
import com.lanrinex.reborn.net.Xutil3Request;
import com.lanrinex.reborn.net.parser.ResultParser;
import com.lanrinex.reborn.health.SPUtil;
import com.lanrinex.reborn.util.Tools;
import com.van.fanyu.library.Compresser;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class HeadAndNameActivity extends AppBaseActivity {
	/**
	 * Handler 消息传递 更新成功
	 */
    public static final int UPDATE_PATIENT_INFO_SUCCESS = 0;
	/**
	 * Handler 消息传递 更新失败
	 */
	public static final int UPDATE_PATIENT_INFO_ERROR = 1;
	private ImageView head_iv;
	private EditText add_content;
	Patient patient;
	MedicalRecord mRecord;
	private TextView tv_next;
	/**
	 * Request code for the photo picker; onActivityResult acts only on this code together with
	 * RESULT_OK.
	 */
	public static final int PICK_PHOTO = 1;
	public static final int CROPPER_PHOTO = 2;
	/**
	 * Gender type from the previous screen, where 1 or 2 selects a blue or red button; defaults to
	 * 1 when absent.
	 */
	private int type;

	/**
	 * Request callbacks post their outcome here instead of changing the screen directly.
	 */
	public MyHandler handler = new MyHandler(this);

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initVariables() {
		Intent intent = getIntent();
		Bundle b=intent.getExtras();
		patient = (Patient)b.getSerializable("patient");
		mRecord =  (MedicalRecord)b.getSerializable("mRecord");
		// setupView reads this value, so it depends on this method running before initViews.
		this.type = b.getInt("type", 1);
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.activity_head_and_name);
		setupView();
		setupListener();
	}

	@Override
	protected void loadData() {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
        // Drops messages still queued after the activity is gone, so a late save result does not
        // open MainActivity.
        handler.removeCallbacksAndMessages(null);
	}

	/**
	 * 静态Handler内部类，避免出现handler内存泄露的情况
	 */
	static class MyHandler extends Handler {
		//WeakReference to the outer class's instance.
		WeakReference<Activity> mActivityReference;

		MyHandler(Activity activity) {
			mActivityReference = new WeakReference<Activity>(activity); }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The handler holds only a weak reference, so the activity may already be collected,
            // and then the message is ignored.
            final Activity activity = mActivityReference.get();
            if(activity != null)
            {
                switch (msg.what) {
                    case  UPDATE_PATIENT_INFO_SUCCESS:
                        // On success the login state is persisted: the current user id and the
                        // isLogin flag go to SPUtil, and the guide activities registered with
                        // ActivityCollector are removed before the dialog closes.
                        Intent intent = new Intent(activity, MainActivity.class);
                        activity.startActivity(intent);
                        SPUtil.setParam(activity, "currentUser", TApplication.userInfo.getId());
                        SPUtil.setParam(activity, "isLogin", true);
                        ActivityCollector.removeGuides();
                        Tools.closeProgressDialog();
                        break;
					case  UPDATE_PATIENT_INFO_ERROR:
						Tools.closeProgressDialog();
						break;
                    default:
                        break;
                }
            }
        }
	}



	private void setupListener() {
		head_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(HeadAndNameActivity.this, PhotoPickerActivity.class);
				intent.putExtra("is_show_camera", true);
				intent.putExtra("select_mode", 0);
				startActivityForResult(intent, PICK_PHOTO);
			}
		});
		tv_next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The name is read at tap time; an empty field is stored as an empty string.
				patient.setPName(add_content.getText().toString());
				// The dialog stays up until MyHandler handles the success or error message.
				Tools.showProgressDialog(HeadAndNameActivity.this, "正在保存您的信息");
				updatePatientInfoBiz();
			}
		});
	}

	/**
	 *更新用户信息
	 */
	private void updatePatientInfoBiz() {
		// The server call takes the patient first and the medical record second.
		List<Object> params = new ArrayList<>(2);
		params.add(patient);
		params.add(mRecord);
		AbstractRequestCallback callback = new AbstractRequestCallback() {
			@Override
			public void onSuccess(String result) {
				try{
					// Only ErrorCode.OK counts as success. SAVE_FAILED, any other code and a parse
					// exception each show a toast and send the error message.
					int resultcode = ResultParser.getResultCodeFromOlder(result);
					if(resultcode== ErrorCode.OK.intValue())
					{
						MainActivity.needToRefresh = true;
						Message message = handler.obtainMessage();
						message.what = UPDATE_PATIENT_INFO_SUCCESS;
						handler.sendMessage(message);
					}else if(resultcode==ErrorCode.SAVE_FAILED.intValue()){
						Tools.showInfo(TApplication.instance, "个人信息保存失败");
						Message message = handler.obtainMessage();
						message.what = UPDATE_PATIENT_INFO_ERROR;
						handler.sendMessage(message);
					}else
					{
						Tools.showInfo(TApplication.instance, "保存失败");
						Message message = handler.obtainMessage();
						message.what = UPDATE_PATIENT_INFO_ERROR;
						handler.sendMessage(message);
					}
				}catch (Exception e){
					e.printStackTrace();
					Tools.showInfo(TApplication.instance, "保存失败");
					Message message = handler.obtainMessage();
					message.what = UPDATE_PATIENT_INFO_ERROR;
					handler.sendMessage(message);
				}

			}

			@Override
			public void onFail(Throwable caught) {
				// Beyond what the base onFail does, a failure only closes the dialog through the
				// handler.
				super.onFail(caught);
				Message message = handler.obtainMessage();
				message.what = UPDATE_PATIENT_INFO_ERROR;
				handler.sendMessage(message);
			}
		};
		Xutil3Request.getInstance().doBiz(this,"updatePatientInfo", params , callback);


	}

	private void setupView() {
		head_iv = (ImageView) findViewById(R.id.head_iv);
		ImageView back_iv = (ImageView) findViewById(R.id.back_iv);
		add_content = (EditText) findViewById(R.id.add_content);
		back_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tv_next = (TextView) findViewById(R.id.tv_next);
		tv_next.setText("完  成");
		// Any type other than 1 or 2 leaves the layout's default button background.
		if (type == 1) {
			tv_next.setBackgroundResource(R.drawable.user_blue_btn);
		} else if (type == 2) {
			tv_next.setBackgroundResource(R.drawable.user_red_btn);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == PICK_PHOTO && resultCode == RESULT_OK) {
			// Only the first picked path is used.
			ArrayList<String> result = data.getStringArrayListExtra("picker_result");
			File file = new File(result.get(0));
			final Integer quality;
			// Integer division gives whole megabytes. A 1.5 MB file (1572864 bytes) yields 1 and
			// is compressed at quality 50, while a 900 KB file yields 0 and keeps quality 100.
			int pictureSize = (int) (file.length() / 1024 / 1024);
			if (pictureSize >= 1) {
				quality = new Integer(50);
			} else {
				quality = new Integer(100);
			}
			Tools.showProgressDialog(this, "正在上传中");
			// The key is generated before compression and later passed to updatePortraitBiz, so
			// the uploaded object and the stored portrait use the same key.
			final String key = UploadFilesUtil.getFileKey(0);
			String oldPath = result.get(0);
			final Compresser compresser = new Compresser(quality, oldPath);
			compresser.doCompress(new Compresser.CompleteListener() {
				@Override
				public void onSuccess(final String newPath) {
					try {
						// The compressed copy is deleted after the upload succeeds or fails. UI
						// work from the upload callbacks is posted back with runOnUiThread.
						UploadFilesUtil.uploadPic(HeadAndNameActivity.this, key, newPath, null, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
							@Override
							public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult) {
								File file = new File(newPath);
								file.delete();
								HeadAndNameActivity.this.runOnUiThread(new Runnable() {
									public void run() {
										updatePortraitBiz(key);
									}
								});
							}

							@Override
							public void onFailure(PutObjectRequest putObjectRequest, ClientException e, ServiceException e1) {
								HeadAndNameActivity.this.runOnUiThread(new Runnable() {
									public void run() {
										File file = new File(newPath);
										file.delete();
										Tools.closeProgressDialog();
										Tools.showInfo(HeadAndNameActivity.this, "上传失败");
									}
								});
							}
						});
					} catch (ClientException e) {
						// Each exception branch closes the progress dialog that was opened before
						// compression.
						HeadAndNameActivity.this.runOnUiThread(new Runnable() {
							public void run() {
								Tools.closeProgressDialog();
								Tools.showInfo(HeadAndNameActivity.this, "上传错误：网络错误");
							}
						});
						e.printStackTrace();
					} catch (ServiceException e) {
						HeadAndNameActivity.this.runOnUiThread(new Runnable() {
							public void run() {
								Tools.closeProgressDialog();
								Tools.showInfo(HeadAndNameActivity.this, "上传失败");
							}
						});
						e.printStackTrace();
					}
				}
			});
		}
	}

	/**
	 * 更换头像
	 *
	 * @param url
	 */
	private void updatePortraitBiz(final String url) {
		List<Object> params = new ArrayList<>(2);
		// Sent as the account uid followed by the uploaded file key.
		params.add(TApplication.userInfo.getAccUid());
		params.add(url);
		// 匿名内部类.
		AbstractRequestCallback callback = new AbstractRequestCallback() {
			@Override
			public void onSuccess(String result) {
				// This call treats only a result code of -1 as success.
				if (ResultParser.getResultCodeFromOlder(result) == -1) {
					// Cache entries for the portrait URL are cleared before display, so the image
					// view loads the newly uploaded picture instead of a cached one.
					BitmapUtils bitmapUtils = new BitmapUtils(HeadAndNameActivity.this);
					bitmapUtils.clearCache("http://files.example/" + url);
					bitmapUtils.clearDiskCache("http://files.example/" + url);
					bitmapUtils.clearMemoryCache("http://files.example/" + url);
					bitmapUtils.display(head_iv, "http://files.example/" + url);
					MainActivity.needToRefresh = true;
					Tools.showInfo(HeadAndNameActivity.this, "头像修改成功");
					Tools.closeProgressDialog();
				} else {
					Tools.showInfo(TApplication.instance, "修改失败");
					Tools.closeProgressDialog();
				}
			}
		};
		Xutil3Request.getInstance().doBiz(this, "updatePortrait", params, callback);

	}

}
