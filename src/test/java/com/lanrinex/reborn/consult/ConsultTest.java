/*
 * Drives the consultation flows of the app through Robolectric, one user journey per test: the VIP
 * row for a user in a plan, the tab's lists and the pages they open, filling in a missing profile,
 * and a full new inquiry from choosing a doctor to finding it in the history. Each test acts
 * through the helpers inherited from ConsultSupport, clicking views or texts and taking the
 * activity a click opened with follow, so the steps must run in the order the screens appear. The
 * photo helper and newInquiry rely on PictureCamera, whose static picture must be set before any
 * capture.
 */
package com.lanrinex.reborn.consult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.hardware.Camera;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrinex.backend.Backend;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.health.CameraActivity;
import com.lanrinex.reborn.health.ClinicSelectActivity;
import com.lanrinex.reborn.health.ConsultationHistoryActivity;
import com.lanrinex.reborn.health.ConsultationPhotoListActivity;
import com.lanrinex.reborn.health.DiseaseDetailActivity;
import com.lanrinex.reborn.health.DiseaseListActivity;
import com.lanrinex.reborn.health.DiseaseSelectActivity;
import com.lanrinex.reborn.health.DoctorDetailActivity;
import com.lanrinex.reborn.health.DoctorListActivity;
import com.lanrinex.reborn.health.FillInDiseaseInfoActivity;
import com.lanrinex.reborn.health.InquiryFormAdditionActivity;
import com.lanrinex.reborn.health.InquiryFormDetailActivity;
import com.lanrinex.reborn.health.InquiryFormNewActivity;
import com.lanrinex.reborn.health.MeasureEpidemicMainActivity;
import com.lanrinex.reborn.health.PatientSelfReportActivity;
import com.lanrinex.reborn.health.PlanActivity;
import com.lanrinex.reborn.health.SupplyUserInfoActivity;
import com.lanrinex.reborn.view.MainActivity;
import com.lanrinex.reborn.view.my.ResidenceActivity;
import com.lanrinex.reborn.view.my.TakeTypeActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConsultTest extends ConsultSupport {

    /** A user in a telehealth plan sees the VIP row with the plan's disease; a tap on it opens the VIP tab. */
    @Test
    public void vipRowOfAPlanUser() throws Exception {
        // newUser returns the phone number that both the plan and the login take; the plan is set
        // up on the backend before loggedIn, so it already exists when the tab first loads.
        String phone = newUser();
        Backend.plan(phone, "2型糖尿病", 30);
        main = loggedIn(phone);
        View page = tab(0);
        // waitFor takes a label and a condition; the text assertion below runs only once the VIP
        // row is shown.
        waitFor("the plan", () -> page.findViewById(R.id.ll_vip).isShown());
        assertEquals("您正在参加2型糖尿病健康计划，可享受VIP服务", ((TextView) page.findViewById(R.id.tv_plan_disease)).getText().toString());
        click(page.findViewById(R.id.ll_vip));
        // Tapping the row switches tabs instead of opening an activity, so the check reads the
        // selected position of main's TabLayout, where 1 is the VIP tab.
        waitFor("the VIP tab", () -> ((TabLayout) main.findViewById(R.id.tab)).getSelectedTabPosition() == 1);
    }

    /**
     * The tab lists its diseases and doctors and hides the VIP row of a user in no plan; a
     * disease, a doctor, the disease list with its search and a plan each open their page.
     */
    @Test
    public void consultationTab() throws Exception {
        View page = tab(0);
        // Both doctors and the disease must be among the page's texts, while the VIP row stays
        // hidden for this user, who has no plan.
        assertTrue(texts(page, false).containsAll(Arrays.asList("王明", "李华", "糖尿病")));
        assertFalse(page.findViewById(R.id.ll_vip).isShown());
        click("糖尿病");
        DiseaseDetailActivity disease = follow(DiseaseDetailActivity.class);
        assertTrue(all(disease).containsAll(Arrays.asList("内分泌科", "糖尿病", "王明", "糖尿病能根治吗", "王医生很耐心，血糖稳定多了。")));
        // The disease page lists its own doctors only, so the other doctor, 李华, must not appear
        // there.
        assertFalse(all(disease).contains("李华"));
        back(disease);
        click("李华");
        DoctorDetailActivity doctor = follow(DoctorDetailActivity.class);
        assertTrue(all(doctor).containsAll(Arrays.asList("副主任医师", "好评率：96%", "单次费用：30.00", "高血压")));
        back(doctor);
        click(page.findViewById(R.id.ll_disease));
        DiseaseListActivity list = follow(DiseaseListActivity.class);
        assertTrue(all(list).containsAll(Arrays.asList("内分泌科", "心血管科", "甲状腺结节")));
        click(list.findViewById(R.id.et_search));
        type(list.findViewById(R.id.et_search), "高血");
        RecyclerView found = list.findViewById(R.id.recycler_history);
        // Typing 高血 must narrow the results to exactly one row, 高血压; the count and the text are
        // awaited together because the search may answer later.
        waitFor("the search", () -> found.getAdapter().getItemCount() == 1 && texts(found, false).contains("高血压"));
        pick("高血压");
        assertTrue(all(follow(DiseaseDetailActivity.class)).contains("心血管科"));
        // top() is the detail opened from the search; it is closed before the list so that each
        // back acts on the screen in front.
        back(top());
        back(list);
        click(((RecyclerView) page.findViewById(R.id.recycler_special)).getChildAt(0));
        // The first card of the special list opens PlanActivity with a serialized SpecialTreat
        // extra named item, whose type is checked here.
        assertEquals("type_hypoglycemic", ((com.lanrinex.reborn.health.SpecialTreat) follow(PlanActivity.class).getIntent().getSerializableExtra("item")).getType());
    }

    /**
     * A new user who starts a consultation from a doctor fills in the missing profile (name,
     * gender, birthday, allergies, how medicine is taken, residence) and goes on to the form.
     */
    @Test
    public void supplyInfo() throws Exception {
        main = loggedIn();
        tab(0);
        click("王明");
        click(follow(DoctorDetailActivity.class).findViewById(R.id.btn_consultation));
        SupplyUserInfoActivity s = follow(SupplyUserInfoActivity.class);
        click(s.findViewById(R.id.btn_commit));
        // Committing the empty form must not leave it: the commit button is still shown.
        assertTrue(s.findViewById(R.id.btn_commit).isShown());
        click(s.findViewById(R.id.rl_name));
        answer("张三");
        click(s.findViewById(R.id.rl_gender));
        click("男");
        // The gender is chosen by clicking its label, so answer is given no text here.
        answer(null);
        click(s.findViewById(R.id.rl_birthday));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 4 is May: 1960, 4, 12 is shown below as
        // 1960-05-12.
        date.updateDate(1960, 4, 12);
        click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        click(s.findViewById(R.id.rl_allergy));
        answer("青霉素");
        click(s.findViewById(R.id.rl_default_address));
        // TakeTypeActivity offers the ways of taking medicine; its rl_invite row is the choice
        // later shown as 到诊所自取.
        click(follow(TakeTypeActivity.class).findViewById(R.id.rl_invite));
        click(s.findViewById(R.id.rl_habitual_residence));
        ResidenceActivity r = follow(ResidenceActivity.class);
        click(r.findViewById(R.id.rl_china_clickable));
        // Confirming the region picker as it opens gives the region asserted below, 中国 北京市 北京市
        // 东城区.
        click("确定");
        type(r.findViewById(R.id.et_address_detail), "中关村大街1号");
        // tv_right saves the residence and returns to the profile form.
        click(r.findViewById(R.id.tv_right));
        assertTrue(all(s).containsAll(Arrays.asList("张三", "男", "1960-05-12", "青霉素", "到诊所自取", "中国 北京市 北京市 东城区")));
        click(s.findViewById(R.id.btn_commit));
        FillInDiseaseInfoActivity f = follow(FillInDiseaseInfoActivity.class);
        assertEquals("王明", ((TextView) f.findViewById(R.id.tv_doctor)).getText().toString());
        // Only the doctor is carried over from the doctor page, so with the disease and the clinic
        // still empty the commit is disabled.
        assertFalse(f.findViewById(R.id.btn_commit).isEnabled());
    }

    /** Switches the camera and takes a photo on the photo list screen, then commits the list. */
    void photo(Activity list) throws Exception {
        click(list.findViewById(R.id.iv_add));
        CameraActivity cam = follow(CameraActivity.class);
        // iv_change switches cameras; on the tongue run only one camera is registered, so the
        // switch has to work then too.
        click(cam.findViewById(R.id.iv_change));
        click(cam.findViewById(R.id.iv_capture));
        // The capture finishes the camera screen once PictureCamera has handed over its picture.
        waitFor("the photo", cam::isFinishing);
        settle();
        // settle lets the list take in the new photo before its adapter is counted; a single
        // capture gives a count of 2.
        assertEquals(2, ((RecyclerView) list.findViewById(R.id.recycler)).getAdapter().getItemCount());
        click(list.findViewById(R.id.btn_commit));
    }

    /**
     * A new inquiry: doctor, disease and clinic; face and tongue photos from the camera (the
     * tongue's on a device with only a back camera); the symptoms; the pulse step passed; a blood
     * test picture; then the inquiry is in the history.
     */
    @Test
    @Config(shadows = PictureCamera.class)
    public void newInquiry() throws Exception {
        tab(3);
        // Both permissions are granted up front, so the camera and photo steps open without a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        for (int i = 0; i < 2; i++) {
            Camera.CameraInfo c = new Camera.CameraInfo();
            // CAMERA_FACING_BACK is 0 and CAMERA_FACING_FRONT is 1, so camera 0 faces back and
            // camera 1 faces front.
            c.facing = i;
            ShadowCamera.addCameraInfo(i, c);
        }
        // PictureCamera.picture is static, so every capture in this test returns this JPEG.
        PictureCamera.picture = jpeg(0xE0B090);

        click(tab(0).findViewById(R.id.btn_start));
        FillInDiseaseInfoActivity f = follow(FillInDiseaseInfoActivity.class);
        click(f.findViewById(R.id.rl_doctor));
        follow(DoctorListActivity.class);
        click("李华");
        click(f.findViewById(R.id.rl_symptom));
        follow(DiseaseSelectActivity.class);
        click("高血压");
        // The disease picker needs tv_select to confirm the clicked disease.
        click(top().findViewById(R.id.tv_select));
        click(f.findViewById(R.id.rl_org));
        follow(ClinicSelectActivity.class);
        click("湖州诊所");
        click(f.findViewById(R.id.btn_commit));
        InquiryFormNewActivity form = follow(InquiryFormNewActivity.class);
        // The commit stays disabled while face, tongue, symptoms, pulse and additions are pending;
        // it is asserted enabled only after the last of them.
        assertFalse(form.findViewById(R.id.btn_commit).isEnabled());
        click(form.findViewById(R.id.rl_face));
        photo(follow(ConsultationPhotoListActivity.class));
        // clearCameraInfo drops both cameras registered above before the single one is added.
        ShadowCamera.clearCameraInfo();
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo()); // the tongue's device has only a back camera
        click(form.findViewById(R.id.rl_tongue));
        photo(follow(ConsultationPhotoListActivity.class));
        click(form.findViewById(R.id.rl_shu));
        PatientSelfReportActivity self = follow(PatientSelfReportActivity.class);
        click("口干口渴");
        // A symptom is picked on the first page, and tv_next moves on to the free-text page.
        click(self.findViewById(R.id.tv_next));
        type(self.findViewById(R.id.et_symptom), "夜间口渴明显");
        click(self.findViewById(R.id.tv_submit));
        click(form.findViewById(R.id.rl_pulse));
        follow(MeasureEpidemicMainActivity.class);
        // The pulse screen is only acknowledged, so the inquiry goes on without a pulse
        // measurement.
        click("我已了解");
        click(form.findViewById(R.id.rl_bu));
        InquiryFormAdditionActivity add = follow(InquiryFormAdditionActivity.class);
        RecyclerView blood = add.findViewById(R.id.recycler_blood);
        // The first cell of the first blood row opens the photo picker, which pickPhoto answers
        // with a second JPEG.
        click(((ViewGroup) blood.getChildAt(0)).getChildAt(0));
        pickPhoto(jpeg(0xC03030));
        // The adapter counts more than one item once the uploaded picture has been added.
        waitFor("the upload", () -> blood.getAdapter().getItemCount() > 1);
        click(add.findViewById(R.id.tv_confirm));
        assertTrue(form.findViewById(R.id.btn_commit).isEnabled());
        click(form.findViewById(R.id.btn_commit));
        click("我知道了");
        // The commit ends with a notice, after which MainActivity must be on top again.
        assertEquals(MainActivity.class, top().getClass());

        click(tab(3).findViewById(R.id.rl_inquiry));
        follow(ConsultationHistoryActivity.class);
        pick("待接诊");
        // The saved inquiry is listed as 待接诊 and reopens as the same form, with its doctor and
        // with the commit enabled, since every step was kept.
        InquiryFormNewActivity again = follow(InquiryFormNewActivity.class);
        assertEquals("李华", ((TextView) again.findViewById(R.id.tv_doctor)).getText().toString());
        assertTrue(again.findViewById(R.id.btn_commit).isEnabled());
        // outside must stay empty for the test to pass, and its contents serve as the failure
        // message.
        assertTrue(outside.toString(), outside.isEmpty());
    }
}
