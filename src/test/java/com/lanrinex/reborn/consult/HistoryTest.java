/*
 * Checks how the consultation history opens an inquiry according to its state. An inquiry is
 * created and its pictures are committed straight through the server API; the history then opens
 * the waiting entry as the form to add to, whose commit asks for confirmation. After the backend
 * pays the order, the same entry shows as in consultation and opens as its detail.
 */
package com.lanrinex.reborn.consult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanrinex.backend.Backend;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.ImageReqBean;
import com.lanrinex.reborn.health.ConsultationHistoryActivity;
import com.lanrinex.reborn.health.HttpManager;
import com.lanrinex.reborn.health.InquiryFormDetailActivity;
import com.lanrinex.reborn.health.InquiryFormNewActivity;
import com.lanrinex.reborn.util.UserInfoUtil;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest extends ConsultSupport {

    /**
     * A waiting inquiry opens as the form to add to, and its commit asks first; once its order is
     * paid it is in consultation and opens as its detail, with its symptoms and pictures.
     */
    @Test
    public void history() throws Exception {
        View my = tab(3);
        // inquiry returns the order id, and the inquiry's own id is read from that order's detail
        // because the image commit is keyed by the inquiry.
        int order = inquiry("d1");
        ImageReqBean req = new ImageReqBean();
        req.access_session = UserInfoUtil.getUser().getAccess_session();
        req.id = HttpManager.getInstance().provideServerAPI().getOrderDetail(req.access_session, order).blockingFirst().data.inquiry.id;
        req.list = new ArrayList<>();
        // Builds one image of type 2 and one of type 3, with URLs under the reborn.backend system
        // property, such as img/2.png; the detail later lists one face picture and one tongue
        // picture.
        for (int type = 2; type <= 3; type++) {
            ImageReqBean.Image i = new ImageReqBean.Image();
            i.type = type;
            i.url = System.getProperty("reborn.backend") + "img/" + type + ".png";
            req.list.add(i);
        }
        // blockingFirst makes the commit complete before any screen is opened.
        HttpManager.getInstance().provideServerAPI().inquiryImageCommit(req).blockingFirst();

        click(my.findViewById(R.id.rl_inquiry));
        ConsultationHistoryActivity h = follow(ConsultationHistoryActivity.class);
        assertTrue(all(h).containsAll(Arrays.asList("王明", "远程问诊", "糖尿病", "待接诊")));
        pick("待接诊");
        InquiryFormNewActivity form = follow(InquiryFormNewActivity.class);
        assertTrue(form.findViewById(R.id.btn_commit).isEnabled());
        click(form.findViewById(R.id.btn_commit));
        click("确定");
        click("我知道了");
        // The commit goes through a confirmation and then a notice, after which the form is
        // finishing.
        assertTrue(form.isFinishing());

        Backend.pay(order);
        // The history screen is finished and opened again so that its list is read after the
        // payment.
        h.finish();
        click(my.findViewById(R.id.rl_inquiry));
        h = follow(ConsultationHistoryActivity.class);
        pick("问诊中");
        InquiryFormDetailActivity d = follow(InquiryFormDetailActivity.class);
        // The symptom text ends in a space, and the expected string keeps that space.
        assertTrue(all(d).containsAll(Arrays.asList("医生： 王明", "病症： 糖尿病", "口干口渴 ")));
        assertEquals(1, ((RecyclerView) d.findViewById(R.id.recycler_face)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) d.findViewById(R.id.recycler_tongue)).getAdapter().getItemCount());
        assertTrue(outside.toString(), outside.isEmpty());
    }
}
