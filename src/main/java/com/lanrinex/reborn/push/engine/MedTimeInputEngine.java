/*
 * Builds and shows a three-column picker for when a medicine is taken (meal period, hour and
 * minute) and writes the choice into the view model's add request. The constructor fills the lists
 * once. showDialog preselects from the shared static MedListVM.time4App, and confirming sets that
 * same static object before passing it to the request.
 */
package com.lanrinex.reborn.push.engine;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.util.StrFormatUtil;
import com.lanrinex.reborn.util.eNumber.PeriodType;
import com.lanrinex.reborn.viewModel.MedEditVM;
import com.lanrinex.reborn.viewModel.MedListVM;

import java.util.ArrayList;

//构造方法传入数据，generateList方法生成数据列表
public class MedTimeInputEngine {
    private MedEditVM medEditVM;
    private Context context;

    private ArrayList<String> periodList = new ArrayList<>();
    private ArrayList<String> hourList = new ArrayList<>();
    private ArrayList<String> minList = new ArrayList<>();

    public MedTimeInputEngine(MedEditVM medEditVM, Context context) {
        this.medEditVM = medEditVM;
        this.context = context;
        generateList();
    }

    private void generateList() {
        // Add mode not started from a push offers all eight periods in day order, starting with
        // NIGHT. Otherwise only the request's current period is offered, as a single entry.
        if (medEditVM.isAdd && !medEditVM.docAdEntity.isFromPush()) {
            periodList.add(new Period4App(PeriodType.NIGHT).toString());
            periodList.add(new Period4App(PeriodType.BEFORE_BREAKFAST).toString());
            periodList.add(new Period4App(PeriodType.AFTER_BREAKFAST).toString());
            periodList.add(new Period4App(PeriodType.BEFORE_LUNCH).toString());
            periodList.add(new Period4App(PeriodType.AFTER_LUNCH).toString());
            periodList.add(new Period4App(PeriodType.BEFORE_DINNER).toString());
            periodList.add(new Period4App(PeriodType.AFTER_DINNER).toString());
            periodList.add(new Period4App(PeriodType.BEFORE_SLEEP).toString());
        } else {
            periodList.add(medEditVM.medAddReq.getPeriod4App().toString());
        }

        // The hour and minute lists start at 0, so each index equals its value. This lets
        // showDialog use intHour and intMin directly as indexes; for example, 7:30 selects indexes
        // 7 and 30.
        for (int i = 0; i <= 23; i++) {
            hourList.add(StrFormatUtil.$(i));
        }

        for (int i = 0; i <= 59; i++) {
            minList.add(StrFormatUtil.$(i));
        }
    }

    public void showDialog() {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

                // The period is rebuilt from its display string, so Period4App must accept the
                // same text its toString produced.
                medEditVM.medAddReq.setPeriod4App(new Period4App(periodList.get(options1)));
                // The hour and minute labels are parsed back to ints, so StrFormatUtil output must
                // stay parseable as an integer.
                MedListVM.time4App.set(Integer.parseInt(hourList.get(options2)), Integer.parseInt(minList.get(options3)));
                medEditVM.medAddReq.setTime4App(MedListVM.time4App);

                medEditVM.notifyPageDataChanged();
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
                .build();

        pvOptions.setNPicker(periodList, hourList, minList);
        pvOptions.show();

        // If the default period is not in the list, which can happen in single-period mode, the
        // picker falls back to the first entry.
        int option1 = periodList.indexOf(MedListVM.time4App.getDefaultMedPeriod().toString());//获取默认时段的位置
        if (option1 < 0) {
            option1 = 0;
        }
        int option2 = MedListVM.time4App.intHour();
        int option3 = MedListVM.time4App.intMin();

        pvOptions.setSelectOptions(option1, option2, option3);
    }

}
