/*
 * Runs an inquiry form screen where the user fills several sections (face photos, tongue photos,
 * pulse, symptom self-report, additional photos) and then submits them to the server. init reads
 * an InquiryInfo from the intent. If that InquiryInfo has an id, the screen loads the saved detail
 * and then its photos, fills six per-category image lists and colours each section label green
 * (filled) or gray (empty). Each section row opens another activity under a REQ_ code;
 * onActivityResult replaces the matching list or InquiryInfo fields and rechecks whether commit is
 * allowed. Commit posts the InquiryInfo first, then uploads only the new images under the returned
 * id, then closes this screen and the earlier screens of the flow.
 */
package com.lanrinex.reborn.health;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jakewharton.rxbinding2.view.RxView;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.ImageReqBean;
import com.lanrinex.reborn.bean.InquiryDetail;
import com.lanrinex.reborn.bean.InquiryDetailBean;
import com.lanrinex.reborn.bean.InquiryInfo;
import com.lanrinex.reborn.bean.PhotoBean;
import com.lanrinex.reborn.presenter.BasePresenter;
import com.lanrinex.reborn.util.DialogTipUtil;
import com.lanrinex.reborn.util.callback.CommonCallback_I;
import com.lanrinex.reborn.util.callback.OptionClickCallback_I;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class InquiryFormNewActivity extends BaseActivity
{
	/**
	 * These codes serve as the startActivityForResult request codes and as the permission request
	 * codes given to popupPermissionTip, so onPermissionGet and onActivityResult switch on the
	 * same values.
	 */
	public static final int REQ_FACE = 1;
	public static final int REQ_TONGUE = 2;
	public static final int REQ_PULSE = 3;
	public static final int REQ_SYMPTOM = 4;
	public static final int REQ_ADDITION = 5;

	@BindView(R.id.rl_info) RelativeLayout  mRlInfo;
	@BindView(R.id.iv_back_1) ImageView    mIvBack1;
	@BindView(R.id.rl_face) RelativeLayout    mRlFace;
	@BindView(R.id.rl_tongue) RelativeLayout    mRlTongue;
	@BindView(R.id.rl_pulse) RelativeLayout    mRlPulse;
	@BindView(R.id.rl_shu) RelativeLayout    mRlShu;
	@BindView(R.id.rl_bu) RelativeLayout    mRlBu;
	@BindView(R.id.btn_commit) TextView    mBtnCommit;
	@BindView(R.id.tv_inquiry_tip_1) TextView    mTvInquiryTip1;
	@BindView(R.id.tv_inquiry_tip_2) TextView     mTvInquiryTip2;
	@BindView(R.id.iv_doctor) ImageView mIvDoctor;
	@BindView(R.id.tv_doctor) TextView      mTvDoctor;
	@BindView(R.id.tv_symptom) TextView       mTvSymptom;
	@BindView(R.id.tv_suggest) TextView       mTvSuggest;
	@BindView(R.id.tv_face) TextView     mTvFace;
	@BindView(R.id.tv_tongue) TextView   mTvTongue;
	@BindView(R.id.tv_mai) TextView   mTvMai;
	@BindView(R.id.tv_shu) TextView    mTvShu;
	@BindView(R.id.tv_bu) TextView    mTvBu;

	/**
	 * When true, the commit button first asks for confirmation; it is read from the "supply" extra
	 * and defaults to false.
	 */
	private boolean                      supply;
	/**
	 * Per-category image lists, filled from the server by onInquiryPhotoGet and replaced wholesale
	 * by onActivityResult. Images with a non-null id came from the server; images with a null id
	 * are new and are the only ones uploaded at commit.
	 */
	private ArrayList<ImageReqBean.Image> face    = new ArrayList<>();
	private ArrayList<ImageReqBean.Image> tongue  = new ArrayList<>();
	private ArrayList<ImageReqBean.Image> body    = new ArrayList<>();
	private ArrayList<ImageReqBean.Image> blood   = new ArrayList<>();
	private ArrayList<ImageReqBean.Image> urine   = new ArrayList<>();
	private ArrayList<ImageReqBean.Image> other   = new ArrayList<>();

	private InquiryInfo mInquiryInfo;
	/**
	 * A single upload request kept for the life of the screen; its list is cleared and refilled on
	 * every commit.
	 */
	private ImageReqBean                 mImageReq;
	private String                       doctorUrl;
	private RequestOptions               options;

	@Override
	protected int initLayoutResId()
	{
		return R.layout.activity_inquiry_form_new;
	}

	@Override
	protected BasePresenter initPresenter()
	{
		return null;
	}

	@Override
	protected void init()
	{
		supply = getIntent().getBooleanExtra("supply",false);
		// The "info" extra must be present, since its fields are written to right away. Resetting
		// symptom to an empty list keeps commit disabled until symptoms arrive from the server or
		// from the self-report screen.
		mInquiryInfo = (InquiryInfo)getIntent().getSerializableExtra("info");
		mInquiryInfo.symptom = new ArrayList<>();

		mImageReq = new ImageReqBean();
		mImageReq.list = new ArrayList<>();
		mImageReq.access_session = mAccessSession;

		options = new RequestOptions();
		// Crops the doctor avatar to a circle before Glide draws it into mIvDoctor.
		GlideCircleTransform transform = new GlideCircleTransform();
		options.transform(transform);
		doctorUrl = getIntent().getStringExtra("doctorUrl");
		String doctorName = getIntent().getStringExtra("doctorName");

		Glide.with(this).load(doctorUrl).apply(options).into(mIvDoctor);
		mTvDoctor.setText(doctorName);

		mTvSymptom.setText(mInquiryInfo.disease);

		// Only an existing inquiry (non-null id) loads server data, and a new form starts with
		// empty lists. The id set on mImageReq here is overwritten by the id the commit call
		// returns.
		if (mInquiryInfo.id != null)
		{
			mImageReq.id = mInquiryInfo.id;
			getInquiryDetail(mInquiryInfo.id);
		}

		initClick();
		// Runs with empty lists, so commit starts disabled; it runs again after photos load and
		// after each OK result.
		checkEnable();
	}

	private void initClick()
	{
		// Every click stream keeps only the first click per second, so a double tap cannot open a
		// screen twice or submit twice.
		RxView.clicks(mIvBack1).throttleFirst(1, TimeUnit.SECONDS)
				.subscribe(new Consumer<Object>()
				{
					@Override
					public void accept(Object o) throws Exception
					{
						// The left option leaves, closing FillInDiseaseInfoActivity as well as
						// this screen; the right option does nothing, which keeps the user on the
						// form.
						DialogTipUtil.showSelectDialog(InquiryFormNewActivity.this,R.string.consultation_inquiry_form_not_complete,R.string.confirm_logout,R.string.keep_add,new OptionClickCallback_I()
						{
							@Override
							public void leftClick()
							{
								AppManager.finishActivity(FillInDiseaseInfoActivity.class);
								finish();
							}

							@Override
							public void rightClick()
							{
							}
						});
					}
				});

		// Rows map to actionByPosition positions: face 0, tongue 1, pulse 2, shu 3, bu 4.
		RxView.clicks(mRlFace).throttleFirst(1, TimeUnit.SECONDS)
				.subscribe(new Consumer<Object>()
				{
					@Override
					public void accept(Object o) throws Exception
					{
						actionByPosition(0);
					}
				});

		RxView.clicks(mRlTongue).throttleFirst(1, TimeUnit.SECONDS)
				.subscribe(new Consumer<Object>()
				{
					@Override
					public void accept(Object o) throws Exception
					{
						actionByPosition(1);
					}
				});

		RxView.clicks(mRlPulse).throttleFirst(1, TimeUnit.SECONDS)
				.subscribe(new Consumer<Object>()
				{
					@Override
					public void accept(Object o) throws Exception
					{
						actionByPosition(2);
					}
				});

		RxView.clicks(mRlShu).throttleFirst(1, TimeUnit.SECONDS)
				.subscribe(new Consumer<Object>()
				{
					@Override
					public void accept(Object o) throws Exception
					{
						actionByPosition(3);
					}
				});

		RxView.clicks(mRlBu).throttleFirst(1, TimeUnit.SECONDS)
				.subscribe(new Consumer<Object>()
				{
					@Override
					public void accept(Object o) throws Exception
					{
						actionByPosition(4);
					}
				});

		RxView.clicks(mBtnCommit).throttleFirst(1, TimeUnit.SECONDS)
				.subscribe(new Consumer<Object>()
				{
					@Override
					public void accept(Object o) throws Exception
					{
						// Only in supply mode does a confirmation dialog come first; its right
						// button commits and its left button cancels.
						if (supply)
						{
							DialogTipUtil.showSelectDialog(InquiryFormNewActivity.this,R.string.consultation_confirm_supply,R.string.app_cancel,R.string.app_confirm,new OptionClickCallback_I()
							{
								@Override
								public void rightClick()
								{
									inquiryCommit();
								}

								@Override
								public void leftClick()
								{
								}
							});
						}
						else
							inquiryCommit();
					}
				});
	}

	/**
	 * Loads the saved detail for an inquiry id. Null data or an error shows a failure toast and
	 * finishes the screen, so the form is never shown half-loaded.
	 */
	public void getInquiryDetail(int id)
	{
		mServerApi.getInquiryDetail(mAccessSession,id).compose(RxHttpResponseCompose.<InquiryDetailBean>compose())
				.subscribe(new ProgressDialogSubscriber<InquiryDetailBean>(this)
				{
					@Override public void onNext(InquiryDetailBean inquiryDetailBean)
					{
						super.onNext(inquiryDetailBean);
						if(inquiryDetailBean.data!=null)
							onInquiryDetailGet(inquiryDetailBean.data);
						else
						{
							Toast.makeText(mContext,"获取问诊详情失败",Toast.LENGTH_SHORT).show();
							finish();
						}
					}

					@Override public void onError(Throwable e)
					{
						super.onError(e);
						Toast.makeText(mContext,"获取问诊详情失败",Toast.LENGTH_SHORT).show();
						finish();
					}
				});
	}

	private void onInquiryDetailGet(InquiryDetail inquiryDetail)
	{
		// The doctor comment is formatted into the suggestion string resource and shown only when
		// it is non-empty.
		if(!TextUtils.isEmpty(inquiryDetail.doctor_comment))
			mTvSuggest.setText(String.format(getString(R.string.consultation_doctor_suggest),inquiryDetail.doctor_comment));

		// Pulse counts as filled only when both left and right ids are present. They are then
		// copied, together with remark, into mInquiryInfo so that a later commit sends them back.
		if(!TextUtils.isEmpty(inquiryDetail.left_mai_id) && !TextUtils.isEmpty(inquiryDetail.right_mai_id))
		{
			mTvMai.setBackground(ContextCompat.getDrawable(InquiryFormNewActivity.this,R.drawable.bg_round_corner_green_5));
			mInquiryInfo.left_mai_id = inquiryDetail.left_mai_id;
			mInquiryInfo.right_mai_id = inquiryDetail.right_mai_id;
			mInquiryInfo.remark = inquiryDetail.remark;
		}
		else
			mTvMai.setBackground(ContextCompat.getDrawable(InquiryFormNewActivity.this,R.drawable.bg_text_round_corner_gray_5));

		if(inquiryDetail.symptom!=null && !inquiryDetail.symptom.isEmpty())
		{
			mTvShu.setBackground(ContextCompat.getDrawable(InquiryFormNewActivity.this,R.drawable.bg_round_corner_green_5));
			// Symptoms are appended to the empty list created in init; the commit button state is
			// updated only later, at the end of onInquiryPhotoGet.
			setSymptomData(inquiryDetail.symptom);
		}
		else
			mTvShu.setBackground(ContextCompat.getDrawable(InquiryFormNewActivity.this,R.drawable.bg_text_round_corner_gray_5));

		// Photos are requested only after the detail arrives, so the two calls run one after the
		// other, never in parallel.
		getInquiryPhoto(mInquiryInfo.id);
	}

	/**
	 * Reads entries 1 and 2 of the list as comma-separated strings and appends every part to
	 * mInquiryInfo.symptom. Entry 0 is not read, so the list needs at least three entries. For
	 * example, ["x","a,b",""] adds "a" and "b", and the empty third entry adds nothing.
	 */
	private void setSymptomData(List<String> data)
	{
		String dis = data.get(1);
		if(!TextUtils.isEmpty(dis))
		{
			String[] arr = dis.split(",");
			Collections.addAll(mInquiryInfo.symptom,arr);
		}

		String ans = data.get(2);
		if(!TextUtils.isEmpty(ans))
		{
			String[] arrAns = ans.split(",");
			Collections.addAll(mInquiryInfo.symptom,arrAns);
		}
	}

	private void getInquiryPhoto(int id)
	{
		mServerApi.getInquiryPhoto(mAccessSession,id).compose(RxHttpResponseCompose.<PhotoBean>compose())
				.subscribe(new ProgressDialogSubscriber<PhotoBean>(this)
				{
					@Override public void onNext(PhotoBean photoBean)
					{
						super.onNext(photoBean);
						onInquiryPhotoGet(photoBean);
					}
				});
	}

	private void onInquiryPhotoGet(PhotoBean photoBean)
	{
		// Clearing first means that a repeated load replaces the lists instead of adding
		// duplicates.
		face.clear();
		tongue.clear();
		body.clear();
		blood.clear();
		urine.clear();
		other.clear();

		// The raw cast treats photoBean.data as a list of Photo. Entries with status 0 are
		// skipped. Types map 0 blood, 1 urine, 2 face, 3 tongue, 4 body, 5 other, and any other
		// type is dropped. Each kept image carries its server id, so setImageData will not upload
		// it again.
		List<InquiryDetail.Photo> list = (List) photoBean.data;
		if(list!=null&& !list.isEmpty())
			for(InquiryDetail.Photo p : list)
				if(p.status!=0)
				{
					ImageReqBean.Image image = new ImageReqBean.Image();
					image.type = p.type;
					image.url = p.url;
					image.id = p.id;
					switch (p.type)
					{
						case 0: blood.add(image);break;
						case 1:urine.add(image);break;
						case 2: face.add(image);break;
						case 3: tongue.add(image);break;
						case 4: body.add(image);break;
						case 5: other.add(image);break;
					}
				}

		if(face.isEmpty())
			mTvFace.setBackground(ContextCompat.getDrawable(InquiryFormNewActivity.this,R.drawable.bg_text_round_corner_gray_5));
		else
			mTvFace.setBackground(ContextCompat.getDrawable(InquiryFormNewActivity.this,R.drawable.bg_round_corner_green_5));

		if(tongue.isEmpty())
			mTvTongue.setBackground(ContextCompat.getDrawable(InquiryFormNewActivity.this,R.drawable.bg_text_round_corner_gray_5));
		else
			mTvTongue.setBackground(ContextCompat.getDrawable(InquiryFormNewActivity.this,R.drawable.bg_round_corner_green_5));

		// The bu label turns green if any one of the four addition lists has an image.
		if(body.isEmpty()&&blood.isEmpty()&&urine.isEmpty()&&other.isEmpty())
			mTvBu.setBackground(ContextCompat.getDrawable(InquiryFormNewActivity.this,R.drawable.bg_text_round_corner_gray_5));
		else
			mTvBu.setBackground(ContextCompat.getDrawable(InquiryFormNewActivity.this,R.drawable.bg_round_corner_green_5));

		checkEnable();
	}

	/**
	 * Posts the whole mInquiryInfo; the Integer the server returns becomes the inquiry id that the
	 * image upload uses.
	 */
	private void inquiryCommit()
	{
		mServerApi.inquiryCommit(mInquiryInfo).compose(RxHttpResponseCompose.<Integer>compose())
				.subscribe(new ProgressDialogSubscriber<Integer>(this)
				{
					@Override public void onNext(Integer integer)
					{
						super.onNext(integer);
						inquiryImageCommit(integer);
					}
				});
	}

	private void inquiryImageCommit(Integer integer)
	{
		// The id returned by commit replaces any earlier id, so images always attach to the
		// inquiry just saved.
		mImageReq.id = integer;
		mImageReq.list.clear();

		// The order of these calls sets the order of images in the upload list: face, tongue,
		// blood, urine, body, other.
		setImageData(face);
		setImageData(tongue);
		setImageData(blood);
		setImageData(urine);
		setImageData(body);
		setImageData(other);

		// With no new images the upload is skipped. Both paths end in the same completion dialog,
		// which closes four earlier screens, sets RESULT_OK and finishes.
		if (!mImageReq.list.isEmpty())
			mServerApi.inquiryImageCommit(mImageReq).compose(RxHttpResponseCompose.compose())
					.subscribe(new ProgressDialogSubscriber<Object>(this)
					{
						@Override public void onNext(Object o)
						{
							super.onNext(o);
							DialogTipUtil.showIKnowWithTitleGreen(InquiryFormNewActivity.this,getString(R.string.consultation_inquiry_form_complete_title),getString(R.string.consultation_inquiry_form_complete), new CommonCallback_I()
							{
								@Override public void onSuccess(String data)
								{
									AppManager.finishActivity(FillInDiseaseInfoActivity.class);
									AppManager.finishActivity(DoctorDetailActivity.class);
									AppManager.finishActivity(DiseaseDetailActivity.class);
									AppManager.finishActivity(DiseaseListActivity.class);
									setResult(RESULT_OK);
									finish();
								}
							});
						}
					});
		else
			DialogTipUtil.showIKnowWithTitleGreen(this,getString(R.string.consultation_inquiry_form_complete_title),getString(R.string.consultation_inquiry_form_complete), new CommonCallback_I()
			{
				@Override public void onSuccess(String data)
				{
					AppManager.finishActivity(FillInDiseaseInfoActivity.class);
					AppManager.finishActivity(DoctorDetailActivity.class);
					AppManager.finishActivity(DiseaseDetailActivity.class);
					AppManager.finishActivity(DiseaseListActivity.class);
					setResult(RESULT_OK);
					finish();
				}
			});
	}

	/**
	 * Queues only images whose id is null, meaning images not loaded from the server. Example: if
	 * face holds a server photo with id 7 and one new photo, only the new photo is added.
	 */
	private void setImageData(List<ImageReqBean.Image> list)
	{
		if(!list.isEmpty())
			for(ImageReqBean.Image image : list)
				if(image.id == null)
					mImageReq.list.add(image);
	}

	/**
	 * Commit needs at least one face image, at least one tongue image and a non-empty symptom
	 * list. Pulse and the additional photos do not affect the button.
	 */
	private void checkEnable()
	{
		if(face.isEmpty()||tongue.isEmpty()||mInquiryInfo.symptom==null||mInquiryInfo.symptom.isEmpty())
			mBtnCommit.setEnabled(false);
		else
			mBtnCommit.setEnabled(true);
	}

	/**
	 * Positions 0, 1 and 4 open photo screens and need WRITE_EXTERNAL_STORAGE. Without it,
	 * popupPermissionTip is called with the matching REQ code, and onPermissionGet opens the same
	 * screen once permission is granted. Positions 2 and 3 open directly.
	 */
	private void actionByPosition(int pos)
	{
		Intent intent = new Intent();
		// Every target screen receives doctorUrl, and the photo screens also receive the current
		// lists so that they can return edited copies.
		intent.putExtra("doctorUrl",doctorUrl);
		switch (pos)
		{
			case 0:
			{
				if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
						== PackageManager.PERMISSION_GRANTED)
				{
					intent.setClass(this,ConsultationPhotoListActivity.class);
					intent.putExtra("req",REQ_FACE);
					intent.putExtra("image",face);
					startActivityForResult(intent,REQ_FACE);
				}
				else
					popupPermissionTip(Manifest.permission.WRITE_EXTERNAL_STORAGE,R.string.permission_image,REQ_FACE);
				break;
			}
			case 1:
			{
				if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
						== PackageManager.PERMISSION_GRANTED)
				{
					intent.setClass(this,ConsultationPhotoListActivity.class);
					intent.putExtra("req",REQ_TONGUE);
					intent.putExtra("image",tongue);
					startActivityForResult(intent,REQ_TONGUE);
				}
				else
					popupPermissionTip(Manifest.permission.WRITE_EXTERNAL_STORAGE,R.string.permission_image,REQ_TONGUE);
				break;
			}
			case 2:
			{
				intent.setClass(this,MeasureEpidemicMainActivity.class);
				intent.putExtra("req",REQ_PULSE);
				startActivityForResult(intent,REQ_PULSE);
				break;
			}
			case 3:
			{
				intent.setClass(this,PatientSelfReportActivity.class);
				intent.putExtra("req",REQ_SYMPTOM);
				// The whole mInquiryInfo is passed as the "inquiry" extra; the result comes back
				// as separate "symptom" and "remark" extras.
				intent.putExtra("inquiry",mInquiryInfo);
				startActivityForResult(intent,REQ_SYMPTOM);
				break;
			}
			case 4:
			{
				if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
						== PackageManager.PERMISSION_GRANTED)
				{
					intent.setClass(this,InquiryFormAdditionActivity.class);
					intent.putExtra("req",REQ_ADDITION);
					intent.putExtra("blood",blood);
					intent.putExtra("urine",urine);
					intent.putExtra("body",body);
					intent.putExtra("other",other);
					startActivityForResult(intent,REQ_ADDITION);
				}
				else
					popupPermissionTip(Manifest.permission.WRITE_EXTERNAL_STORAGE,R.string.permission_image,REQ_ADDITION);
				break;
			}
		}
	}

	/**
	 * This must stay in step with the photo branches of actionByPosition.
	 */
	@Override
	protected void onPermissionGet(int request)
	{
		Intent intent = new Intent();
		intent.putExtra("doctorUrl",doctorUrl);
		// Only the three codes passed to popupPermissionTip have a branch; any other code leaves
		// the intent unused.
		switch (request)
		{
			case REQ_FACE:
			{
				intent.setClass(this,ConsultationPhotoListActivity.class);
				intent.putExtra("req",REQ_FACE);
				intent.putExtra("image",face);
				startActivityForResult(intent,REQ_FACE);
				break;
			}
			case REQ_TONGUE:
			{
				intent.setClass(this,ConsultationPhotoListActivity.class);
				intent.putExtra("req",REQ_TONGUE);
				intent.putExtra("image",tongue);
				startActivityForResult(intent,REQ_TONGUE);
				break;
			}
			case REQ_ADDITION:
			{
				intent.setClass(this,InquiryFormAdditionActivity.class);
				intent.putExtra("req",REQ_ADDITION);
				intent.putExtra("blood",blood);
				intent.putExtra("urine",urine);
				intent.putExtra("body",body);
				intent.putExtra("other",other);
				startActivityForResult(intent,REQ_ADDITION);
				break;
			}
		}
	}

	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// A result other than RESULT_OK leaves all state unchanged and skips checkEnable.
		if(resultCode == RESULT_OK)
		{
			switch (requestCode)
			{
				case REQ_FACE:
				{
					Log.w("InquiryFormNewActivity","REQ_FACE");
					// The returned list replaces the old one, deletions included; on RESULT_OK,
					// data and the "image" extra are expected to be present.
					face = (ArrayList<ImageReqBean.Image>)data.getSerializableExtra("image");
					if(face.isEmpty())
						mTvFace.setBackground(ContextCompat.getDrawable(InquiryFormNewActivity.this,R.drawable.bg_text_round_corner_gray_5));
					else
						mTvFace.setBackground(ContextCompat.getDrawable(InquiryFormNewActivity.this,R.drawable.bg_round_corner_green_5));

					Log.w("InquiryFormNewActivity","face:"+(face==null));
					if(face!=null)
						for(ImageReqBean.Image s : face)
							Log.w("InquiryFormNewActivity","face:"+s.toString());
					break;
				}
				case REQ_TONGUE:
				{
					Log.w("InquiryFormNewActivity","REQ_TONGUE");
					// The tongue list is replaced just as face is, and its label colour follows
					// whether the new list is empty.
					tongue = (ArrayList<ImageReqBean.Image>)data.getSerializableExtra("image");

					Log.w("InquiryFormNewActivity","tongue:"+(tongue==null));
					if(tongue.isEmpty())
						mTvTongue.setBackground(ContextCompat.getDrawable(InquiryFormNewActivity.this,R.drawable.bg_text_round_corner_gray_5));
					else
						mTvTongue.setBackground(ContextCompat.getDrawable(InquiryFormNewActivity.this,R.drawable.bg_round_corner_green_5));

					if(tongue!=null)
						for(ImageReqBean.Image s : tongue)
							Log.w("InquiryFormNewActivity","tongue:"+s.toString());
					break;
				}
				case REQ_PULSE:
				{
					// Without data the earlier pulse ids stay as they were; the label turns green
					// only when both sides are non-empty.
					if(data!=null)
					{
						mInquiryInfo.left_mai_id = data.getStringExtra("left");
						mInquiryInfo.right_mai_id = data.getStringExtra("right");
					}

					if(TextUtils.isEmpty(mInquiryInfo.left_mai_id)||TextUtils.isEmpty(mInquiryInfo.right_mai_id))
						mTvMai.setBackground(ContextCompat.getDrawable(InquiryFormNewActivity.this,R.drawable.bg_text_round_corner_gray_5));
					else
						mTvMai.setBackground(ContextCompat.getDrawable(InquiryFormNewActivity.this,R.drawable.bg_round_corner_green_5));

					break;
				}
				case REQ_SYMPTOM:
				{
					// The symptom list and remark are replaced outright, and a null list makes
					// checkEnable disable commit.
					mInquiryInfo.symptom = data.getStringArrayListExtra("symptom");
					mInquiryInfo.remark = data.getStringExtra("remark");

					if(mInquiryInfo.symptom==null || mInquiryInfo.symptom.isEmpty())
						mTvShu.setBackground(ContextCompat.getDrawable(InquiryFormNewActivity.this,R.drawable.bg_text_round_corner_gray_5));
					else
						mTvShu.setBackground(ContextCompat.getDrawable(InquiryFormNewActivity.this,R.drawable.bg_round_corner_green_5));
					break;
				}
				case REQ_ADDITION:
				{
					Log.w("InquiryFormNewActivity","REQ_ADDITION");
					// All four addition lists are replaced together from one result; each extra is
					// expected to be present because isEmpty is called on each.
					blood = (ArrayList<ImageReqBean.Image>)data.getSerializableExtra("blood");
					urine = (ArrayList<ImageReqBean.Image>)data.getSerializableExtra("urine");
					body = (ArrayList<ImageReqBean.Image>)data.getSerializableExtra("body");
					other = (ArrayList<ImageReqBean.Image>)data.getSerializableExtra("other");

					if(body.isEmpty() && blood.isEmpty() && urine.isEmpty() && other.isEmpty())
						mTvBu.setBackground(ContextCompat.getDrawable(InquiryFormNewActivity.this,R.drawable.bg_text_round_corner_gray_5));
					else
						mTvBu.setBackground(ContextCompat.getDrawable(InquiryFormNewActivity.this,R.drawable.bg_round_corner_green_5));

					if(blood!=null)
						for(ImageReqBean.Image s : blood)
							Log.w("InquiryFormNewActivity","blood:"+s.toString());
					if(urine!=null)
						for(ImageReqBean.Image s : urine)
							Log.w("InquiryFormNewActivity","urine:"+s.toString());
					if(body!=null)
						for(ImageReqBean.Image s : body)
							Log.w("InquiryFormNewActivity","body:"+s.toString());
					if(other!=null)
						for(ImageReqBean.Image s : other)
							Log.w("InquiryFormNewActivity","other:"+s.toString());
					break;
				}
			}
			// Rechecks commit after any OK result, because only face, tongue and symptom changes
			// can change the outcome.
			checkEnable();
		}
	}
}
