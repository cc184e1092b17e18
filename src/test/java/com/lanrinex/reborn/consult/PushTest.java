/*
 * Tests the app's push handling under Robolectric by feeding messages to the push agent and
 * checking what the app shows or starts. push builds a message whose custom extra holds a JSON
 * payload: the news id, the push type and the related record id. receive stands for a message
 * arriving while the app is open, and click stands for a tap on its notification. tapped clears
 * earlier activity starts, taps, starts MainActivity with the resulting intent and returns
 * whatever Main passes the push on to. news reads the user's notifications from the backend, so
 * the tests take real news ids from it and watch each item's read flag.
 */
package com.lanrinex.reborn.consult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.lanrinex.reborn.App;
import com.lanrinex.reborn.bean.EpidemicParams;
import com.lanrinex.reborn.bean.NotificationBean;
import com.lanrinex.reborn.health.EpidemicFeedbackActivity;
import com.lanrinex.reborn.health.HttpManager;
import com.lanrinex.reborn.health.OrderDetailActivity;
import com.lanrinex.reborn.util.UserInfoUtil;
import com.lanrinex.reborn.view.MainActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushTest extends ConsultSupport {

    /** A push of the type about the record, as the push service hands it to the app. */
    static UMessage push(String type, long newsId, Object relation, String text) {
        UMessage m = new UMessage();
        m.text = text;
        // Marks the message as one whose opening is handled by custom code rather than by opening
        // the app, a URL or an activity.
        m.after_open = UMessage.NOTIFICATION_GO_CUSTOM;
        // relation is written unquoted into both relationId and inquiryId, so it must print as a
        // JSON number; newsId 3 and relation 7 give
        // {"id":3,"pushType":"…","relationId":7,"inquiryId":7,…}.
        m.extra.put("customText", "{\"id\":" + newsId + ",\"pushType\":\"" + type + "\",\"relationId\":" + relation
                + ",\"inquiryId\":" + relation + ",\"recTime\":\"2020-03-01 08:00:00\"}");
        return m;
    }

    static List<NotificationBean> news() {
        // blockingFirst waits for the first response; callers index the list, so pushes() needs at
        // least two notifications in the order the server returns them.
        return HttpManager.getInstance().provideZhiTangAPI().getNotificationList(UserInfoUtil.getUser().getAccess_session(), null, 10).blockingFirst().data;
    }

    /** The user taps the notification: Main opens with it and hands it on; returns what the push opens, or null. */
    Intent tapped(String type, long newsId, Object relation) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) ;
        // The message's text is the type itself; only the custom extra matters for routing.
        PushAgent.getInstance(App.instance).click(push(type, newsId, relation, type));
        // The tap's handling records a start on the application, and that intent is what launches
        // MainActivity here.
        MainActivity m = start(MainActivity.class, shadowOf(app).getNextStartedActivity());
        Intent next = shadowOf(m).getNextStartedActivity();
        // Finishing Main and settling lets any start it makes on the way out be recorded on the
        // application.
        m.finish();
        settle();
        // Main's own start is preferred; null when neither Main nor the application started
        // anything, which routing() asserts for types with nothing to show.
        return next != null ? next : shadowOf(app).getNextStartedActivity();
    }

    /**
     * Pushes that arrive while the app is open ask first: an order push opens its order on
     * "查看", a notice shows its text and is read once acknowledged. A tapped epidemic reminder
     * opens the feedback for its consultation.
     */
    @Test
    public void pushes() throws Exception {
        tab(3);
        int order = inquiry("d1");
        // Takes the newest notification as the order's and the second as the welcome notice, by
        // the server's order.
        long orderNews = news().get(0).id, welcome = news().get(1).id;
        PushAgent.getInstance(App.instance).receive(push("PUSH_CASE_ORDER", orderNews, order, "问诊订单已生成，待支付"));
        settle();
        // The dialog in the last window shows the type's label, a newline, then the message text.
        assertEquals("订单:\n问诊订单已生成，待支付", texts(windows().get(windows().size() - 1)).get(0));
        click("查看");
        assertTrue(all(follow(OrderDetailActivity.class)).contains("¥50.00"));
        top().finish();
        settle();

        PushAgent.getInstance(App.instance).receive(push("PUSH_NOTICE", welcome, 0, "欢迎使用，新人问诊券已放入您的账户"));
        settle();
        assertEquals("通知:\n欢迎使用，新人问诊券已放入您的账户", texts(windows().get(windows().size() - 1)).get(0));
        // The notice stays unread on the server until the dialog's button is pressed.
        assertFalse(news().get(1).isDeal);
        click("我知道了");
        assertTrue(news().get(1).isDeal);

        EpidemicParams e = new EpidemicParams();
        e.access_session = UserInfoUtil.getUser().getAccess_session();
        e.symptom = new int[]{102};
        // The submitted inquiry's id becomes the relation of the reminder tapped below.
        long consultation = HttpManager.getInstance().provideFangAPI().submitPneumoniaInquiry(e).blockingFirst().data;
        Intent feedback = tapped("PUSH_PNEUMONIA_FEEDBACK_WARN", welcome, consultation);
        assertTrue(all(start(EpidemicFeedbackActivity.class, feedback)).contains("乏力"));
    }

    /**
     * Each push type opens its screen with its record when tapped; types with nothing to show open
     * none; a push whose news the server does not know opens nothing.
     */
    @Test
    public void routing() throws Exception {
        tab(3);
        int order = inquiry("d1");
        long id = news().get(0).id;
        // Each pair is a push type and the short class name of the screen it must open; a leading
        // dot means the class lies under the app's package.
        String[][] routes = {{"PUSH_CASE_ORDER", ".health.OrderDetailActivity"}, {"PUSH_GLUCOSE_EVALUATE", ".view.input.GluListActivity"},
                {"PUSH_LEAVE_MESSAGE_RETURN", ".view.message.MessageDetailActivity"}, {"PUSH_PULSE_REPORT", ".health.MaiActivity"},
                {"PUSH_PNEUMONIA", ".view.my.OrderEpidemicActivity"}, {"PUSH_PNEUMONIA_FEEDBACK_WARN", ".health.EpidemicFeedbackActivity"},
                {"PUSH_CONSULTATION_TO_PATIENT", ".health.ConsultationHistoryActivity"}, {"PUSH_REMOTE_NOTIFY", ".health.ConsultationHistoryActivity"},
                {"PUSH_SELF_MEDICINE", ".health.MedEditActivity"}, {"PUSH_BLOOD_REPORT", ".view.input.RepoDetailActivity"},
                {"PUSH_URINE_REPORT", ".view.input.RepoDetailActivity"}, {"PUSH_MEAL", ".health.MealActivity"}, {"PUSH_ARTICLE", ".health.ArticleActivity"},
                {"PUSH_TREATMENT_CASE", ".health.TreatmentCaseActivity"}, {"PUSH_BLOOD_PRESSURE_EVALUATE", ".health.BloodPreListActivity"},
                {"PUSH_WEST_ADVICE", ".health.MedListActivity"}, {"PUSH_INSULIN_ADVICE", ".health.MedListActivity"},
                {"PUSH_CASE_ORDER_POST", ".health.MedListActivity"}, {"PUSH_CASE_ORDER_SELF_TAKE", ".health.MedListActivity"}};
        for (String[] r : routes) {
            Intent i = tapped(r[0], id, order);
            // r[0] is the failure message, so a wrong route names its push type.
            assertEquals(r[0], r[1], i.getComponent().getShortClassName());
        }
        // The same relation is read back as an int orderId, a String registerId and a long id, one
        // extra type per screen.
        assertEquals(order, tapped("PUSH_CASE_ORDER", id, order).getIntExtra("orderId", 0));
        assertEquals(String.valueOf(order), tapped("PUSH_PNEUMONIA_FEEDBACK_WARN", id, order).getStringExtra("registerId"));
        assertEquals(order, tapped("PUSH_LEAVE_MESSAGE_RETURN", id, order).getLongExtra("id", 0));
        for (String t : Arrays.asList("PUSH_GLUCOSE", "PUSH_CALL_BACK", "PUSH_ERROR_CORRECT", "PUSH_UNKNOWN"))
            assertNull(t, tapped(t, id, order));
        // 999999 stands for a news id the server does not hold; a routable type still opens
        // nothing.
        assertNull(tapped("PUSH_GLUCOSE_EVALUATE", 999999, order));
    }
}
