/*
 * Shows a blood-test report for editing: five numeric fields with low/high marker icons, plus a
 * photo grid. onCreateView reads a HealthReportEntity and a list of photo paths from its
 * arguments, binds the views, and initDate fills each field and picks its icons from fixed ranges.
 * Photo picking and viewing go through startActivityForResult from the grid adapter.
 * onActivityResult then merges or replaces paths in mResults before the grid is rebuilt. The host
 * reads entered values back through the five getters, which return -123456 for an empty field.
 */
package com.lanrinex.reborn.activity.report;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.adapter.PhotoGridAdapter;
import com.lanrinex.reborn.entity.gsonBean.getHealthReport.HealthReportEntity;

import java.util.ArrayList;
import java.util.List;

//输入血检
public class ReportInputBloodFragment extends Fragment {
    private View view;

    private GridView mGrideView;//显示所有照片位置

    /**
     * Comes from the "bloodresults" argument and is edited in place, so it must not be null; the
     * grid adapter is built over this same list.
     */
    private List<String> mResults;//所有图片的路径

    private EditText blood_test_input_et1, blood_test_input_et2, blood_test_input_et3, blood_test_input_et4, blood_test_input_et5;//5个血检项数值

    private ImageView iv_down_1, iv_up_1, iv_down_2, iv_up_2, iv_down_3, iv_up_3, iv_down_4, iv_up_4, iv_down_5, iv_up_5;//正常，高，低血检项标识图标

    public static final int PICK_PHOTO = 1;    //选择照片的标识
    public static final int PICK_SEE_PHOTO = 2;//看照片的标识
    /**
     * Same value as Activity.RESULT_OK, the code a picker returns on success.
     */
    private static final int RESULT_OK = -1;
    /**
     * Checked against the result of a PICK_SEE_PHOTO request, whose returned list replaces every
     * path.
     */
    public static final int RESULT_SEE_OK = -2;

    private HealthReportEntity healthReportEntity;//传过来的血检项数值

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so no layout parameters are taken from container.
        view = View.inflate(getActivity(), R.layout.frament_blood_report_input, null);
        Bundle bundle = getArguments();
        // A null entity is allowed; initDate then leaves every field empty.
        healthReportEntity = (HealthReportEntity) bundle.getSerializable("healthReportEntity");
        mResults = bundle.getStringArrayList("bloodresults");
        setView();
        setClick();
        // setView must run first, because initDate writes to the fields and icons it binds.
        initDate();
        return view;
    }

    private void initDate() {
        // An empty list with false only normalizes the placeholder, so the grid opens with the
        // existing photos plus an add slot while there are fewer than 8 entries.
        showResult(new ArrayList<String>(), false);
        // Each item counts as absent when it equals -123456 or exactly 0; its field is then
        // cleared and both of its icons hidden.
        if (healthReportEntity != null && healthReportEntity.getBloodReport() != null && healthReportEntity.getBloodReport().getValue() != null) {
            //胆固醇
            double cholesterol = healthReportEntity.getBloodReport().getValue().getCholesterol();
            if (cholesterol != -123456 && cholesterol != 0) {//数值存在
                blood_test_input_et1.setText(cholesterol + "");
                // Example: 2.8 shows the down icon, 4.5 hides both icons and 6.2 shows the up
                // icon; the ends 3.1 and 5.95 both count as normal.
                if (cholesterol < 3.1) {//过低
                    iv_down_1.setVisibility(View.VISIBLE);
                    iv_up_1.setVisibility(View.INVISIBLE);
                } else if (cholesterol >= 3.1 && cholesterol <= 5.95) {//正常
                    iv_down_1.setVisibility(View.INVISIBLE);
                    iv_up_1.setVisibility(View.INVISIBLE);
                } else {//过高
                    iv_down_1.setVisibility(View.INVISIBLE);
                    iv_up_1.setVisibility(View.VISIBLE);
                }
            } else {//数值不存在
                blood_test_input_et1.setText("");
                iv_down_1.setVisibility(View.INVISIBLE);
                iv_up_1.setVisibility(View.INVISIBLE);
            }
            //甘油三酯
            double triglyceride = healthReportEntity.getBloodReport().getValue().getTriglyceride();
            if (triglyceride != -123456 && triglyceride != 0) {//数值存在
                blood_test_input_et2.setText(triglyceride + "");
                // Normal range is 0.56 to 1.69 inclusive; 0.4 shows the down icon and 1.8 shows
                // the up icon.
                if (triglyceride < 0.56 && triglyceride > 0) {//过低
                    iv_down_2.setVisibility(View.VISIBLE);
                    iv_up_2.setVisibility(View.INVISIBLE);
                } else if (triglyceride <= 1.69 && triglyceride >= 0.56) {//正常
                    iv_down_2.setVisibility(View.INVISIBLE);
                    iv_up_2.setVisibility(View.INVISIBLE);
                } else {//过高
                    iv_down_2.setVisibility(View.INVISIBLE);
                    iv_up_2.setVisibility(View.VISIBLE);
                }
            } else {//数值不存在
                blood_test_input_et2.setText("");
                iv_down_2.setVisibility(View.INVISIBLE);
                iv_up_2.setVisibility(View.INVISIBLE);
            }
            //血红蛋白
            double hemoglobin = healthReportEntity.getBloodReport().getValue().getHemoglobin();
            if (hemoglobin != -123456 && hemoglobin != 0) {//数值存在
                blood_test_input_et3.setText(hemoglobin + "");
                // Normal range is 4.5 to 6.3 inclusive; 7.0 shows the up icon.
                if (hemoglobin < 4.5) {//过低
                    iv_down_3.setVisibility(View.VISIBLE);
                    iv_up_3.setVisibility(View.INVISIBLE);
                } else if (hemoglobin <= 6.3 && hemoglobin >= 4.5) {//正常
                    iv_down_3.setVisibility(View.INVISIBLE);
                    iv_up_3.setVisibility(View.INVISIBLE);
                } else {//过高
                    iv_down_3.setVisibility(View.INVISIBLE);
                    iv_up_3.setVisibility(View.VISIBLE);
                }
            } else {//数值不存在
                blood_test_input_et3.setText("");
                iv_down_3.setVisibility(View.INVISIBLE);
                iv_up_3.setVisibility(View.INVISIBLE);
            }
            //胰岛素
            double insulin = healthReportEntity.getBloodReport().getValue().getInsulin();
            if (insulin != -123456 && insulin != 0) {//数值存在
                blood_test_input_et4.setText(insulin + "");
                // Normal range is 4.0 to 25.0 inclusive; 30 shows the up icon and 3.5 the down
                // icon.
                if (insulin < 4.0) {//过低
                    iv_down_4.setVisibility(View.VISIBLE);
                    iv_up_4.setVisibility(View.INVISIBLE);
                } else if (insulin <= 25.0 && insulin >= 4.0) {//正常
                    iv_down_4.setVisibility(View.INVISIBLE);
                    iv_up_4.setVisibility(View.INVISIBLE);
                } else {//过高
                    iv_down_4.setVisibility(View.INVISIBLE);
                    iv_up_4.setVisibility(View.VISIBLE);
                }
            } else {//数值不存在
                blood_test_input_et4.setText("");
                iv_down_4.setVisibility(View.INVISIBLE);
                iv_up_4.setVisibility(View.INVISIBLE);
            }
            //C-肽释放试验
            double cPeptide = healthReportEntity.getBloodReport().getValue().getCPeptide();
            if (cPeptide != -123456 && cPeptide != 0) {//数值存在
                blood_test_input_et5.setText(cPeptide + "");
                // Normal range is 1.1 to 4.4 inclusive; 0.9 shows the down icon.
                if (cPeptide < 1.1) {//过低
                    iv_down_5.setVisibility(View.VISIBLE);
                    iv_up_5.setVisibility(View.INVISIBLE);
                } else if (cPeptide >= 1.1 && cPeptide <= 4.4) {//正常
                    iv_down_5.setVisibility(View.INVISIBLE);
                    iv_up_5.setVisibility(View.INVISIBLE);
                } else {//过高
                    iv_down_5.setVisibility(View.INVISIBLE);
                    iv_up_5.setVisibility(View.VISIBLE);
                }
            } else {//数值不存在
                blood_test_input_et5.setText("");
                iv_down_5.setVisibility(View.INVISIBLE);
                iv_up_5.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void setClick() {

    }

    private void setView() {
        mGrideView = (GridView) view.findViewById(R.id.gridview);
        blood_test_input_et1 = (EditText) view.findViewById(R.id.blood_test_input_et1);
        blood_test_input_et2 = (EditText) view.findViewById(R.id.blood_test_input_et2);
        blood_test_input_et3 = (EditText) view.findViewById(R.id.blood_test_input_et3);
        blood_test_input_et4 = (EditText) view.findViewById(R.id.blood_test_input_et4);
        blood_test_input_et5 = (EditText) view.findViewById(R.id.blood_test_input_et5);
        iv_down_5 = (ImageView) view.findViewById(R.id.iv_down_5);
        iv_down_4 = (ImageView) view.findViewById(R.id.iv_down_4);
        iv_down_3 = (ImageView) view.findViewById(R.id.iv_down_3);
        iv_down_2 = (ImageView) view.findViewById(R.id.iv_down_2);
        iv_down_1 = (ImageView) view.findViewById(R.id.iv_down_1);
        iv_up_5 = (ImageView) view.findViewById(R.id.iv_up_5);
        iv_up_4 = (ImageView) view.findViewById(R.id.iv_up_4);
        iv_up_3 = (ImageView) view.findViewById(R.id.iv_up_3);
        iv_up_2 = (ImageView) view.findViewById(R.id.iv_up_2);
        iv_up_1 = (ImageView) view.findViewById(R.id.iv_up_1);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker result appends its paths to the existing ones; a viewer result replaces them
        // all.
        if (requestCode == PICK_PHOTO) {
            if (resultCode == RESULT_OK) {
                ArrayList<String> list = data.getStringArrayListExtra("picker_result");
                showResult(list, false);
            }
        } else if (requestCode == PICK_SEE_PHOTO) {
            if (resultCode == RESULT_SEE_OK) {
                ArrayList<String> list = data.getStringArrayListExtra("seephoto");
                showResult(list, true);
            }
        } else {
            // Any other request code shows an error toast, whatever the result code.
            Toast.makeText(getActivity(), "编辑照片时出错", Toast.LENGTH_SHORT).show();
        }
    }

    private void showResult(ArrayList<String> list, boolean flag) {
        if (flag) {
            // In replace mode the returned list becomes the whole path list, and the placeholder
            // is kept only if that list contains it.
            mResults.clear();
            mResults.addAll(list);
        } else {
            //先移除加号占位，追加新照片后再补回
            for (int i = 0; i < 18; i++) {
                // List.remove(Object) drops one matching entry per call, so the loop removes up to
                // 18 copies of "jiahao".
                mResults.remove("jiahao");
            }
            mResults.addAll(list);
            // Example: 3 photos plus the placeholder, then 2 picked: removal leaves 3, adding
            // gives 5, and since 5 < 8 the placeholder returns for 6 entries; with 8 or more paths
            // no add slot appears.
            if (mResults.size() < 8) {
                mResults.add("jiahao");
            }
        }

        PhotoGridAdapter mAdapter = null;
        if (mAdapter == null) {
            // Each call builds a new adapter over mResults; its callback starts activities from
            // this fragment so their results come back to onActivityResult above.
            mAdapter = new PhotoGridAdapter(getActivity(), mResults, new PhotoGridAdapter.MyStartAcvityForResult() {
                @Override
                public void setStartAcvityForResult(Intent intent, int requestCode) {
                    startActivityForResult(intent, requestCode);
                }
            });
            mGrideView.setAdapter(mAdapter);
        } else {
            mAdapter.setPathList(mResults);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取血检项1数值
     */
    public double getBlood_test_input_et1() {
        // An empty or unbound field gives -123456, the same value initDate treats as absent; text
        // that is not a number makes Double.parseDouble throw NumberFormatException.
        return blood_test_input_et1 != null && !"".equals(blood_test_input_et1.getText().toString()) ? Double.parseDouble(blood_test_input_et1.getText().toString()) : -123456;
    }

    /**
     * 获取血检项2数值
     */
    public double getBlood_test_input_et2() {
        // Same rules as the first getter, applied to the triglyceride field.
        return blood_test_input_et2 != null && !"".equals(blood_test_input_et2.getText().toString()) ? Double.parseDouble(blood_test_input_et2.getText().toString()) : -123456;
    }

    /**
     * 获取血检项3数值
     */
    public double getBlood_test_input_et3() {
        // Same rules, applied to the hemoglobin field.
        return blood_test_input_et3 != null && !"".equals(blood_test_input_et3.getText().toString()) ? Double.parseDouble(blood_test_input_et3.getText().toString()) : -123456;
    }

    /**
     * 获取血检项4数值
     */
    public double getBlood_test_input_et4() {
        // Same rules, applied to the insulin field.
        return blood_test_input_et4 != null && !"".equals(blood_test_input_et4.getText().toString()) ? Double.parseDouble(blood_test_input_et4.getText().toString()) : -123456;
    }

    /**
     * 获取血检项5数值
     */
    public double getBlood_test_input_et5() {
        // Same rules, applied to the C-peptide field; getters 1 to 5 follow the order in which
        // initDate fills the fields.
        return blood_test_input_et5 != null && !"".equals(blood_test_input_et5.getText().toString()) ? Double.parseDouble(blood_test_input_et5.getText().toString()) : -123456;
    }
}
