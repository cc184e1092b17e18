/*
 * An Android screen for entering one day's blood and urine test report, as typed values plus
 * photos. Two tab buttons swap a blood fragment and a urinalysis fragment into one container, and
 * each switch copies the fragment being left into the shared healthReportEntity. Saving first runs
 * savedate, which adds the visible tab's values and drops empty parts. If new photos exist it
 * uploads them through UploadFiles and saves in the finish callback; otherwise it saves at once.
 * Pending photo deletions live in the static PhotoViewPagerActivity.deletePics list and are
 * applied only when a save succeeds.
 */
package com.lanrinex.reborn.activity.report;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.TApplication;
import com.lanrinex.reborn.entity.gsonBean.getHealthReport.BloodReportEntity;
import com.lanrinex.reborn.entity.gsonBean.getHealthReport.HealthReportEntity;
import com.lanrinex.reborn.entity.gsonBean.getHealthReport.UrineReportEntity;
import com.lanrinex.reborn.listener.MyCallBack;
import com.lanrinex.reborn.net.HomePageBiz;
import com.lanrinex.reborn.net.Upload.UploadAsyncTask;
import com.lanrinex.reborn.net.Upload.UploadFiles;
import com.lanrinex.reborn.net.Upload.UploadFilesUtil;
import com.lanrinex.reborn.ui.CBProgressBar;
import com.lanrinex.reborn.util.LogUtil;
import com.lanrinex.reborn.util.Tools;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * All report data flows through healthReportEntity, and both fragments are created once per
 * activity and reused on every tab switch.
 */
public class ReportInputActivity extends AppCompatActivity {
    private Button btn_report_blood, btn_report_Urinalsis, btn_cancel;
    private TextView tv_title, tv_left, tv_right;
    private FragmentManager fm;
    /**
     * Selected tab: 0 before the first click, 1 for blood, 2 for urinalysis; savedate reads it to
     * decide which fragment's fields to copy.
     */
    private int frm;
    private String selectDate;
    private HealthReportEntity healthReportEntity;
    /**
     * Static so that other classes can reach the progress views; onDestroy clears them only while
     * they still refer to this activity's views.
     */
    public static CBProgressBar cp__progress;
    public static TextView cp__progress_text;
    private LinearLayout ll__progress;
    /**
     * Static lists of photo URLs already stored on the server; the save handler subtracts them
     * from the displayed lists to find photos that still need uploading.
     */
    public static List<String> bloodResultsURL = new ArrayList<>();
    public static List<String> urinaResultsURL = new ArrayList<>();
    /**
     * Lists handed to the fragments as the "bloodresults" and "urinaresults" arguments; they start
     * as copies of the server URLs, and on save the entry "jiahao" is removed from copies of them
     * before new photos are counted.
     */
    ArrayList<String> bloodResults = new ArrayList<>();
    ArrayList<String> urinaResults = new ArrayList<>();
    /**
     * Set from UploadFiles.UpLoadPic(); the upload finish callback reads its "blood" and "urine"
     * lists, so it relies on this assignment having happened first.
     */
    Map<String, List<String>> stringListMap;
    /**
     * Kept so the back, cancel and left-title handlers can cancel a running upload; null until the
     * first save that has new photos.
     */
    UploadFiles uploadFiles;


    private ReportInputBloodFragment reportInputBloodFragment = new ReportInputBloodFragment();
    private ReportInputUrinalysisFragment reportInputUrinalysisFragment = new ReportInputUrinalysisFragment();


    /**
     * Becomes true the first time the urinalysis tab opens; until then the urinalysis fragment has
     * not been shown, so its fields are not copied when returning to the blood tab.
     */
    private Boolean flag = false;


    int num = 0;


    /**
     * Loads an existing report when one arrives as the "healthReportEntity" extra; otherwise it
     * builds a new report for the "selectDate" extra and the current user's patient ID. It then
     * opens on the blood tab.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_input);

        // The extras bundle is read only when no report entity was passed.
        Bundle fd = getIntent().getExtras();
        healthReportEntity = (HealthReportEntity) getIntent().getSerializableExtra("healthReportEntity");
        if (healthReportEntity != null) {
            // Keeps only the text before the first space of the report date, so a date-time string
            // becomes a bare date for the title and for saving.
            selectDate = healthReportEntity.getDate().split(" ")[0];
            if (healthReportEntity.getUrineReport() != null && healthReportEntity.getUrineReport().getUrl() != null) {
                // This assignment shares the entity's own list, so the rewriting below also
                // changes the URLs inside healthReportEntity.
                urinaResultsURL = healthReportEntity.getUrineReport().getUrl();
                // The two loops first strip the storage host prefix and then put it back in front.
                // Every entry therefore ends with exactly one prefix: "a.jpg" and the prefixed
                // "a.jpg" both become the prefixed form.
                for (int i = 0; i < urinaResultsURL.size(); i++) {
                    urinaResultsURL.set(i, urinaResultsURL.get(i).replace("http://aliyun.storage.reborn-tech.com/", ""));
                }
                for (int i = 0; i < urinaResultsURL.size(); i++) {
                    String temp = urinaResultsURL.get(i);
                    urinaResultsURL.set(i, "http://aliyun.storage.reborn-tech.com/" + temp);
                }

                // The display list is a separate copy, so adding or removing photos in it never
                // touches the server list used later to detect new uploads.
                urinaResults.addAll(urinaResultsURL);
                LogUtil.i("urinaResults===============", urinaResults);

            }
            if (healthReportEntity.getBloodReport() != null && healthReportEntity.getBloodReport().getUrl() != null) {
                bloodResultsURL = healthReportEntity.getBloodReport().getUrl();
                for (int i = 0; i < bloodResultsURL.size(); i++) {
                    bloodResultsURL.set(i, bloodResultsURL.get(i).replace("http://aliyun.storage.reborn-tech.com/", ""));
                }
                for (int i = 0; i < bloodResultsURL.size(); i++) {
                    String temp = bloodResultsURL.get(i);
                    bloodResultsURL.set(i, "http://aliyun.storage.reborn-tech.com/" + temp);

                }

                bloodResults.addAll(bloodResultsURL);
                LogUtil.i("bloodResults===============", bloodResults);
            }

        }
        // Covers a new report; fd must hold "selectDate" here because there is no entity to take
        // the date from.
        if (healthReportEntity == null) {
            selectDate = fd.getString("selectDate");
            healthReportEntity = new HealthReportEntity();
            healthReportEntity.setDate(selectDate);
            healthReportEntity.setPatientID(TApplication.userInfo.getpUid());
        }

        // Views must be bound before setClick uses them, and fm must be set before performClick,
        // because the blood handler starts a fragment transaction with it.
        setView();
        setClick();
        fm = getFragmentManager();
        btn_report_blood.performClick();
    }

    /**
     * Hides the progress panel and re-enables the tabs and save button each time the screen
     * becomes visible.
     */
    @Override
    protected void onStart() {
        super.onStart();
        setProgressVisible(false);
    }

    /**
     * Another instance of this activity may already have put its own views in the static progress
     * fields, so they are cleared only when they still match this activity's views.
     */
    @Override
    protected void onDestroy() {
        if (cp__progress != null && cp__progress == findViewById(R.id.cp__progress)) {
            cp__progress = null;
        }
        if (cp__progress_text != null && cp__progress_text == findViewById(R.id.cp__progress_text)) {
            cp__progress_text = null;
        }
        super.onDestroy();
    }

    /**
     * Back hides progress and cancels any upload. With deletions pending it asks before leaving,
     * and only confirming clears deletePics and closes the screen; otherwise normal back handling
     * runs.
     */
    @Override
    public void onBackPressed() {
        setProgressVisible(false);
        if (uploadFiles != null) uploadFiles.cancel();
        if (PhotoViewPagerActivity.deletePics.size() > 0) {
            Tools.showTip(this, true, "您有删除的照片,你需要点击保存之后才生效,要放弃操作么？", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    PhotoViewPagerActivity.deletePics.clear();
                    ReportInputActivity.this.finish();

                }
            });
        } else super.onBackPressed();
    }

    /**
     * Wires the two tabs, the left title (leave), the cancel button (stop the upload) and the
     * right title (save).
     */
    private void setClick() {

        tv_title.setText(selectDate);
        btn_report_blood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores clicks on the tab that is already selected, so fragment arguments are
                // not reset and the transaction is not repeated.
                if (frm != 1) {
                    frm = 1;
                    btn_report_blood.setBackgroundColor(Color.WHITE);
                    btn_report_blood.setTextColor(0xff3fc34b);
                    btn_report_Urinalsis.setBackgroundColor(0xff3fc34b);
                    btn_report_Urinalsis.setTextColor(Color.WHITE);
                    FragmentTransaction ft = fm.beginTransaction();
                    // Before leaving the urinalysis tab, its three values are copied into a new
                    // UrineReportEntity that keeps the old rec_id and URL list, then stored in the
                    // report.
                    if (flag) {
                        UrineReportEntity urineReportEntity = new UrineReportEntity();
                        if (healthReportEntity.getUrineReport() != null) {
                            urineReportEntity.setRec_id(healthReportEntity.getUrineReport().getRec_id());
                            urineReportEntity.setUrl(healthReportEntity.getUrineReport().getUrl());
                        }
                        UrineReportEntity.ValueEntity valueEntity = urineReportEntity.new ValueEntity();
                        valueEntity.setKetonuria(reportInputUrinalysisFragment.getUrine_report_input_et3());//尿酮体
                        valueEntity.setUrineProtein(reportInputUrinalysisFragment.getUrine_report_input_et2());//尿蛋白
                        valueEntity.setUrineGlucose(reportInputUrinalysisFragment.getUrine_report_input_et1());//尿糖
                        urineReportEntity.setValue(valueEntity);
                        healthReportEntity.setUrineReport(urineReportEntity);
                    }
                    // The blood fragment gets the photo list and the whole report through fresh
                    // arguments on every switch, and it is added under the tag "one".
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("bloodresults", bloodResults);
                    bundle.putSerializable("healthReportEntity", healthReportEntity);
                    reportInputBloodFragment.setArguments(bundle);
                    ft.replace(R.id.report_test, reportInputBloodFragment, "one");
                    ft.commit();
                }


            }

        });
        btn_report_Urinalsis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching to urinalysis always copies the five blood values first, because the
                // blood fragment is the one shown when the screen opens.
                if (frm != 2) {
                    frm = 2;
                    flag = true;
                    btn_report_Urinalsis.setBackgroundColor(Color.WHITE);
                    btn_report_Urinalsis.setTextColor(0xff3fc34b);
                    btn_report_blood.setBackgroundColor(0xff3fc34b);
                    btn_report_blood.setTextColor(Color.WHITE);
                    FragmentTransaction ft = fm.beginTransaction();
                    // A new entity is built each time, but its rec_id and URLs are carried over so
                    // that an existing record is updated rather than duplicated.
                    BloodReportEntity bloodReportEntity = new BloodReportEntity();
                    if (healthReportEntity.getBloodReport() != null) {
                        bloodReportEntity.setRec_id(healthReportEntity.getBloodReport().getRec_id());
                        bloodReportEntity.setUrl(healthReportEntity.getBloodReport().getUrl());
                    }
                    BloodReportEntity.ValueEntity valueEntity = bloodReportEntity.new ValueEntity();
                    valueEntity.setCholesterol(reportInputBloodFragment.getBlood_test_input_et1());//总胆固醇
                    valueEntity.setTriglyceride(reportInputBloodFragment.getBlood_test_input_et2());//甘油三酯
                    valueEntity.setHemoglobin(reportInputBloodFragment.getBlood_test_input_et3());//糖化血红蛋白
                    valueEntity.setInsulin(reportInputBloodFragment.getBlood_test_input_et4());//空腹胰岛素
                    valueEntity.setCPeptide(reportInputBloodFragment.getBlood_test_input_et5());//空腹c肽
                    bloodReportEntity.setValue(valueEntity);
                    healthReportEntity.setBloodReport(bloodReportEntity);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("healthReportEntity", healthReportEntity);
                    bundle.putStringArrayList("urinaresults", urinaResults);
                    reportInputUrinalysisFragment.setArguments(bundle);
                    ft.replace(R.id.report_test, reportInputUrinalysisFragment);
                    ft.commit();
                }

            }

        });
        // The left title acts like back: it hides progress, cancels the upload and asks for
        // confirmation when deletions are pending.
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setProgressVisible(false);
                if (uploadFiles != null) uploadFiles.cancel();
                if (PhotoViewPagerActivity.deletePics.size() > 0) {
                    Tools.showTip(ReportInputActivity.this, true, "您有删除的照片,你需要点击保存按钮之后才生效,要放弃操作么？", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            PhotoViewPagerActivity.deletePics.clear();
                            ReportInputActivity.this.finish();

                        }
                    });
                } else ReportInputActivity.this.finish();
            }
        });
        // Only stops the upload and hides the panel; the screen stays open and nothing is saved.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setProgressVisible(false);
                if (uploadFiles != null) uploadFiles.cancel();
            }
        });
        tv_right.setText("保存");
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving goes ahead when savedate reports something to save, or when either photo
                // list holds at least two entries. Otherwise the user sees the "请输入数据" prompt.
                // savedate always runs first, so the current tab's values are in the entity either
                // way.
                if (!savedate() || (bloodResults.size() >= 2 || urinaResults.size() >= 2)) {
                    // Builds the list of new photos: each displayed list minus its "jiahao" entry
                    // (only the first match is removed) and minus the server URLs. Blood photos
                    // come first, then urine photos.
                    ArrayList<String> results = new ArrayList<>();
                    ArrayList<String> copybloodResults = new ArrayList<>();
                    ArrayList<String> copyurinaResults = new ArrayList<>();
                    copybloodResults.addAll(bloodResults);
                    copybloodResults.remove("jiahao");
                    copyurinaResults.addAll(urinaResults);
                    copyurinaResults.remove("jiahao");
                    results.addAll(copybloodResults);
                    results.addAll(copyurinaResults);
                    // After this, results holds only local photos. For example, blood [server1,
                    // jiahao, local1] with server list [server1] gives [local1].
                    results.removeAll(bloodResultsURL);
                    results.removeAll(urinaResultsURL);
                    copybloodResults.removeAll(bloodResultsURL);
                    copyurinaResults.removeAll(urinaResultsURL);

                    // With no new photos the report is saved at once, without the upload step.
                    if (results.size() == 0) {
                        // Deleted photos are removed from the report's URL lists before saving.
                        // The file itself is deleted only after the server accepts the save.
                        if (healthReportEntity.getBloodReport() != null && healthReportEntity.getBloodReport().getUrl() != null) {
                            List<String> url = healthReportEntity.getBloodReport().getUrl();
                            url.removeAll(PhotoViewPagerActivity.deletePics);
                            healthReportEntity.getBloodReport().setUrl(url);
                        }
                        if (healthReportEntity.getUrineReport() != null && healthReportEntity.getUrineReport().getUrl() != null) {
                            List<String> url = healthReportEntity.getUrineReport().getUrl();
                            url.removeAll(PhotoViewPagerActivity.deletePics);
                            healthReportEntity.getUrineReport().setUrl(url);
                        }


                        // Stored URLs are sent without the storage host prefix, the reverse of
                        // what onCreate did when it added it.
                        if (healthReportEntity.getBloodReport() != null && healthReportEntity.getBloodReport().getUrl() != null) {
                            List<String> url = healthReportEntity.getBloodReport().getUrl();
                            for (int i = 0; i < url.size(); i++) {
                                url.set(i, url.get(i).replace("http://aliyun.storage.reborn-tech.com/", ""));
                            }

                            healthReportEntity.getBloodReport().setUrl(url);
                        }

                        if (healthReportEntity.getUrineReport() != null && healthReportEntity.getUrineReport().getUrl() != null) {
                            List<String> url = healthReportEntity.getUrineReport().getUrl();
                            for (int i = 0; i < url.size(); i++) {
                                url.set(i, url.get(i).replace("http://aliyun.storage.reborn-tech.com/", ""));
                            }

                            healthReportEntity.getUrineReport().setUrl(url);
                        }

                        // Each outcome ends by closing this screen and opening ReportActivity with
                        // "flush" set to true. Success also deletes the removed photos from
                        // storage.
                        HomePageBiz.saveOrUpdateHealthReport(ReportInputActivity.this, healthReportEntity, new MyCallBack() {
                            @Override
                            public void onSuccess(List<Object> data) {
                                // Each stored deletion is passed to deletepic as a path without
                                // the host prefix.
                                for (int i = 0; i < PhotoViewPagerActivity.deletePics.size(); i++) {
                                    UploadFilesUtil.deletepic(ReportInputActivity.this, PhotoViewPagerActivity.deletePics.get(i).replace("http://aliyun.storage.reborn-tech.com/", ""));
                                }
                                PhotoViewPagerActivity.deletePics.clear();
                                Tools.showInfo(ReportInputActivity.this, "保存成功");
                                ReportInputActivity.this.finish();
                                Intent intent = new Intent(ReportInputActivity.this, ReportActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("flush", true);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }

                            @Override
                            public void onFailure(List<Object> data) {
                                if (uploadFiles != null) uploadFiles.cancel();
                                PhotoViewPagerActivity.deletePics.clear();
                                Tools.showInfo(ReportInputActivity.this, "保存失败");
                                ReportInputActivity.this.finish();
                                Intent intent = new Intent(ReportInputActivity.this, ReportActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("flush", true);
                                intent.putExtras(bundle);
                                startActivity(intent);

                            }
                        });

                    } else {
                        // Tells UploadFiles how many entries at the front of results are blood
                        // photos; the rest are urine photos.
                        final int braier_num = copybloodResults.size();

                        // The finish callback runs once the upload ends, with faliList as the list
                        // it reports. Entries in faliList are dropped, and the rest are added to
                        // the matching report's URL list, creating the report if it is missing.
                        uploadFiles = new UploadFiles(ReportInputActivity.this, results, braier_num, selectDate, new UploadAsyncTask.Uploadfinsh() {
                            @Override
                            public void finsh(ArrayList<String> faliList) {
                                // Relies on the map returned by UpLoadPic containing both the
                                // "blood" and the "urine" key.
                                List<String> faliBloodList = stringListMap.get("blood");
                                faliBloodList.removeAll(faliList);
                                List<String> faliUrineList = stringListMap.get("urine");
                                faliUrineList.removeAll(faliList);

                                // Adds to any existing URL list rather than replacing it, so
                                // earlier photos are kept along with the new ones.
                                if (faliBloodList.size() > 0) {
                                    if (healthReportEntity.getBloodReport() != null) {
                                        if (healthReportEntity.getBloodReport().getUrl() == null) {
                                            healthReportEntity.getBloodReport().setUrl(faliBloodList);
                                        } else {
                                            List<String> temp = healthReportEntity.getBloodReport().getUrl();
                                            temp.addAll(faliBloodList);
                                            healthReportEntity.getBloodReport().setUrl(temp);
                                        }

                                    } else {
                                        healthReportEntity.setBloodReport(new BloodReportEntity());
                                        healthReportEntity.getBloodReport().setUrl(faliBloodList);
                                    }
                                }
                                if (faliUrineList.size() > 0) {
                                    if (healthReportEntity.getUrineReport() != null) {
                                        if (healthReportEntity.getUrineReport().getUrl() == null) {
                                            healthReportEntity.getUrineReport().setUrl(faliUrineList);
                                        } else {
                                            List<String> temp = healthReportEntity.getUrineReport().getUrl();
                                            temp.addAll(faliUrineList);
                                            healthReportEntity.getUrineReport().setUrl(temp);
                                        }

                                    } else {
                                        healthReportEntity.setUrineReport(new UrineReportEntity());
                                        healthReportEntity.getUrineReport().setUrl(faliUrineList);
                                    }
                                }


                                // Same clean-up as the no-upload path: first drop deleted photos,
                                // then strip the host prefix from every stored URL.
                                if (healthReportEntity.getBloodReport() != null && healthReportEntity.getBloodReport().getUrl() != null) {
                                    List<String> url = healthReportEntity.getBloodReport().getUrl();
                                    url.removeAll(PhotoViewPagerActivity.deletePics);
                                    healthReportEntity.getBloodReport().setUrl(url);
                                }

                                if (healthReportEntity.getUrineReport() != null && healthReportEntity.getUrineReport().getUrl() != null) {
                                    List<String> url = healthReportEntity.getUrineReport().getUrl();
                                    url.removeAll(PhotoViewPagerActivity.deletePics);
                                    healthReportEntity.getUrineReport().setUrl(url);
                                }


                                if (healthReportEntity.getBloodReport() != null && healthReportEntity.getBloodReport().getUrl() != null) {
                                    List<String> url = healthReportEntity.getBloodReport().getUrl();
                                    for (int i = 0; i < url.size(); i++) {
                                        url.set(i, url.get(i).replace("http://aliyun.storage.reborn-tech.com/", ""));
                                    }

                                    healthReportEntity.getBloodReport().setUrl(url);
                                }

                                if (healthReportEntity.getUrineReport() != null && healthReportEntity.getUrineReport().getUrl() != null) {
                                    List<String> url = healthReportEntity.getUrineReport().getUrl();
                                    for (int i = 0; i < url.size(); i++) {
                                        url.set(i, url.get(i).replace("http://aliyun.storage.reborn-tech.com/", ""));
                                    }

                                    healthReportEntity.getUrineReport().setUrl(url);
                                }

                                // The save callbacks match the no-upload path, except that the
                                // success message appears before the storage deletions run.
                                HomePageBiz.saveOrUpdateHealthReport(ReportInputActivity.this, healthReportEntity, new MyCallBack() {
                                    @Override
                                    public void onSuccess(List<Object> data) {
                                        Tools.showInfo(ReportInputActivity.this, "保存成功");

                                        for (int i = 0; i < PhotoViewPagerActivity.deletePics.size(); i++) {
                                            UploadFilesUtil.deletepic(ReportInputActivity.this, PhotoViewPagerActivity.deletePics.get(i).replace("http://aliyun.storage.reborn-tech.com/", ""));
                                        }
                                        PhotoViewPagerActivity.deletePics.clear();
                                        ReportInputActivity.this.finish();
                                        Intent intent = new Intent(ReportInputActivity.this, ReportActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putBoolean("flush", true);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void onFailure(List<Object> data) {
                                        if (uploadFiles != null) uploadFiles.cancel();
                                        PhotoViewPagerActivity.deletePics.clear();
                                        Tools.showInfo(ReportInputActivity.this, "保存失败");
                                        ReportInputActivity.this.finish();
                                        Intent intent = new Intent(ReportInputActivity.this, ReportActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putBoolean("flush", true);
                                        intent.putExtras(bundle);
                                        startActivity(intent);

                                    }
                                });
                                // Runs right after the save request is issued, so the panel can
                                // close before the server responds.
                                setProgressVisible(false);
                            }
                        });
                        // The progress panel is shown before UpLoadPic starts. stringListMap is
                        // assigned from its return value, and the finish callback reads that
                        // field.
                        if (results.size() > 0) setProgressVisible(true);
                        stringListMap = uploadFiles.UpLoadPic();
                    }
                } else {
                    // Shown when savedate finds nothing to save and neither photo list has two or
                    // more entries.
                    Tools.showInfo(ReportInputActivity.this, "请输入数据");
                }
            }
        });
    }


    /**
     * While progress is visible, both tabs and the save button are disabled, so the user cannot
     * switch fragments or start a second save during an upload; hiding it re-enables them.
     */
    public void setProgressVisible(boolean bool) {
        btn_report_blood.setEnabled(!bool);
        btn_report_Urinalsis.setEnabled(!bool);
        tv_right.setEnabled(!bool);
        if (bool) {
            ll__progress.setVisibility(View.VISIBLE);
            cp__progress_text.setVisibility(View.VISIBLE);
            cp__progress.setVisibility(View.VISIBLE);
            btn_cancel.setVisibility(View.VISIBLE);
        } else {
            ll__progress.setVisibility(View.GONE);
            cp__progress_text.setVisibility(View.GONE);
            cp__progress.setVisibility(View.GONE);
            btn_cancel.setVisibility(View.GONE);

        }

    }


    /*
    Returns true when there is nothing to save.
     */
    public boolean savedate() {
        // Copies the visible tab's fragment values into the report, using the same carry-over of
        // rec_id and URLs as the tab switch, and stamps selectDate. It then removes empty parts
        // and returns whether anything is left to save. The report entity is changed as a side
        // effect even when the result is true.
        if (frm == 1) {
            BloodReportEntity bloodReportEntity = new BloodReportEntity();
            if (healthReportEntity.getBloodReport() != null) {
                bloodReportEntity.setRec_id(healthReportEntity.getBloodReport().getRec_id());
                bloodReportEntity.setUrl(healthReportEntity.getBloodReport().getUrl());
            }
            BloodReportEntity.ValueEntity valueEntity = bloodReportEntity.new ValueEntity();
            valueEntity.setCholesterol(reportInputBloodFragment.getBlood_test_input_et1());//总胆固醇
            valueEntity.setTriglyceride(reportInputBloodFragment.getBlood_test_input_et2());//甘油三酯
            valueEntity.setHemoglobin(reportInputBloodFragment.getBlood_test_input_et3());//糖化血红蛋白
            valueEntity.setInsulin(reportInputBloodFragment.getBlood_test_input_et4());//空腹胰岛素
            valueEntity.setCPeptide(reportInputBloodFragment.getBlood_test_input_et5());//空腹c肽
            bloodReportEntity.setValue(valueEntity);
            healthReportEntity.setBloodReport(bloodReportEntity);
        } else if (frm == 2) {
            UrineReportEntity urineReportEntity = new UrineReportEntity();
            if (healthReportEntity.getUrineReport() != null) {
                urineReportEntity.setRec_id(healthReportEntity.getUrineReport().getRec_id());
                urineReportEntity.setUrl(healthReportEntity.getUrineReport().getUrl());
            }
            UrineReportEntity.ValueEntity valueEntity = urineReportEntity.new ValueEntity();
            valueEntity.setKetonuria(reportInputUrinalysisFragment.getUrine_report_input_et3());//尿酮体
            valueEntity.setUrineProtein(reportInputUrinalysisFragment.getUrine_report_input_et2());//尿蛋白
            valueEntity.setUrineGlucose(reportInputUrinalysisFragment.getUrine_report_input_et1());//尿糖
            urineReportEntity.setValue(valueEntity);
            healthReportEntity.setUrineReport(urineReportEntity);
        }
        // The date is set again here because onCreate stored the full date of a loaded report,
        // while selectDate holds only the part before the space.
        healthReportEntity.setDate(selectDate);

        // -123456 marks an empty blood value
        if (healthReportEntity.getBloodReport() != null && healthReportEntity.getBloodReport().getValue() != null && healthReportEntity.getBloodReport().getValue().getCholesterol() == -123456 && healthReportEntity.getBloodReport().getValue().getHemoglobin() == -123456 && healthReportEntity.getBloodReport().getValue().getInsulin() == -123456 && healthReportEntity.getBloodReport().getValue().getCPeptide() == -123456 && healthReportEntity.getBloodReport().getValue().getTriglyceride() == -123456) {
            // The blood values are dropped only when all five fields hold that marker; a single
            // entered field keeps the whole value object.
            healthReportEntity.getBloodReport().setValue(null);
        }
        // A blood report with no values and no URL list is removed entirely, so no empty record is
        // sent.
        if (healthReportEntity.getBloodReport() != null && healthReportEntity.getBloodReport().getValue() == null && healthReportEntity.getBloodReport().getUrl() == null) {
            healthReportEntity.setBloodReport(null);
        }
        // Urine values count as empty only when all three fields are null.
        if (healthReportEntity.getUrineReport() != null && healthReportEntity.getUrineReport().getValue() != null && healthReportEntity.getUrineReport().getValue().getKetonuria() == null && healthReportEntity.getUrineReport().getValue().getUrineGlucose() == null && healthReportEntity.getUrineReport().getValue().getUrineProtein() == null) {
            healthReportEntity.getUrineReport().setValue(null);
        }
        if (healthReportEntity.getUrineReport() != null && healthReportEntity.getUrineReport().getValue() == null && healthReportEntity.getUrineReport().getUrl() == null) {
            healthReportEntity.setUrineReport(null);
        }


        // Returns true when both reports are gone, or when both remain with only URLs and no
        // values. Example: a blood report with values and no urine report gives false, so saving
        // proceeds. Both reports holding only URL lists give true, so the caller relies on the
        // photo-list sizes.
        return !((healthReportEntity.getBloodReport() != null || healthReportEntity.getUrineReport() != null) && (healthReportEntity.getBloodReport() == null || healthReportEntity.getUrineReport() == null || healthReportEntity.getBloodReport().getValue() != null || healthReportEntity.getUrineReport().getValue() != null));

    }


    /*
    布局设置
     */
    private void setView() {
        // Binds all views, including the static progress fields that onDestroy compares against.
        btn_report_blood = (Button) findViewById(R.id.btn_report_blood);
        btn_report_Urinalsis = (Button) findViewById(R.id.btn_report_Urinalsis);
        tv_left = (TextView) findViewById(R.id.tv_left);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_right = (TextView) findViewById(R.id.tv_right);
        cp__progress = (CBProgressBar) findViewById(R.id.cp__progress);
        // The progress bar starts at 0 on a scale of 0 to 100.
        cp__progress.setRenderRate(0);
        cp__progress.setMax(100);
        cp__progress_text = (TextView) findViewById(R.id.cp__progress_text);
        btn_cancel = (Button) findViewById(R.id.btn_cancelup);
        ll__progress = (LinearLayout) findViewById(R.id.ll__progress);
    }
}
