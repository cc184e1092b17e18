/*
 * Runs one epidemic consultation end to end: the symptom form, a tongue picture upload and the
 * pulse step, then the medication feedback asked for on main, and finally the order and its detail
 * once the backend has diagnosed it. The steps build on one another, because values entered early
 * (the 38.5 temperature, the rb_2 choice, 37.2) are asserted again in the final detail.
 */
package com.lanrinex.reborn.consult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanrinex.backend.Backend;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.health.ConsultationEpidemicActivity;
import com.lanrinex.reborn.health.EpidemicConsultationDetailActivity;
import com.lanrinex.reborn.health.EpidemicFeedbackActivity;
import com.lanrinex.reborn.health.HttpManager;
import com.lanrinex.reborn.health.MeasureEpidemicMainActivity;
import com.lanrinex.reborn.health.TonguePhotoActivity;
import com.lanrinex.reborn.util.UserInfoUtil;
import com.lanrinex.reborn.view.my.OrderEpidemicActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EpidemicTest extends ConsultSupport {

    /**
     * An epidemic consultation (symptoms, a tongue picture, no pulse) is submitted; Main then asks
     * for the medication feedback, which is given; once the doctor has answered, the order opens
     * its detail with the symptoms, the feedback and the diagnosis.
     */
    @Test
    public void epidemic() throws Exception {
        View my = tab(3);
        // The consultation screen is started directly with an empty Intent, while tab 3 is kept in
        // my for the order row used later.
        ConsultationEpidemicActivity c = start(ConsultationEpidemicActivity.class, new Intent());
        click("发热");
        click("干咳");
        click(c.findViewById(R.id.rb_yes));
        type(c.findViewById(R.id.et_body_temperature), "38.5");
        click(c.findViewById(R.id.tv_submit));
        TonguePhotoActivity t = follow(TonguePhotoActivity.class);
        click(t.findViewById(R.id.iv_add));
        pickPhoto(jpeg(0xD06070));
        // The upload list counts more than one item once the picture is in, yet the detail later
        // lists just this one picture.
        waitFor("the upload", () -> ((RecyclerView) t.findViewById(R.id.recycler)).getAdapter().getItemCount() > 1);
        click(t.findViewById(R.id.btn_commit));
        MeasureEpidemicMainActivity m = follow(MeasureEpidemicMainActivity.class);
        click(m.findViewById(R.id.tv_confirm));
        click("我知道了");
        // Confirming the pulse step and acknowledging the notice must leave main on top.
        assertEquals(main, top());

        assertTrue(main.findViewById(R.id.rl_epidemic_feedback).isShown());
        // Main now shows the feedback row for the submitted consultation; tv_feedback_2 opens the
        // feedback form, which lists its symptoms.
        click(main.findViewById(R.id.tv_feedback_2));
        EpidemicFeedbackActivity f = follow(EpidemicFeedbackActivity.class);
        assertTrue(all(f).containsAll(Arrays.asList("发热", "干咳")));
        // rb_2 is the choice that the detail later shows as 部分服药.
        click(f.findViewById(R.id.rb_2));
        type(f.findViewById(R.id.et_temperature), "37.2");
        click(f.findViewById(R.id.tv_submit));
        // Once feedback is given, the row is hidden.
        assertFalse(main.findViewById(R.id.rl_epidemic_feedback).isShown());

        String session = UserInfoUtil.getUser().getAccess_session();
        // The register id is read from this session's first pneumonia order; blockingFirst waits
        // for the call's first result, so the diagnosis is stored before the order list is opened.
        Backend.diagnose(HttpManager.getInstance().provideFangAPI().getPneumoniaOrder(session).blockingFirst().data.get(0).registerId, "风热犯肺", "多饮水，注意休息");
        click(my.findViewById(R.id.rl_order1));
        OrderEpidemicActivity o = follow(OrderEpidemicActivity.class);
        // 仁和诊所 is never chosen in this test, so it comes from the order as the backend returns it,
        // and 已反馈 reflects the feedback given above.
        assertTrue(all(o).containsAll(Arrays.asList("风热犯肺", "多饮水，注意休息", "仁和诊所", "已反馈")));
        click("风热犯肺");
        EpidemicConsultationDetailActivity d = follow(EpidemicConsultationDetailActivity.class);
        assertTrue(all(d).containsAll(Arrays.asList("诊所： 仁和诊所", "发热,干咳", "38.5", "部分服药", "37.2", "风热犯肺")));
        // Exactly one tongue picture: the one uploaded earlier.
        assertEquals(1, ((RecyclerView) d.findViewById(R.id.recycler_tongue)).getAdapter().getItemCount());
        assertTrue(outside.toString(), outside.isEmpty());
    }
}
