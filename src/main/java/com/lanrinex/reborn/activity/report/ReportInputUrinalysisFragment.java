/*
 * Lets the user enter three urine test results and attach photos for a health report. onCreateView
 * reads the report entity and a photo path list from the arguments, then setView finds the widgets
 * and calls initDate, which prefills the fields and builds the grid. setClick wires each field to
 * a single-choice dialog over xuan. The grid starts other activities through PhotoGridAdapter, and
 * onActivityResult passes the returned paths to showResult, which edits mResults in place; the
 * host reads the chosen values through the three getters.
 */
package com.lanrinex.reborn.activity.report;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Toast;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.adapter.PhotoGridAdapter;
import com.lanrinex.reborn.entity.gsonBean.getHealthReport.HealthReportEntity;
import com.lanrinex.reborn.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class ReportInputUrinalysisFragment extends Fragment{

    private View view;
    public static final int PICK_PHOTO = 1;
    public static final int PICK_SEE_PHOTO = 2;
    /**
     * 0xffffffff is -1 as an int, the same value as Activity.RESULT_OK, so a picker that reports
     * success with the usual code matches it.
     */
    private static final int RESULT_OK = 0xffffffff;
    /**
     * 0xfffffffe is -2, so the viewer must return exactly this code for its list to be taken.
     */
    public static final int RESULT_SEE_OK = 0xfffffffe;
    private GridView mGrideView;
    /**
     * The list the grid shows; it comes from the arguments, and showResult changes it in place
     * rather than replacing it.
     */
    private List<String> mResults;
    private EditText urine_report_input_et1;
    private EditText urine_report_input_et2;
    private EditText urine_report_input_et3;
    private HealthReportEntity healthReportEntity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = View.inflate(getActivity(), R.layout.frament_urinalysis_report_input, null);
        Bundle bundle = getArguments();
        // Both values are read before setView, because initDate, called from setView, uses them.
        healthReportEntity  = (HealthReportEntity) bundle.getSerializable("healthReportEntity");
        mResults = bundle.getStringArrayList("urinaresults");
        // setView must run first, since it finds the fields that setClick attaches listeners to.
        setView();
        setClick();

        return view;
    }
    /**
     * Builds the grid first, then fills the three fields if the report has values, coloured by
     * resultColor.
     */
    private void initDate() {
        // With an empty list this only trims and re-adds the jiahao entry, so a list of two paths
        // becomes those two paths plus jiahao.
        showResult(new ArrayList<String>(), false);
        // Each link of the chain is checked, so a report without urine values leaves all three
        // fields empty while the grid is still shown.
        if (healthReportEntity != null && healthReportEntity.getUrineReport() != null && healthReportEntity.getUrineReport().getValue() != null) {
            String ketonuria = healthReportEntity.getUrineReport().getValue().getKetonuria();//2 糖尿病酮体
                LogUtil.i("asdasd=======", ketonuria);
                // A null value gives empty text, and resultColor then picks the second color.
                urine_report_input_et3.setText(ketonuria);
                urine_report_input_et3.setTextColor(resultColor(ketonuria));

            String urineProtein = healthReportEntity.getUrineReport().getValue().getUrineProtein();//3 尿蛋白
                LogUtil.i("asdasd=======", urineProtein);
                urine_report_input_et2.setText(urineProtein);
                urine_report_input_et2.setTextColor(resultColor(urineProtein));

            String urineGlucose = healthReportEntity.getUrineReport().getValue().getUrineGlucose();//1 尿糖
            LogUtil.i("asdasd=======", urineGlucose);
            urine_report_input_et1.setText(urineGlucose);
            urine_report_input_et1.setTextColor(resultColor(urineGlucose));
        }
    }

    /** Only "阴性" is shown in grey; any other value, null included, gets the second color. */
    private static int resultColor(String value) {
        return "阴性".equals(value) ? 0XFF717171 : 0XFFB56874;
    }

    /**
     * Dialog choices; the which index from the dialog picks the text directly, and only index 0
     * turns grey through resultColor.
     */
    String[] xuan = new String[]{"阴性", "+ -", "++", "3+", "4+"};
    private void setClick() {
        // Each field gets a focus listener and a click listener because a tap on an unfocused
        // EditText gives it focus without a click. The focus listener covers that first tap, and
        // the click listener covers later taps.
        urine_report_input_et1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("选择");
                    // -1 preselects nothing, even when the field already holds one of the choices.
                    builder.setSingleChoiceItems(xuan, -1, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            urine_report_input_et1.setText(xuan[which]);
                            urine_report_input_et1.setTextColor(resultColor(xuan[which]));
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                }
            }
        });
        // TYPE_NULL keeps the soft keyboard closed, so the dialogs are the only way to set these
        // fields.
        urine_report_input_et1.setInputType(InputType.TYPE_NULL);
        urine_report_input_et2.setInputType(InputType.TYPE_NULL);
        urine_report_input_et3.setInputType(InputType.TYPE_NULL);
        urine_report_input_et1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("选择");
                builder.setSingleChoiceItems(xuan, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        urine_report_input_et1.setText(xuan[which]);
                        urine_report_input_et1.setTextColor(resultColor(xuan[which]));
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        });
        urine_report_input_et2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("选择");
                    builder.setSingleChoiceItems(xuan, -1, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            urine_report_input_et2.setText(xuan[which]);
                            urine_report_input_et2.setTextColor(resultColor(xuan[which]));
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                }
            }
        });
        urine_report_input_et2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("选择");
                builder.setSingleChoiceItems(xuan, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        urine_report_input_et2.setText(xuan[which]);
                        urine_report_input_et2.setTextColor(resultColor(xuan[which]));
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        });

        urine_report_input_et3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("选择");
                    builder.setSingleChoiceItems(xuan, -1, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            urine_report_input_et3.setText(xuan[which]);
                            urine_report_input_et3.setTextColor(resultColor(xuan[which]));
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                }
            }
        });
        urine_report_input_et3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("选择");
                builder.setSingleChoiceItems(xuan, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        urine_report_input_et3.setText(xuan[which]);
                        urine_report_input_et3.setTextColor(resultColor(xuan[which]));
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        });


    }


    /**
     * Needs the inflated view and the arguments already read, and ends by filling the fields from
     * the report.
     */
    private void setView() {
        mGrideView = (GridView) view.findViewById(R.id.gridview);
        urine_report_input_et1 = (EditText)view.findViewById(R.id.urine_report_input_et1);
        urine_report_input_et2 = (EditText)view.findViewById(R.id.urine_report_input_et2);
        urine_report_input_et3 = (EditText)view.findViewById(R.id.urine_report_input_et3);

        initDate();
    }
    /**
     * Only a known request code with its matching result code updates the grid. A known code with
     * any other result, such as a cancel (0), does nothing, and an unknown request code shows a
     * toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode== PICK_PHOTO){
            if (resultCode  == RESULT_OK) {
                // Picked paths are appended after the ones already shown.
                ArrayList<String> result = data.getStringArrayListExtra("picker_result");
                showResult(result, false);
            }
        }else if(requestCode==PICK_SEE_PHOTO){
            if (resultCode  == RESULT_SEE_OK) {
                // The returned list replaces every entry, jiahao included, and no jiahao entry is
                // added back.
                ArrayList<String> result = data.getStringArrayListExtra("seephoto");
                showResult(result,true);
            }
        }else{
            Toast.makeText(getActivity(),"编辑照片时出错",Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * When flag is true, paths replace the list. When it is false, paths are appended after any
     * jiahao entries are taken out, and one jiahao goes at the end while fewer than eight entries
     * remain. A new adapter is set on each call.
     */
    private void showResult(ArrayList<String> paths,boolean flag) {

        int adapterState = 0;
        PhotoGridAdapter mAdapter= null;

        if(flag){
            mResults.clear();
            mResults.addAll(paths);
        }else {
            // List.remove(Object) drops one match per call, so this loop removes up to 18 jiahao
            // entries.
            for (int i = 0; i < 18;i++){
                mResults.remove("jiahao");
            }
            mResults.addAll(paths);
            // Example: 5 kept paths plus 2 new ones make 7, so jiahao becomes the eighth entry; 6
            // plus 2 make 8, so nothing is added. Paths themselves are not capped, so more than
            // eight can be held.
            if (mResults.size() < 8){
                mResults.add("jiahao");
            }
        }

        if ( adapterState == 0) {
            // The adapter launches activities through this callback so that their results come
            // back to this fragment's onActivityResult.
            mAdapter  = new PhotoGridAdapter(getActivity(), mResults, new PhotoGridAdapter.MyStartAcvityForResult() {
                @Override
                public void setStartAcvityForResult(Intent intent, int requestCode) {
                    startActivityForResult(intent,requestCode);
                }
            });

            mGrideView.setAdapter(mAdapter);
        } else {
            mAdapter.setPathList(mResults);
            mAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Returns the first field's text, or null when the view is not created yet or the field is
     * empty; the next two getters follow the same rule.
     */
    public String getUrine_report_input_et1(){
        if (urine_report_input_et1 != null && !urine_report_input_et1.getText().toString().equals("")){
            return  urine_report_input_et1.getText().toString();
        }else {
            return null;
        }
    }
    public String getUrine_report_input_et2(){
        if (urine_report_input_et2 != null && !urine_report_input_et2.getText().toString().equals("")){
            return  urine_report_input_et2.getText().toString();
        }else {
            return null;
        }
    }
    public String getUrine_report_input_et3(){
        if (urine_report_input_et3 != null && !urine_report_input_et3.getText().toString().equals("")){
            return  urine_report_input_et3.getText().toString();
        }else {
            return null;
        }
    }
}
