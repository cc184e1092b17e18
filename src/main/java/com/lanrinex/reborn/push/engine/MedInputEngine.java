/*
 * Builds the three linked columns of a medicine picker (medicine, dose amount, dose unit) from the
 * view model and writes the chosen row back into its add request. The constructor fills the lists
 * once, so medType, isAdd, docAdEntity and the query responses on the view model must already be
 * set. showDialog then shows the lists and preselects the row matching the request's current
 * medicine and amount. Entry k of medIdList, medNameList, options2Items and options3Items always
 * describes the same medicine. When isUnderAutoPopup is set, a confirmed choice leads straight
 * into the time picker.
 */
package com.lanrinex.reborn.push.engine;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.net.resp.InsulinQueryResp;
import com.lanrinex.reborn.net.resp.WestMedQueryResp;
import com.lanrinex.reborn.util.AppUtil;
import com.lanrinex.reborn.util.math.BigDecimalUtil;
import com.lanrinex.reborn.util.math.NumUtil;
import com.lanrinex.reborn.viewModel.MedEditVM;

import java.util.ArrayList;
import java.util.List;

//构造方法传入数据，generateList方法生成数据列表
public class MedInputEngine {
    private MedEditVM medEditVM;
    private Context context;

    /**
     * Display labels for the first column. Each label sits at the same index as its id in
     * medIdList, which keeps ids as strings so the listener can parse them back to long.
     */
    private ArrayList<String> medNameList = new ArrayList<>();//选项1
    private ArrayList<String> medIdList = new ArrayList<>();//选项1
    /**
     * Holds one dose list per medicine, in the same order as medNameList.
     */
    private List<List<String>> options2Items = new ArrayList<>();//选项2，即剂量
    /**
     * For each medicine and each dose, this holds a one-element unit list, so the third column
     * shows a single unit and its selected index is 0.
     */
    private List<List<List<String>>> options3Items = new ArrayList<>();//选项3，即用量单位

    public MedInputEngine(MedEditVM medEditVM, Context context) {
        this.medEditVM = medEditVM;
        this.context = context;
        generateList();
    }

    /**
     * Only the branch whose medType matches adds entries; any other type leaves every list empty.
     * In each branch, add mode not started from a push lists every medicine in the query response.
     * Edit or push mode lists only the one medicine described by docAdEntity.
     */
    private void generateList() {
        if (medEditVM.medType.equals("TYPE_INSULIN")) {
            List<InsulinQueryResp.InsulinsEntity> insulins = new ArrayList<>();

            InsulinQueryResp insulinQueryResp = medEditVM.insulinQueryResp;

            // In edit or push mode the list has a single entry built from docAdEntity, so the
            // first column has exactly one choice, at index 0.
            if (medEditVM.isAdd && !medEditVM.docAdEntity.isFromPush()) {
                insulins = insulinQueryResp.getInsulins();
            } else {
                InsulinQueryResp.InsulinsEntity info = new InsulinQueryResp.InsulinsEntity();
                info.setBrandName(medEditVM.docAdEntity.getMedicineName());
                info.setTypeName(medEditVM.docAdEntity.getInsTypeName());
                info.setInsulinId(medEditVM.docAdEntity.getMedicineId());
                info.setUnit(medEditVM.docAdEntity.getUnit());
                insulins.add(info);
            }

            for (InsulinQueryResp.InsulinsEntity insulinsEntity : insulins) {
                medNameList.add(insulinsEntity.getBrandName() + "(" + insulinsEntity.getTypeName() + ")");
                medIdList.add(String.valueOf(insulinsEntity.getInsulinId()));
                // pos is the first index holding this id. With unique ids it equals the loop
                // position, but if an id repeats, the unit of its first occurrence is used.
                int pos = medIdList.indexOf(String.valueOf(insulinsEntity.getInsulinId()));

                //同样的内容变成对应剂量列表的数据
                ArrayList<String> options2List = new ArrayList<>();
                List<List<String>> options3List = new ArrayList<>();

                // Insulin doses are the whole numbers 1 to 100, and each is paired with the
                // medicine's unit, so both inner lists get 100 entries.
                int max = 100;
                for (int i = 1; i <= max; i++) {
                    options2List.add(NumUtil.numFormat(i));

                    ArrayList<String> strings = new ArrayList<>();
                    strings.add(insulins.get(pos).getUnit());
                    options3List.add(strings);
                }

                options2Items.add(options2List);
                options3Items.add(options3List);
            }
        }

        // Works like the insulin branch and reads the same insulin response, but the label is only
        // the brand name, with no type in brackets.
        if (medEditVM.medType.equals("TYPE_OTHER")) {
            List<InsulinQueryResp.InsulinsEntity> insulins = new ArrayList<>();

            InsulinQueryResp insulinQueryResp = medEditVM.insulinQueryResp;

            if (medEditVM.isAdd && !medEditVM.docAdEntity.isFromPush()) {
                insulins = insulinQueryResp.getInsulins();
            } else {
                InsulinQueryResp.InsulinsEntity info = new InsulinQueryResp.InsulinsEntity();
                info.setBrandName(medEditVM.docAdEntity.getMedicineName());
                info.setTypeName(medEditVM.docAdEntity.getInsTypeName());
                info.setInsulinId(medEditVM.docAdEntity.getMedicineId());
                info.setUnit(medEditVM.docAdEntity.getUnit());
                insulins.add(info);
            }

            for (InsulinQueryResp.InsulinsEntity insulinsEntity : insulins) {
                medNameList.add(insulinsEntity.getBrandName());
                medIdList.add(String.valueOf(insulinsEntity.getInsulinId()));
                int pos = medIdList.indexOf(String.valueOf(insulinsEntity.getInsulinId()));

                //同样的内容变成对应剂量列表的数据
                ArrayList<String> options2List = new ArrayList<>();
                List<List<String>> options3List = new ArrayList<>();

                int max = 100;
                for (int i = 1; i <= max; i++) {
                    options2List.add(NumUtil.numFormat(i));

                    ArrayList<String> strings = new ArrayList<>();
                    strings.add(insulins.get(pos).getUnit());
                    options3List.add(strings);
                }

                options2Items.add(options2List);
                options3Items.add(options3List);
            }
        }

        if (medEditVM.medType.equals("TYPE_WEST_MEDICINE")) {
            List<WestMedQueryResp.WestMedicinesEntity> westMedicines = new ArrayList<>();

            WestMedQueryResp westMedQueryResp = medEditVM.westMedQueryResp;

            if (medEditVM.isAdd && !medEditVM.docAdEntity.isFromPush()) {
                westMedicines = westMedQueryResp.getWestMedicines();
            } else {
                WestMedQueryResp.WestMedicinesEntity info = new WestMedQueryResp.WestMedicinesEntity();
                info.setNameCn(medEditVM.docAdEntity.getMedicineName());
                info.setNameEn(medEditVM.docAdEntity.getMedicineName());
                info.setUnit(medEditVM.docAdEntity.getUnit());
                info.setWestMedicineId(medEditVM.docAdEntity.getMedicineId());
                westMedicines.add(info);
            }

            for (WestMedQueryResp.WestMedicinesEntity westMedicinesEntity : westMedicines) {
                // The label follows the app language: the Chinese name when AppUtil reports
                // Chinese, the English name otherwise, each followed by the unit in brackets.
                if (AppUtil.isZh(context)) {
                    medNameList.add(westMedicinesEntity.getNameCn() + "(" + westMedicinesEntity.getUnit() + ")");
                } else {
                    medNameList.add(westMedicinesEntity.getNameEn() + "(" + westMedicinesEntity.getUnit() + ")");
                }
                medIdList.add(String.valueOf(westMedicinesEntity.getWestMedicineId()));
                int pos = medIdList.indexOf(String.valueOf(westMedicinesEntity.getWestMedicineId()));

                //同样的内容变成对应剂量列表的数据
                ArrayList<String> options2List = new ArrayList<>();
                List<List<String>> options3List = new ArrayList<>();

                // The dose set is chosen by an exact match on nameCn, so the display language
                // never changes which set is used.
                if (westMedicinesEntity.getNameCn().equals("利拉鲁肽")) {
                    for (int i = 1; i <= 3; i++) {
                        // 利拉鲁肽 剂量为 0.6、1.2、1.8
                        options2List.add(String.valueOf(BigDecimalUtil.mul(i, 0.6)));

                        ArrayList<String> strings = new ArrayList<>();
                        // The third column shows getUnit4Amount, not the getUnit value used in the
                        // label.
                        strings.add(westMedicines.get(pos).getUnit4Amount());
                        options3List.add(strings);
                    }

                    options2Items.add(options2List);
                    options3Items.add(options3List);
                } else {
                    if (westMedicinesEntity.getNameCn().equals("艾塞那肽")) {
                        // The second name matched on nameCn gets the whole numbers 1 to 60.
                        for (int i = 1; i <= 60; i++) {
                            options2List.add(NumUtil.numFormat(i));

                            ArrayList<String> strings = new ArrayList<>();
                            strings.add(westMedicines.get(pos).getUnit4Amount());
                            options3List.add(strings);
                        }

                        options2Items.add(options2List);
                        options3Items.add(options3List);
                    } else {
                        // Any other western medicine gets halves first: i*0.5 for i=1..4 gives
                        // 0.5, 1, 1.5 and 2. The next loop adds 3 to 20, so there are 22 doses
                        // with no gap or repeat between 2 and 3.
                        for (int i = 1; i <= 4; i++) {
                            options2List.add(NumUtil.numFormat(i * 0.5));

                            ArrayList<String> strings = new ArrayList<>();
                            strings.add(westMedicines.get(pos).getUnit4Amount());
                            options3List.add(strings);
                        }

                        for (int i = 3; i <= 20; i++) {
                            options2List.add(NumUtil.numFormat(i));

                            ArrayList<String> strings = new ArrayList<>();
                            strings.add(westMedicines.get(pos).getUnit4Amount());
                            options3List.add(strings);
                        }

                        options2Items.add(options2List);
                        options3Items.add(options3List);
                    }
                }
            }
        }
    }

    /**
     * Shows the picker over the lists the constructor built and preselects the request's current
     * values. For a type that produced no entries, the columns are empty.
     */
    public void showDialog() {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

                // The three picker indexes address the same aligned lists, so the id, the dose
                // string and the unit all come from one medicine row.
                medEditVM.medAddReq.setMedId(Long.parseLong(medIdList.get(options1)));
                medEditVM.medAddReq.setValue(String.valueOf(options2Items.get(options1).get(options2)));
                medEditVM.medAddReq.setUnit4Amount(String.valueOf(options3Items.get(options1).get(options2).get(options3)));

                //获取对应的unit
                if (medEditVM.medType.equals("TYPE_INSULIN")) {
                    medEditVM.medAddReq.setUnit(medEditVM.insulinQueryResp.getInsulinById(Long.parseLong(medIdList.get(options1))).getUnit());
                } else if (medEditVM.medType.equals("TYPE_WEST_MEDICINE")) {
                    medEditVM.medAddReq.setUnit(medEditVM.westMedQueryResp.getWestMedById(Long.parseLong(medIdList.get(options1))).getUnit());
                }

                // The page is refreshed only after every request field is written, so it shows a
                // consistent row.
                medEditVM.notifyPageDataChanged();

                if (medEditVM.isUnderAutoPopup) {//自动弹出模式下接着弹出时间选择
                    // A new engine is built on each confirm, so its period list reflects the
                    // current isAdd and request state.
                    MedTimeInputEngine medTimeInputEngine = new MedTimeInputEngine(medEditVM, context);
                    medTimeInputEngine.showDialog();
                }

            }
        })
                .setSubmitText(context.getString(R.string.app_confirm))
                .setCancelText(context.getString(R.string.app_cancel))
                .setSubmitColor(context.getResources().getColor(R.color.text_white))
                .setCancelColor(context.getResources().getColor(R.color.text_white))
                .setTitleText(context.getString(R.string.med_edit_med_choose))
                .setTitleColor(context.getResources().getColor(R.color.text_white))
                .setTitleBgColor(context.getResources().getColor(R.color.green))
                .setSubCalSize(13)
                .setTitleSize(14)
                .setLineSpacingMultiplier(2.0f)
                .build();

        // The nested lists link the columns, so picking a medicine swaps in that medicine's own
        // dose and unit lists.
        pvOptions.setPicker(medNameList, options2Items, options3Items);
        pvOptions.show();

        int option1 = 0;
        int option2 = 0;
        int option3 = 0;

        // Preselection runs only once a medicine id exists; otherwise all three indexes stay 0.
        // TYPE_OTHER also stays at 0, 0, 0.
        if (medEditVM.medAddReq.getMedId() != null) {
            if (medEditVM.medType.equals("TYPE_INSULIN")) {

                // In add-from-list mode the position comes from the query response, which matches
                // the first column because that column was built from the same list in the same
                // order. In single-entry mode option1 stays 0.
                if (medEditVM.isAdd && !medEditVM.docAdEntity.isFromPush()) {
                    option1 = medEditVM.insulinQueryResp.getInsulinPosById(medEditVM.medAddReq.getMedId());
                }
                option2 = getValuePosByString(option1, medEditVM.medAddReq.getValue());

            } else {
                if (medEditVM.medType.equals("TYPE_WEST_MEDICINE")) {

                    if (medEditVM.isAdd && !medEditVM.docAdEntity.isFromPush()) {
                        option1 = medEditVM.westMedQueryResp.getWestMedPosById(medEditVM.medAddReq.getMedId());
                    }
                    option2 = getValuePosByString(option1, medEditVM.medAddReq.getValue());

                }
            }
        }
        // option3 is 0 because each dose has a one-element unit list.
        pvOptions.setSelectOptions(option1, option2, option3);
    }

    /**
     * Returns the index of the first dose, in the chosen medicine's list, whose
     * BigDecimalUtil-formatted value equals the formatted amount, so different spellings of one
     * number can match. It returns 0 when amount is null or nothing matches, which selects the
     * first dose. For example, in the 22-entry list, an amount matching 2 gives index 3.
     */
    private int getValuePosByString(int option1, String amount) {
        int valuePos = 0;

        if (amount == null) return valuePos;

        List<String> values = options2Items.get(option1);
        for (String value : values) {
            if (BigDecimalUtil.numFormat(amount).equals(BigDecimalUtil.numFormat(value))) {
                // indexOf returns the first equal string, which is the current element because the
                // loop stops at the first match.
                valuePos = options2Items.get(option1).indexOf(value);
                break;
            }
        }
        return valuePos;
    }

}
