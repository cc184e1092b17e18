/*
 * Edits the signed-in patient's profile. It fills the screen from the shared TApplication.userInfo
 * and lets each row be changed through a spinner, an input dialog or a date picker. On save it
 * copies the shown values into an Account, a Patient and a MedicalRecord, mirrors them into
 * userInfo, and sends both records through Xutil3Request. The save result comes back as a
 * SAVE_PATIENT_SUCCESS or ACTION_ERROR broadcast; MyReceiver, registered in loadData, uses it to
 * close the progress dialog and, on success, to finish the screen. Picking a portrait runs a
 * separate chain: photo picker, compression, upload under a generated key, then updatePortrait
 * with that key.
 */
package com.lanrinex.reborn.activity.setting;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.lidroid.xutils.BitmapUtils;
import com.lling.photopicker.PhotoPickerActivity;
import com.lanrinex.api.ErrorCode;
import com.lanrinex.common.Account;
import com.lanrinex.orm.MedicalRecord;
import com.lanrinex.orm.Patient;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.TApplication;
import com.lanrinex.reborn.activity.MainActivity;
import com.lanrinex.reborn.activity.base.AppBaseActivity;
import com.lanrinex.reborn.listener.MyCallBack;
import com.lanrinex.reborn.net.Upload.UploadFilesUtil;
import com.lanrinex.reborn.net.Xutil3Request;
import com.lanrinex.reborn.net.parser.ResultParser;
import com.lanrinex.reborn.ui.dialog.IllYearsInputDialog;
import com.lanrinex.reborn.ui.dialog.InputEtDialog;
import com.lanrinex.reborn.util.StrFormatUtil;
import com.lanrinex.reborn.util.Tools;
import com.van.fanyu.library.Compresser;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 *功能概述：个人信息修改
 **/
public class PersonalInfoActivity extends AppBaseActivity implements DatePickerDialog.OnDateSetListener {
    /**
     * Name, height, allergy, infection and diabetes-years labels are read back on save, so each
     * edit path must end by writing into one of them.
     */
    private TextView tv_height;
    private TextView tv_name;
    private TextView tv_gender;
    private TextView tv_blood_type;
    private TextView tv_diabetes_type;
    private TextView tv_diabetes_years;
    private TextView tv_allergy;
    private TextView tv_infection;
    private TextView tv_right_commit;
    /**
     * Each spinner is filled from a string-array resource. On save, its selected item is what gets
     * sent, and the matching tv_ label only echoes that selection.
     */
    private Spinner sp_sex;
    private Spinner sp_blood_type;
    private Spinner sp_diabetes_type;

    /**
     * Shows the birthday as text. On save the text is parsed with the pattern yyyy-MM-dd, and the
     * text 2000/01/01 is treated as no birthday chosen.
     */
    private TextView btn_select_birth;

    private LinearLayout ll_diabetes_years;
    private LinearLayout ll_vip_info;
    /**
     * Snapshots of the view contents, taken when the save button is pressed and used only to build
     * that request.
     */
    private String mHeight;
    private String mName;
    private String mSex;
    private String mBloodType;
    private String mDiabetesType;
    private String mDiabetesYears;
    private String mAllergyHistory;
    private String mInfection;
    private String mBirthday;
    /**
     * Holds the picker built by showDataPickerDialog; a new one is created each time the birthday
     * row is tapped.
     */
    private DatePickerDialog dialog;
    /**
     * Request code for the photo picker. onActivityResult acts only on results that carry this
     * code together with RESULT_OK.
     */
    public static final int PICK_PHOTO = 1;
    public static final int CROPPER_PHOTO = 2;

    /**
     * Year and zero-based month last used to open the date picker.
     */
    private int mYear,mMonth;

    /**
     * Static handle to the current instance, used for the incomplete-input toast. onDestroy clears
     * it only while it still points at the instance being destroyed, so a newer instance's value
     * is kept.
     */
    private static Context mContext;
    private LinearLayout ll_root;
    private ImageView iv_change_imgae;
    private Button btn_complete;
    private ImageView iv_back;
    /**
     * Request objects reused across saves: each save overwrites their fields instead of building
     * new ones, with mr carrying patient and patient carrying mAccount.
     */
    private Patient patient = new Patient();
    private Account mAccount = new Account();
    private String userName = "";
    private MedicalRecord mr = new MedicalRecord();

    /**
     * Only defers to the base class; setup is done in the initViews and loadData overrides.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The layout must be set before initView looks up views, and initView must run before
        // setListener because the listeners use the fields it assigns.
        setContentView(R.layout.activity_personal_info);
        initView();
        setListener();
    }

    @Override
    protected void loadData() {
        // Registers the receiver that ends the save flow. Without it, nothing reacting to the
        // result broadcast would close the progress dialog shown on save.
        registBroadcastReceiver();
    }

    /**
     * 注册广播
     */

    private void registBroadcastReceiver() {
        // One receiver is registered under two filters, so the single unregisterReceiver call in
        // onDestroy removes both registrations.
        receiver = new MyReceiver();
        IntentFilter errorFilter = new IntentFilter("ACTION_ERROR");
        IntentFilter saveFilter = new IntentFilter("SAVE_PATIENT_SUCCESS");
        registerReceiver(receiver,errorFilter);
        registerReceiver(receiver,saveFilter);
    }

    /**
     * 初始化控件
     */

    protected void initView() {
        // Fills the views from TApplication.userInfo. Each stored field is applied only when it is
        // non-null, so missing values leave the layout defaults in place.
        mContext = this;
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("个人信息");

        ImageView iv_right = (ImageView) findViewById(R.id.iv_right);
        iv_right.setVisibility(View.GONE);

        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setImageResource(R.drawable.icon_back);

        tv_right_commit = (TextView) findViewById(R.id.tv_right);
        tv_right_commit.setVisibility(View.VISIBLE);
        tv_right_commit.setText("保存");

        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_height = (TextView) findViewById(R.id.tv_height);
        tv_allergy = (TextView) findViewById(R.id.tv_allergy);
        tv_infection = (TextView) findViewById(R.id.tv_infection);

        tv_blood_type = (TextView) findViewById(R.id.tv_blood_type);
        sp_blood_type = (Spinner) findViewById(R.id.sp_blood_type);

        ArrayAdapter adapter = new ArrayAdapter(this, R.layout.item_spiner_personal_info ,
                getResources().getStringArray(R.array.blood_type));
        sp_blood_type.setAdapter(adapter);
        // Copies the chosen entry's text into the visible label. Android also reports the initial
        // selection after layout, so the label is filled before any user choice, and the later
        // setSelection calls update it the same way.
        sp_blood_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                TextView tv = (TextView) view;
                tv_blood_type.setText(tv.getText().toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        tv_gender = (TextView) findViewById(R.id.tv_gender);
        sp_sex = (Spinner) findViewById(R.id.sp_sex);
        ArrayAdapter adapter2 = new ArrayAdapter(this, R.layout.item_spiner_personal_info ,
                getResources().getStringArray(R.array.sex));
        sp_sex.setAdapter(adapter2);
        sp_sex.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                TextView tv = (TextView) view;
                tv_gender.setText(tv.getText().toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        tv_diabetes_type = (TextView) findViewById(R.id.tv_diabetes_type);
        sp_diabetes_type = (Spinner) findViewById(R.id.sp_diabetes_type);
        ArrayAdapter adapter3 = new ArrayAdapter(this, R.layout.item_spiner_personal_info ,
                getResources().getStringArray(R.array.diabetes_type));
        sp_diabetes_type.setAdapter(adapter3);
        sp_diabetes_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                TextView tv = (TextView) view;
                tv_diabetes_type.setText(tv.getText().toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        ll_diabetes_years = (LinearLayout) findViewById(R.id.ll_diabetes_years);
        tv_diabetes_years = (TextView) findViewById(R.id.tv_diabetes_years);

        btn_select_birth = (TextView) findViewById(R.id.btn_select_birth);
        iv_change_imgae = (ImageView) findViewById(R.id.iv_change_imgae);
        // The portrait is loaded only when a portrait key is stored, by appending that key to the
        // fixed storage base address that updatePortraitBiz also uses.
        if (TApplication.userInfo.getPortraitUrl() != null) {
            BitmapUtils bitmapUtils = new BitmapUtils(this);
            bitmapUtils.display(iv_change_imgae,"http://portrait-storage.example/" + TApplication.userInfo.getPortraitUrl());
        }
        ll_vip_info = (LinearLayout) findViewById(R.id.ll_vip_info);
        TextView tv_vip = (TextView) findViewById(R.id.tv_vip);
        // A vip value of 0 shows 否; any other value shows 是.
        if (TApplication.userInfo.getVip() == 0) {
            tv_vip.setText("否");
        } else {
            tv_vip.setText("是");
        }


        ll_root = (LinearLayout) findViewById(R.id.ll_root);
        btn_complete = (Button) findViewById(R.id.btn_complete);
        btn_complete.setVisibility(View.GONE);

        tv_height.setText("165");   //用来防空指针

        if (TApplication.userInfo.getpName() != null) {
            tv_name.setText(TApplication.userInfo.getpName());
        }

        if (TApplication.userInfo.getGender() != null) {
            // Tools maps the stored gender string to a position in the sex array. setSelection
            // then triggers the spinner listener, which updates tv_gender.
            sp_sex.setSelection(Tools.getIntByStringGender(TApplication.userInfo.getGender()));
        }

        if (TApplication.userInfo.getBirthday() != null) {
            // Stored birthdays may carry a time part after a space, and only the date is shown:
            // 1990-05-12 00:00:00 becomes 1990-05-12. A value without a space is shown as it is.
            btn_select_birth.setText(TApplication.userInfo.getBirthday().split(" ")[0]);
        }

        if (TApplication.userInfo.getHeight() != null) {
            tv_height.setText(TApplication.userInfo.getHeight());
        }

        if (TApplication.userInfo.getBloodType() != null) {
            // Blood type and diabetes type are restored the same way, through their own Tools
            // lookups.
            sp_blood_type.setSelection(Tools.getIntByStringBloodType(TApplication.userInfo.getBloodType()));
        }

        if (TApplication.userInfo.getDiabetesType() != null) {
            sp_diabetes_type.setSelection(Tools.getIntByStringDiabetesType(TApplication.userInfo.getDiabetesType()));
        }

        if (TApplication.userInfo.getAllergy() != null) {
            tv_allergy.setText(TApplication.userInfo.getAllergy());
        }

        if (TApplication.userInfo.getInfectiousDiseases() != null) {
            tv_infection.setText(TApplication.userInfo.getInfectiousDiseases());
        }



        // Maps the stored years to the labels the years dialog uses. Exactly 30 shows 30+, exactly
        // 0.5 shows 半, and anything else is truncated toward zero, so 7.8 shows 7. The save
        // handler reverses this mapping.
        if (TApplication.userInfo.getDiabetesYears() != null) {
            if (TApplication.userInfo.getDiabetesYears() == 30) {
                tv_diabetes_years.setText("30+");
            } else if (TApplication.userInfo.getDiabetesYears() == 0.5) {
                tv_diabetes_years.setText("半");
            } else {
                double d= TApplication.userInfo.getDiabetesYears();
                int i = (int)d;
                tv_diabetes_years.setText("" + i);
            }
        }

    }

    protected void setListener() {
        ll_vip_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PersonalInfoActivity.this, VIPIntroActivity.class);
                startActivity(intent);
            }
        });

        // Tapping the row opens the spinner's dropdown through performClick, so the whole row acts
        // as the spinner's trigger.
        LinearLayout ll_diabetes_type = (LinearLayout) findViewById(R.id.ll_diabetes_type);
        ll_diabetes_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp_diabetes_type.performClick();
            }
        });

        LinearLayout ll_blood_type_change = (LinearLayout) findViewById(R.id.ll_blood_type_change);
        ll_blood_type_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp_blood_type.performClick();
            }
        });

        LinearLayout ll_gender_change = (LinearLayout) findViewById(R.id.ll_gender_change);
        ll_gender_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp_sex.performClick();
            }
        });

        LinearLayout ll_username_info_change = (LinearLayout) findViewById(R.id.ll_username_info_change);
        ll_username_info_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens with the current name. An empty answer only shows a prompt and
                // leaves the old name in place.
                InputEtDialog.inputWords(PersonalInfoActivity.this, tv_name.getText().toString(),"请输入您的真实姓名", new MyCallBack() {
                    @Override
                    public void callBack(List<Object> params) {
                        String name = (String) params.get(0);
                        if (name.equals("")) {
                            Tools.showInfo(PersonalInfoActivity.this,"请输入！");
                        } else {
                            tv_name.setText(name);
                        }
                    }
                });
            }
        });

        LinearLayout height_change = (LinearLayout) findViewById(R.id.height_change);
        height_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputEtDialog.inputNumber(PersonalInfoActivity.this, "请输入", tv_height.getText().toString(),"请输入您的身高(单位:cm)", new MyCallBack() {
                    @Override
                    public void callBack(List<Object> params) {
                        String height = (String) params.get(0);
                        if (height.equals("")) {
                            Tools.showInfo(PersonalInfoActivity.this,"请输入！");
                        } else if ( height.length() > 6 || !StrFormatUtil.isDecimal(height) || Double.valueOf(height) > 999.99 || Double.valueOf(height) < 20 ) {
                            Tools.showInfo(PersonalInfoActivity.this,"输入的数据不合法！");
                        } else {
                            tv_height.setText(height);
                        }
                    }
                });
            }
        });


        ll_diabetes_years.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens with the current label, and its answer is written back
                // unchecked. The save handler reads this label as 半, 30+ or a number string.
                IllYearsInputDialog util = new IllYearsInputDialog(PersonalInfoActivity.this,tv_diabetes_years.getText().toString());
                util.alertDialog(new MyCallBack() {
                    @Override
                    public void callBack(List<Object> params) {
                        String str = (String) params.get(0);
                        tv_diabetes_years.setText(str);
                    }
                });
            }
        });


        LinearLayout ll_allergy_change = (LinearLayout) findViewById(R.id.ll_allergy_change);
        ll_allergy_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputEtDialog.inputWords(PersonalInfoActivity.this, tv_allergy.getText().toString(),"请输入您的过敏史", new MyCallBack() {
                    @Override
                    public void callBack(List<Object> params) {
                        String allergy = (String) params.get(0);
                        if (allergy.equals("")) {
                            Tools.showInfo(PersonalInfoActivity.this, "请输入！");
                        } else {
                            tv_allergy.setText(allergy);
                        }
                    }
                });
            }
        });


        LinearLayout ll_infection_change = (LinearLayout) findViewById(R.id.ll_infection_change);
        ll_infection_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputEtDialog.inputWords(PersonalInfoActivity.this, tv_infection.getText().toString(),"请输入您的传染病史", new MyCallBack() {
                    @Override
                    public void callBack(List<Object> params) {
                        String infection = (String) params.get(0);
                        if (infection.equals("")) {
                            Tools.showInfo(PersonalInfoActivity.this, "请输入！");
                        } else {
                            tv_infection.setText(infection);
                        }
                    }
                });
            }
        });


        // Going back leaves without saving; edits live only in the views until the save button is
        // pressed.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });



        LinearLayout ll_birthday_change = (LinearLayout) findViewById(R.id.ll_birthday_change);
        ll_birthday_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDataPickerDialog();
            }
        });

        LinearLayout ll_head_photo = (LinearLayout) findViewById(R.id.ll_head_photo);
        ll_head_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //单选本地相册
                Intent intent = new Intent(PersonalInfoActivity.this,PhotoPickerActivity.class);
                // Asks the picker to offer the camera as well. Its result arrives in
                // onActivityResult under PICK_PHOTO.
                intent.putExtra("is_show_camera",true);
                intent.putExtra("select_mode", 0);
                startActivityForResult(intent,PICK_PHOTO);

            }
        });

        /**
         * 个人信息保存
         */

        tv_right_commit.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SimpleDateFormat")
            @Override
            public void onClick(View v) {
                // Values are read from the views at the moment of saving, with gender and both
                // types taken from the spinners' selected items.
                mName = tv_name.getText().toString();
                mHeight = tv_height.getText().toString();
                mSex = sp_sex.getSelectedItem().toString();
                mBloodType = sp_blood_type.getSelectedItem().toString();
                mBirthday = btn_select_birth.getText().toString();
                mDiabetesType = sp_diabetes_type.getSelectedItem().toString();
                mDiabetesYears = tv_diabetes_years.getText().toString();
                mAllergyHistory = tv_allergy.getText().toString();
                mInfection = tv_infection.getText().toString();

                // Only name, height, gender, blood type and a chosen birthday are checked here;
                // the diabetes fields and the two history fields are not.
                if (TextUtils.isEmpty(mName) || TextUtils.isEmpty(mHeight) || TextUtils.isEmpty(mSex) || TextUtils.isEmpty(mBloodType)
                        || mBirthday.equals("2000/01/01")) {
                    Toast.makeText(mContext, "请输入完整信息！", Toast.LENGTH_SHORT).show();

                } else {
                    //设置 account的信息
                    if (TApplication.userInfo.getAccUid() != null) {
                        // The account uid is copied only when known. The phone is taken from
                        // userInfo.getId().
                        mAccount.setAccUid(TApplication.userInfo.getAccUid());
                    }
                    mAccount.setPhone(TApplication.userInfo.getId());
                    mAccount.setPassword(TApplication.userInfo.getPassword());
                    patient.setAccount(mAccount);

                    //设置userName
                    patient.setPName(mName);
                    // userInfo is updated field by field before the request is sent, so the
                    // in-memory profile already holds the new values whatever the server answers.
                    TApplication.userInfo.setpName(mName);
                    userName = mName;

                    //设置性别
                    patient.setGender(mSex);
                    TApplication.userInfo.setGender(mSex);
                    //透传格式转换
                    SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
                    // date starts as the current time. If mBirthday does not parse with
                    // yyyy-MM-dd, date keeps that value and userInfo's birthday is left unchanged.
                    // For 1990-05-12 the parse succeeds and that same text is stored.
                    Date date = new Date();
                    try {
                         date = f.parse(mBirthday);
                        TApplication.userInfo.setBirthday(mBirthday);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // Converts to java.sql.Date with the same millisecond value, the type the
                    // Patient birthday setter is given here.
                    java.sql.Date d = new java.sql.Date(date.getTime());
                    patient.setBirthday(d);

                    //个病史后续一起的设置
                    mr.setPatient(patient);
                    // Parses the height text, which was either entered through the height dialog
                    // or loaded at start; the default 165 becomes 165.0.
                    mr.setMrHeight(Double.valueOf(mHeight));
                    TApplication.userInfo.setHeight(mHeight);

                    mr.setMrWeight(Double.valueOf(60));  //体重设置固定成60kg;
                    TApplication.userInfo.setWeight("60");

                    mr.setBloodType(mBloodType);
                    TApplication.userInfo.setBloodType(mBloodType);

                    mr.setDiabetesType(mDiabetesType);

                    //糖尿病病史特殊处理
                    if (mDiabetesYears.equals("半")) {
                        mr.setDiabetesYears(Double.valueOf("0.5"));
                    } else if (mDiabetesYears.equals("30+")) {
                        mr.setDiabetesYears(Double.valueOf("30.0"));
                    } else {
                        mr.setDiabetesYears(Double.valueOf(mDiabetesYears));
                    }
                    TApplication.userInfo.setDiabetesType(mDiabetesType);

                    mr.setAllergy(mAllergyHistory);
                    TApplication.userInfo.setAllergy(mAllergyHistory);

                    mr.setInfectiousDiseases(mInfection);
                    TApplication.userInfo.setInfectiousDiseases(mInfection);

                    // The patient uid is set only when known; otherwise the patient goes out
                    // without one.
                    if(TApplication.userInfo.getpUid() != null) {
                        patient.setPatientUid(TApplication.userInfo.getpUid());
                    }
                    // The progress dialog opened here is closed by MyReceiver when the result
                    // broadcast arrives.
                    Tools.showProgressDialog(PersonalInfoActivity.this,"正在更新");
                    updatePatientInfoBiz();
                }
            }
        });



    }

    private void updatePatientInfoBiz() {
        // The list holds the patient first and the medical record second, and is passed to doBiz
        // under the name updatePatientInfo in that order.
        List<Object> params = new ArrayList<>(2);
        params.add(patient);
        params.add(mr);
        AppBaseActivity.AbstractRequestCallback callback = new AppBaseActivity.AbstractRequestCallback() {

            @Override
            public void onSuccess(String response) {
                // Each outcome becomes a broadcast. OK sets MainActivity.needToRefresh and sends
                // SAVE_PATIENT_SUCCESS. SAVE_FAILED, any other code and a parse exception each
                // show a message and send ACTION_ERROR. All broadcasts go out through
                // TApplication.instance, and MyReceiver reacts to them.
                try {
                    int resultcode = ResultParser.getResultCodeFromOlder(response);
                    if (resultcode == ErrorCode.OK.intValue()) {
                        MainActivity.needToRefresh = true;
                        Intent i = new Intent("SAVE_PATIENT_SUCCESS");
                        TApplication.instance.sendBroadcast(i);
                    } else if (resultcode == ErrorCode.SAVE_FAILED.intValue()) {
                        Tools.showInfo(TApplication.instance,"个人信息保存失败");
                        Intent i = new Intent("ACTION_ERROR");
                        TApplication.instance.sendBroadcast(i);
                    } else {
                        Tools.showInfo(TApplication.instance,"保存失败");
                        Intent i = new Intent("ACTION_ERROR");
                        TApplication.instance.sendBroadcast(i);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Tools.showInfo(TApplication.instance,"保存失败");
                    Intent i = new Intent("ACTION_ERROR");
                    TApplication.instance.sendBroadcast(i);
                }
            }

            @Override
            public void onFail(Throwable ex) {
                // A failed request is reported as a network error and ends the flow the same way
                // as a rejected save.
                Tools.showInfo(TApplication.instance,"网络错误");
                Intent i = new Intent("ACTION_ERROR");
                TApplication.instance.sendBroadcast(i);
            }
        };
        Xutil3Request.getInstance().doBiz(this,"updatePatientInfo", params, callback);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick for PICK_PHOTO is handled, and only the first path in
        // picker_result is used.
        if (requestCode == PICK_PHOTO && resultCode == RESULT_OK){

            ArrayList<String> result = data.getStringArrayListExtra("picker_result");
            File originalFile = new File(result.get(0));
            // Size in whole megabytes, truncated. A 2.5 MB file is 2621440 bytes, which gives 2
            // and quality 50; an 800 KB file gives 0 and quality 100.
            int oldSize = (int) (originalFile.length() / 1024 / 1024);
            int compressQuality = 0;
            if (oldSize >= 1 ) {
                compressQuality = 50;
            } else {
                compressQuality = 100;
            }

            Tools.showProgressDialog(PersonalInfoActivity.this,"正在上传中");
            // The key is generated once and captured, so the upload and the later updatePortrait
            // call refer to the same object.
            final String key = UploadFilesUtil.getFileKey(0);
            String oldPath = result.get(0);
            Compresser compresser = new Compresser(compressQuality, oldPath); // 参数1为压缩比  参数2为原始路径
            compresser.doCompress(new Compresser.CompleteListener() {
                @Override
                public void onSuccess(final String newPath) {
                    try {
                        // The compressed copy at newPath is deleted once the upload succeeds or
                        // fails. Follow-up work is posted with runOnUiThread, so view and dialog
                        // calls run on the main thread whichever thread delivers the callback.
                        UploadFilesUtil.uploadPic(PersonalInfoActivity.this, key, newPath, null, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                            @Override
                            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                File file = new File(newPath);
                                file.delete();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        updatePortraitBiz(key);
                                    }
                                });
                            }

                            @Override
                            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        File file = new File(newPath);
                                        file.delete();
                                        Tools.closeProgressDialog();
                                        Tools.showInfo(PersonalInfoActivity.this,"上传失败");
                                    }
                                });
                            }
                        });
                    } catch (ClientException e) {
                        // Exceptions thrown while starting the upload close the progress dialog
                        // and show a message, both on the main thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Tools.closeProgressDialog();
                                Tools.showInfo(PersonalInfoActivity.this,"上传错误：网络错误");
                            }
                        });
                        e.printStackTrace();
                    } catch (ServiceException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Tools.closeProgressDialog();
                                Tools.showInfo(PersonalInfoActivity.this,"上传失败");
                            }
                        });
                        e.printStackTrace();
                    }
                }
            });
        }

    }
    /**
     * Tells the server the new portrait key, sending the account uid first and the key second. A
     * result code of -1 counts as success: the cached copies for the portrait address are cleared
     * from memory and disk before display, so BitmapUtils loads the image again, and
     * MainActivity.needToRefresh is set. Any other code shows a failure message. Both branches
     * close the progress dialog opened for the upload.
     */
    private void updatePortraitBiz(final String url) {
        List<Object> params = new ArrayList<>(2);
        params.add(TApplication.userInfo.getAccUid());
        params.add(url);
        AppBaseActivity.AbstractRequestCallback callback = new AppBaseActivity.AbstractRequestCallback() {
            @Override
            public void onSuccess(String response) {
                if (ResultParser.getResultCodeFromOlder(response) == -1) {
                    BitmapUtils bitmapUtils = new BitmapUtils(PersonalInfoActivity.this);
                    bitmapUtils.clearCache("http://portrait-storage.example/" + url);
                    bitmapUtils.clearDiskCache("http://portrait-storage.example/" + url);
                    bitmapUtils.clearMemoryCache("http://portrait-storage.example/" + url);
                    bitmapUtils.display(iv_change_imgae, "http://portrait-storage.example/" + url);
                    MainActivity.needToRefresh = true;
                    Tools.showInfo(PersonalInfoActivity.this,"头像修改成功");
                    Tools.closeProgressDialog();

                } else {
                    Tools.showInfo(TApplication.instance,"修改失败");
                    Tools.closeProgressDialog();
                }
            }
        };
        Xutil3Request.getInstance().doBiz(this,"updatePortrait", params,callback);
    }

    /**
     * 出生日期
     */
    protected void showDataPickerDialog () {
        // The picker starts at today and moves to the stored birthday when that value parses.
        // SimpleDateFormat.parse reads only the leading date, so 1990-05-12 00:00:00 also works.
        // If parsing fails, the picker stays at today.
        Date data = new Date(System.currentTimeMillis());
        final Calendar c = Calendar.getInstance();
        if (TApplication.userInfo != null && TApplication.userInfo.getBirthday() != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date d = sdf.parse(TApplication.userInfo.getBirthday());
                c.setTime(d);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        mYear = c. get(Calendar. YEAR);
        mMonth = c. get(Calendar. MONTH); //获取到的月份是从0开始计数
        int mDay = c. get(Calendar. DAY_OF_MONTH);
        dialog = new DatePickerDialog(this,this,mYear,mMonth,mDay);
        dialog.show();
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // DatePicker months are zero-based, so March arrives as 2 and is written as month+1. Each
        // part passes through Tools.$, and the parts are joined with dashes in the order that the
        // yyyy-MM-dd pattern on save reads them.
        btn_select_birth.setText(Tools.$(year) + "-" + Tools.$(month+1 ) +  "-" + Tools.$(day));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.woman_height_choose, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver from both filters before the base class tears down.
        unregisterReceiver(receiver);
        if (mContext == this) {
            mContext = null;
        }
        super.onDestroy();
        MainActivity.needToRefresh = true; //退出刷新
    }

    private MyReceiver receiver;

    /**
     * Ends the save flow. On SAVE_PATIENT_SUCCESS it shows a success message, finishes the screen
     * and closes the progress dialog. On ACTION_ERROR it only closes the dialog, leaving the
     * screen open for another try; the error message was already shown by the request callback.
     */
    class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("SAVE_PATIENT_SUCCESS")) {
                Tools.showInfo(TApplication.instance,"保存成功");
                finish();
                Tools.closeProgressDialog();
            } else if (intent.getAction().equals("ACTION_ERROR")) {
                Tools.closeProgressDialog();
            }
        }
    }




}
