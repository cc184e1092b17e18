package com.lanrinex.reborn.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.NumberPicker;

import com.lanrinex.backend.Backend;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.health.MedEditActivity;
import com.lanrinex.reborn.health.MedListActivity;
import com.lanrinex.reborn.health.PrescriptionCmHistoryActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MedicineTest extends HomeSupport {

    /** Turns the wheels of the picker on top to these positions and confirms. */
    void pick(MedEditActivity edit, int... positions) throws Exception {
        List<NumberPicker> w = RecordsTest.wheels(edit.getWindow().getDecorView(), new ArrayList<>());
        for (int i = 0; i < positions.length; i++) w.get(i).setValue(positions[i]);
        click("确定");
    }

    MedEditActivity add(MedListActivity list, int menuItem, int medicine, int dose) throws Exception {
        click(list.findViewById(R.id.btn_edit));
        click(list.findViewById(menuItem));
        MedEditActivity edit = follow(MedEditActivity.class);
        pick(edit, medicine, dose);
        pick(edit, 1, 7, 30);
        return edit;
    }

    /**
     * Western medicine and insulin: each is picked from its list with a dose, a period and a
     * time, and shows in the day's list; one is then marked taken, the other not taken, which
     * drops it from the list.
     */
    @Test
    public void westernMedicineAndInsulin() throws Exception {
        home(loggedIn());
        choose("2型糖尿病");
        click("医嘱");
        MedListActivity list = follow(MedListActivity.class);
        click(list.findViewById(R.id.rb_w_med));
        MedEditActivity edit = add(list, R.id.fab_delete, 1, 2);
        assertTrue(texts(edit.getWindow().getDecorView()).containsAll(Arrays.asList("早餐前", "阿卡波糖（mg/片）", "1.5 mg/片", "07:30")));
        click(edit.findViewById(R.id.tv_commit));
        edit = add(list, R.id.addmessage, 0, 9);
        click(edit.findViewById(R.id.tv_commit));
        RecyclerView rows = list.findViewById(R.id.recycler);
        assertEquals(Arrays.asList(Arrays.asList("阿卡波糖（50mg/片）", "自行添加", "早餐前", "07:30", "1.5 片"),
                Arrays.asList("门冬胰岛素（速效）", "自行添加", "早餐前", "07:30", "10.0 U")), rows(rows).subList(0, 2));

        click(rows.getChildAt(1));
        edit = follow(MedEditActivity.class);
        assertEquals("未注射", texts(edit.findViewById(R.id.tv_delete)).get(0));
        click(edit.findViewById(R.id.tv_delete));
        click(rows.getChildAt(0));
        edit = follow(MedEditActivity.class);
        click(edit.findViewById(R.id.tv_commit));
        assertEquals(Arrays.asList("阿卡波糖（50mg/片）", "自行添加", "早餐前", "07:30", "1.5 片"), rows(rows).get(0));
        assertEquals(2, rows.getChildCount());
    }

    /**
     * Prescriptions of Chinese medicine: the newest is the current one, with its medicines and
     * the doctor's remark, and can be marked taken; the one it replaced is in the history.
     */
    @Test
    public void prescriptions() throws Exception {
        String phone = newUser();
        Backend.prescribeHerbs(phone, 1, "饭后服", "黄芪 3", "山药 2");
        Backend.prescribeHerbs(phone, 1, "饭前服", "人参 1");
        home(loggedIn(phone));
        choose("2型糖尿病");
        click("医嘱");
        MedListActivity list = follow(MedListActivity.class);
        View current = list.findViewById(R.id.frame);
        assertTrue(texts(current).containsAll(Arrays.asList("胶囊", "服用时间：早 中 晚", "7剂", "人参", "1粒/次", "医生备注：饭前服")));
        assertTrue(!texts(current).contains("黄芪"));
        click(current.findViewById(R.id.ll_edit));
        click("服用");
        assertEquals(null, toast());
        assertTrue(texts(current).contains("人参"));

        click(list.findViewById(R.id.tv_right));
        View history = follow(PrescriptionCmHistoryActivity.class).findViewById(R.id.frame);
        assertTrue(texts(history).containsAll(Arrays.asList("胶囊", "已服完", "黄芪", "3粒/次", "山药", "2粒/次", "医生备注：饭后服")));
        assertTrue(!texts(history).contains("人参"));
    }
}
