/*
 * Turns one incoming push message into a typed action: each constructor maps the sender's type
 * string to a PushType and, for the payload sources, copies the message fields into a NewsEntity.
 * One of two entry points then runs. onReceivePushMsg shows an in-app dialog while the app is in
 * the foreground; its right button calls jumpAccordingToType and its left button only refreshes
 * the current screen. onClickOutsidePushMsg navigates directly. Many jump methods first mark the
 * news item read on the server through newsReadOneBiz and navigate only in its callback.
 * Navigation depends on situationType, whether the app is in the background, and which activity
 * App.currentActivity holds, so the entry point must set situationType before any jump runs.
 */
package com.lanrinex.reborn.push.engine;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.lanrinex.reborn.App;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.ArticleEntity;
import com.lanrinex.reborn.bean.NewsEntity;
import com.lanrinex.reborn.bean.UsagesBean;
import com.lanrinex.reborn.event.BloodReportEvent;
import com.lanrinex.reborn.event.UrineReportEvent;
import com.lanrinex.reborn.health.AppManager;
import com.lanrinex.reborn.health.ArticleActivity;
import com.lanrinex.reborn.health.BloodPreListActivity;
import com.lanrinex.reborn.health.ConsultationHistoryActivity;
import com.lanrinex.reborn.health.EpidemicFeedbackActivity;
import com.lanrinex.reborn.health.MaiActivity;
import com.lanrinex.reborn.health.MealActivity;
import com.lanrinex.reborn.health.MedEditActivity;
import com.lanrinex.reborn.health.MedListActivity;
import com.lanrinex.reborn.health.OrderDetailActivity;
import com.lanrinex.reborn.health.OrderEvent;
import com.lanrinex.reborn.health.PushEvent;
import com.lanrinex.reborn.health.SymptomActivity;
import com.lanrinex.reborn.health.TakeMedEvent;
import com.lanrinex.reborn.health.TreatmentCaseActivity;
import com.lanrinex.reborn.net.ReqCallback;
import com.lanrinex.reborn.net.RequestMain;
import com.lanrinex.reborn.net.StatusCodeHandler;
import com.lanrinex.reborn.net.resp.NewsListQueryResp;
import com.lanrinex.reborn.push.PushExtraEntity;
import com.lanrinex.reborn.push.ZNotification;
import com.lanrinex.reborn.util.AppUtil;
import com.lanrinex.reborn.util.DialogTipUtil;
import com.lanrinex.reborn.util.GsonUtil;
import com.lanrinex.reborn.util.LogUtil;
import com.lanrinex.reborn.util.UserInfoUtil;
import com.lanrinex.reborn.util.callback.CommonCallback_I;
import com.lanrinex.reborn.util.callback.OptionClickCallback_I;
import com.lanrinex.reborn.util.eNumber.PushSituationType;
import com.lanrinex.reborn.util.eNumber.PushType;
import com.lanrinex.reborn.view.MainActivity;
import com.lanrinex.reborn.view.base.ActivityManager;
import com.lanrinex.reborn.view.homeFragment.Fragment1st;
import com.lanrinex.reborn.view.input.GluListActivity;
import com.lanrinex.reborn.view.input.RepoDetailActivity;
import com.lanrinex.reborn.view.input.RepoListActivity;
import com.lanrinex.reborn.view.message.MessageDetailActivity;
import com.lanrinex.reborn.view.message.MessageListActivity;
import com.lanrinex.reborn.view.my.OrderEpidemicActivity;
import com.lanrinex.reborn.view.news.NewsListActivity;
import com.umeng.message.entity.UMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class PushEngine {
    /**
     * Set only by the two public entry points and read by the jump methods, which switch on it. It
     * must be assigned before any of those methods run.
     */
    private PushSituationType situationType;
    /**
     * Carries the ids, url, receive time and display text that the jump methods put into intent
     * extras. The three payload constructors build it; the String constructor leaves it null.
     */
    private NewsEntity newsEntity;
    /**
     * Derived once from the type string by setTypeByStr and never null after construction. It
     * drives the dialog title, the choice of dialog, the navigation target and the
     * refresh-on-dismiss logic.
     */
    private PushType pushType;

    /**
     * Only resolves the type. No NewsEntity is built, so newsEntity stays null for an engine made
     * this way.
     */
    public PushEngine(String type) {
        setTypeByStr(type);
    }

    /**
     * The payload arrives as JSON under the "customText" key of the message's extra map and is
     * parsed into a PushExtraEntity. Its pushType string picks the PushType, and its remaining
     * fields are copied into a fresh NewsEntity.
     */
    public PushEngine(MiPushMessage miPushMessage) {
        // getExtra is cast to HashMap so the raw key lookup can be made. If the key is absent,
        // customTxt is null and is handed to the JSON parser as is.
        String customTxt = (String) ((HashMap<?, ?>) miPushMessage.getExtra()).get("customText");
        PushExtraEntity pushExtraEntity = GsonUtil.json2Bean(customTxt, PushExtraEntity.class);
        setTypeByStr(pushExtraEntity.pushType);
        newsEntity = new NewsEntity();
        newsEntity.id = pushExtraEntity.id;
        newsEntity.inquiryId = pushExtraEntity.inquiryId;
        newsEntity.pushType = pushExtraEntity.pushType;
        newsEntity.recTime = pushExtraEntity.recTime;
        newsEntity.relationId = pushExtraEntity.relationId;
        // The entity field is named url, but it is filled from the payload's pushUrl.
        newsEntity.url = pushExtraEntity.pushUrl;
        // For this source the visible text comes from the message title, while the UMessage
        // constructor uses the message body. Either way it is the text that the dialogs show.
        newsEntity.detail = miPushMessage.getTitle();
        LogUtil.e("PushEngine", newsEntity.toString());
    }

    /**
     * This source already exposes the push fields directly, so no JSON parsing is needed, and
     * detail is copied straight across.
     */
    public PushEngine(ZNotification zNotification) {
        setTypeByStr(zNotification.pushType);
        newsEntity = new NewsEntity();
        newsEntity.id = zNotification.id;
        newsEntity.inquiryId = zNotification.inquiryId;
        newsEntity.pushType = zNotification.pushType;
        newsEntity.recTime = zNotification.recTime;
        newsEntity.relationId = zNotification.relationId;
        newsEntity.url = zNotification.pushUrl;
        newsEntity.detail = zNotification.detail;
        LogUtil.e("PushEngine", newsEntity.toString());
    }

    public PushEngine(UMessage uMessage) {
        // Here the extras are a plain map on the message object, read by the same "customText" key
        // as the MiPushMessage path.
        String customTxt = uMessage.extra.get("customText");
        PushExtraEntity pushExtraEntity = GsonUtil.json2Bean(customTxt, PushExtraEntity.class);
        setTypeByStr(pushExtraEntity.pushType);
        newsEntity = new NewsEntity();
        newsEntity.id = pushExtraEntity.id;
        newsEntity.inquiryId = pushExtraEntity.inquiryId;
        newsEntity.pushType = pushExtraEntity.pushType;
        newsEntity.recTime = pushExtraEntity.recTime;
        newsEntity.relationId = pushExtraEntity.relationId;
        newsEntity.url = pushExtraEntity.pushUrl;
        // The notification body text becomes detail, which the dialogs later prefix with the title
        // from toString.
        newsEntity.detail = uMessage.text;
        LogUtil.e("PushEngine", newsEntity.toString());
    }

    /**
     * Returns a localized heading for the push type. noticeJump and showDefaultDialog use it as
     * the "title:\n" prefix of the dialog text.
     */
    @Override
    public String toString() {
        String title;
        // Types with no case here, such as PUSH_CASE_ORDER_POST, PUSH_CASE_ORDER_SELF_TAKE,
        // PUSH_REMOTE_NOTIFY and OTHER, fall to the default case and get the generic tip string.
        switch (pushType) {
            case GLUCOSE:
                title = App.instance.getString(R.string.push_type_glucose);
                break;
            case INSULIN_ADVICE:
                title = App.instance.getString(R.string.push_type_insulin_advice);
                break;
            case WEST_ADVICE:
                title = App.instance.getString(R.string.push_type_west_advice);
                break;
            case MEAL:
                title = App.instance.getString(R.string.push_type_meal);
                break;
            case ARTICLE_YANGSHENG:
                title = App.instance.getString(R.string.push_type_article_yangsheng);
                break;
            case ARTICLE_TANGYOU:
                title = App.instance.getString(R.string.push_type_article_tangyou);
                break;
            case GLUCOSE_EVALUATE:
                title = App.instance.getString(R.string.push_type_glucose_evaluate);
                break;
            case BLOOD_REPORT:
                title = App.instance.getString(R.string.push_type_blood_report);
                break;
            case URINE_REPORT:
                title = App.instance.getString(R.string.push_type_urine_report);
                break;
            case LEAVE_MESSAGE:
                title = App.instance.getString(R.string.push_type_leave_message);
                break;
            case CALL_BACK:
                title = App.instance.getString(R.string.push_type_call_back);
                break;
            case NOTICE:
                title = App.instance.getString(R.string.push_type_notice);
                break;
            case SELF_MEDICINE:
                title = App.instance.getString(R.string.push_type_self_medicine);
                break;
            case LEAVE_MESSAGE_RETURN:
                title = App.instance.getString(R.string.push_type_leave_message_return);
                break;
            case ERROR_CORRECT:
                title = App.instance.getString(R.string.push_type_error_correct);
                break;
            case PUSH_CASE_ORDER:
                title = App.instance.getString(R.string.push_type_order);
                break;
            // The type names differ from the resource names here: ARTICLE and TREATMENT_CASE use
            // push_article and push_treatment_case, not the push_type_ prefix.
            case ARTICLE:
                title = App.instance.getString(R.string.push_article);
                break;
            case TREATMENT_CASE:
                title = App.instance.getString(R.string.push_treatment_case);
                break;
            case PUSH_PULSE_REPORT:
                title = App.instance.getString(R.string.push_type_pulse_report);
                break;
            case BLOOD_PRESSURE_EVALUATE:
                title = App.instance.getString(R.string.push_type_blood_pre_evaluate);
                break;
            case PUSH_CONSULTATION_TO_PATIENT:
                title = App.instance.getString(R.string.push_type_consultation);
                break;
            case PUSH_PNEUMONIA:
                title = App.instance.getString(R.string.push_type_pneumonia);
                break;
            case PUSH_PNEUMONIA_FEEDBACK_WARN:
                title = App.instance.getString(R.string.push_type_pneumonia_feedback);
                break;
            default:
                title = App.instance.getString(R.string.dialog_tip_tip);
                break;
        }
        return title;
    }

    /**
     * Called when a message arrives while the app is running. The parameter is named activity, but
     * any Context is accepted. In the background nothing is shown and nothing navigates; the call
     * only logs.
     */
    public void onReceivePushMsg(Context activity) {
        situationType = PushSituationType.RECEIVE_MSG;
        Log.w("PushEngine", "AppUtil.isBackground():" + AppUtil.isBackground());
        // The dialog is shown only in the foreground, because it is attached to
        // App.currentActivity.
        if (!AppUtil.isBackground()) {
            showPushDialog(activity);
        } else {
            LogUtil.w("PushEngine", "here");
        }
    }

    /**
     * Used when the user taps the system notification. It skips the dialog and navigates at once,
     * and the CLICK_FROM_OUTSIDE branches in the jump methods add NEW_TASK for that case.
     */
    public void onClickOutsidePushMsg(Context context) {
        situationType = PushSituationType.CLICK_FROM_OUTSIDE;
        jumpAccordingToType(context);
    }

    /**
     * Matching is exact and case-sensitive against the sender's string, and type must be non-null
     * because equals is called on it. For example, "push_glucose" matches nothing and becomes
     * OTHER.
     */
    private void setTypeByStr(String type) {
        if (type.equals("PUSH_GLUCOSE")) {//血糖监测
            pushType = PushType.GLUCOSE;
        } else if (type.equals("PUSH_INSULIN_ADVICE")) {//胰岛素推荐
            pushType = PushType.INSULIN_ADVICE;
        } else if (type.equals("PUSH_WEST_ADVICE")) {//西药推荐
            pushType = PushType.WEST_ADVICE;
        } else if (type.equals("PUSH_MEAL")) {
            pushType = PushType.MEAL;
        } else if (type.equals("PUSH_ARTICLE")) {//文章
            pushType = PushType.ARTICLE;
        } else if (type.equals("PUSH_TREATMENT_CASE")) {
            pushType = PushType.TREATMENT_CASE;
        } else if (type.equals("PUSH_ARTICLE_YANGSHENG")) {//养生
            pushType = PushType.ARTICLE_YANGSHENG;
        } else if (type.equals("PUSH_ARTICLE_TANGYOU")) {//糖友
            pushType = PushType.ARTICLE_TANGYOU;
        } else if (type.equals("PUSH_GLUCOSE_EVALUATE")) {
            pushType = PushType.GLUCOSE_EVALUATE;
        } else if (type.equals("PUSH_BLOOD_REPORT")) {
            pushType = PushType.BLOOD_REPORT;
        } else if (type.equals("PUSH_URINE_REPORT")) {//尿常规反馈
            pushType = PushType.URINE_REPORT;
        } else if (type.equals("PUSH_LEAVE_MESSAGE")) {//留言
            pushType = PushType.LEAVE_MESSAGE;
        } else if (type.equals("PUSH_CALL_BACK")) {//回调
            pushType = PushType.CALL_BACK;
        } else if (type.equals("PUSH_NOTICE")) {//通用通知
            pushType = PushType.NOTICE;
        } else if (type.equals("PUSH_SELF_MEDICINE")) {
            pushType = PushType.SELF_MEDICINE;
        } else if (type.equals("PUSH_LEAVE_MESSAGE_RETURN")) {//留言回复
            pushType = PushType.LEAVE_MESSAGE_RETURN;
        } else if (type.equals("PUSH_ERROR_CORRECT")) {//纠错
            pushType = PushType.ERROR_CORRECT;
        } else if (type.equals("PUSH_PULSE_REPORT")) {//脉象报告
            pushType = PushType.PUSH_PULSE_REPORT;
        } else if (type.equals("PUSH_CASE_ORDER")) {
            pushType = PushType.PUSH_CASE_ORDER;
        } else if (type.equals("PUSH_BLOOD_PRESSURE_EVALUATE")) {//血压评价
            pushType = PushType.BLOOD_PRESSURE_EVALUATE;
        } else if (type.equals("PUSH_CASE_ORDER_POST")) {
            pushType = PushType.PUSH_CASE_ORDER_POST;
        } else if (type.equals("PUSH_CASE_ORDER_SELF_TAKE")) {
            pushType = PushType.PUSH_CASE_ORDER_SELF_TAKE;
        } else if (type.equals("PUSH_CONSULTATION_TO_PATIENT")) {//问诊结果反馈
            pushType = PushType.PUSH_CONSULTATION_TO_PATIENT;
        } else if (type.equals("PUSH_REMOTE_NOTIFY")) {//通知
            pushType = PushType.PUSH_REMOTE_NOTIFY;
        } else if (type.equals("PUSH_PNEUMONIA")) {//疫情挂号
            pushType = PushType.PUSH_PNEUMONIA;
        } else if (type.equals("PUSH_PNEUMONIA_FEEDBACK_WARN")) {//疫情回访
            pushType = PushType.PUSH_PNEUMONIA_FEEDBACK_WARN;
        } else {
            pushType = PushType.OTHER;
        }
    }

    /**
     * Central dispatch from PushType to a screen. Types with no case here, such as GLUCOSE,
     * ARTICLE_YANGSHENG, ARTICLE_TANGYOU, LEAVE_MESSAGE, CALL_BACK, ERROR_CORRECT and OTHER, cause
     * no navigation.
     */
    private void jumpAccordingToType(final Context context) {
        Log.w("PushEngine", "pushType:" + pushType);
        switch (pushType) {
            // Both advice types open the same medication list, with isWest set to true.
            case INSULIN_ADVICE:
            case WEST_ADVICE:
                adviceJump(context);
                break;
            case MEAL:
                mealJump(context);
                break;
            case GLUCOSE_EVALUATE:
                glucoseEvaluateJump(context);
                break;
            case BLOOD_REPORT:
                bloodRepoJump(context);
                break;
            case URINE_REPORT:
                urineRepoJump(context);
                break;
            // noticeJump takes no context. It works from App.currentActivity in the foreground and
            // from App.instance in the background.
            case NOTICE:
                noticeJump();
                break;
            case SELF_MEDICINE:
                selfMedJump(context);
                break;
            case LEAVE_MESSAGE_RETURN:
                msgReturnJump(context);
                break;
            case PUSH_CASE_ORDER:
                orderJump(context);
                break;
            case ARTICLE:
                articleJump(context);
                break;
            case TREATMENT_CASE:
                treatmentJump(context);
                break;
            case PUSH_PULSE_REPORT:
                pulseReportJump(context);
                break;
            case BLOOD_PRESSURE_EVALUATE:
                bloodPreJump(context);
                break;
            // Both order delivery variants open the medication list with isWest set to false.
            case PUSH_CASE_ORDER_POST:
            case PUSH_CASE_ORDER_SELF_TAKE:
                cmJump(context);
                break;
            // A remote notify message opens the same consultation history screen as a consultation
            // result.
            case PUSH_CONSULTATION_TO_PATIENT:
            case PUSH_REMOTE_NOTIFY:
                jumpToConsultation(context);
                break;
            case PUSH_PNEUMONIA:
                jumpToOrderEpidemic(context);
                break;
            case PUSH_PNEUMONIA_FEEDBACK_WARN:
                jumpToFeedback(context);
            default:
                break;
        }
    }

    /**
     * Finishes any open SymptomActivity and ConsultationHistoryActivity first, so the new history
     * screen is the only instance and opens on the pushed record. NEW_TASK is always added,
     * whatever the foreground state.
     */
    private void jumpToConsultation(Context context) {
        AppManager.finishActivity(SymptomActivity.class);
        AppManager.finishActivity(ConsultationHistoryActivity.class);
        Intent i = new Intent(context, ConsultationHistoryActivity.class);
        i.putExtra("isPush", true);
        // relationId identifies the consultation record that the history screen opens.
        i.putExtra("id", newsEntity.relationId);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    /**
     * Any existing OrderEpidemicActivity is finished first, so a fresh one is created. NEW_TASK is
     * added only when the app is in the background.
     */
    private void jumpToOrderEpidemic(Context context) {
        AppManager.finishActivity(OrderEpidemicActivity.class);
        Intent intent = new Intent(context, OrderEpidemicActivity.class);
        if (AppUtil.isBackground()) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Closes the epidemic order page and opens the feedback form for the pushed registration.
     * registerId is sent as a String.
     */
    private void jumpToFeedback(Context context) {
        AppManager.finishActivity(OrderEpidemicActivity.class);
        Intent intent = new Intent(context, EpidemicFeedbackActivity.class);
        // String.valueOf on a boxed relationId resolves to valueOf(Object), so a null id arrives
        // as the text "null" rather than failing here.
        intent.putExtra("registerId", String.valueOf(newsEntity.relationId));
        if (AppUtil.isBackground()) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens the blood pressure list. An unread item is first marked read on the server, and
     * navigation happens only in that callback, so a failed request means no navigation. The two
     * branches repeat the same three-way launch logic, so a change must be made in both.
     */
    private void bloodPreJump(Context context) {
        if (!newsEntity.isDeal) {
            newsReadOneBiz(newsEntity.id, new CommonCallback_I() {
                @Override
                public void onSuccess(String result) {
                    // Three launch modes: NEW_TASK from the background; finish and restart when
                    // the list is already on top, so it reloads; otherwise CLEAR_TOP, which brings
                    // an existing list forward and drops the pages above it.
                    if (AppUtil.isBackground()) {
                        Intent i = new Intent(context, BloodPreListActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(i);
                    } else if (App.currentActivity instanceof BloodPreListActivity) {
                        Intent i = new Intent(context, BloodPreListActivity.class);
                        // The current list page is finished before the new one starts, so the
                        // stack does not end up with two copies of the list.
                        App.currentActivity.finish();
                        context.startActivity(i);
                    } else {
                        Intent i = new Intent(context, BloodPreListActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(i);
                    }
                }
            });
        } else {
            if (AppUtil.isBackground()) {
                Intent i = new Intent(context, BloodPreListActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            } else if (App.currentActivity instanceof BloodPreListActivity) {
                Intent i = new Intent(context, BloodPreListActivity.class);
                App.currentActivity.finish();
                context.startActivity(i);
            } else {
                Intent i = new Intent(context, BloodPreListActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(i);
            }
        }
    }

    /**
     * Opens the meal page with the push url and relationId. No read marking is done for this type.
     */
    private void mealJump(Context context) {
        Intent i = new Intent(context, MealActivity.class);
        i.putExtra("url", newsEntity.url);
        i.putExtra("id", newsEntity.relationId);
        if (AppUtil.isBackground()) {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        } else if (App.currentActivity instanceof MealActivity) {
            App.currentActivity.finish();
            context.startActivity(i);
        } else {
            context.startActivity(i);
        }
    }

    /**
     * Opens an article by url. The id extra is an int and is added only when relationId is
     * non-null, so the receiving screen must cope with it being absent.
     */
    private void articleJump(Context context) {
        Intent i = new Intent(context, ArticleActivity.class);
        i.putExtra("url", newsEntity.url);
        if (newsEntity.relationId != null) {
            // intValue narrows the boxed id, so an id beyond the int range would wrap.
            i.putExtra("id", newsEntity.relationId.intValue());
        }
        if (AppUtil.isBackground()) {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        } else if (App.currentActivity instanceof ArticleActivity) {
            App.currentActivity.finish();
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        } else {
            context.startActivity(i);
        }
    }

    /**
     * Same pattern as mealJump, targeting the treatment case page. No read marking is done.
     */
    private void treatmentJump(Context context) {
        Intent i = new Intent(context, TreatmentCaseActivity.class);
        i.putExtra("url", newsEntity.url);
        i.putExtra("id", newsEntity.relationId);
        if (AppUtil.isBackground()) {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        } else if (App.currentActivity instanceof TreatmentCaseActivity) {
            App.currentActivity.finish();
            context.startActivity(i);
        } else {
            context.startActivity(i);
        }
    }

    /**
     * Opens the medication list in the non-West mode, flagged as coming from a push. An unread
     * item is marked read first, and its launch modes match bloodPreJump.
     */
    private void cmJump(final Context context) {
        if (!newsEntity.isDeal) {
            newsReadOneBiz(newsEntity.id, new CommonCallback_I() {
                @Override
                public void onSuccess(String result) {
                    Intent i = new Intent(context, MedListActivity.class);
                    i.putExtra("fromPush", true);
                    // isWest false separates these order-delivery pushes from the advice pushes,
                    // which open the same list with true.
                    i.putExtra("isWest", false);
                    if (AppUtil.isBackground()) {
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(i);
                    } else if (App.currentActivity instanceof MedListActivity) {
                        App.currentActivity.finish();
                        context.startActivity(i);
                    } else {
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(i);
                    }
                }
            });
        } else {
            if (AppUtil.isBackground()) {
                Intent i = new Intent(context, MedListActivity.class);
                i.putExtra("fromPush", true);
                i.putExtra("isWest", false);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            } else if (App.currentActivity instanceof MedListActivity) {
                Intent i = new Intent(context, MedListActivity.class);
                i.putExtra("fromPush", true);
                i.putExtra("isWest", false);
                App.currentActivity.finish();
                context.startActivity(i);
            } else {
                Intent i = new Intent(context, MedListActivity.class);
                i.putExtra("fromPush", true);
                i.putExtra("isWest", false);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(i);
            }
        }
    }

    /**
     * Opens or refreshes an order detail page keyed by inquiryId. It does no read marking and only
     * switches on situationType.
     */
    private void orderJump(Context context) {
        switch (situationType) {
            case CLICK_NEWS_LIST:
                Intent i = new Intent(context, OrderDetailActivity.class);
                i.putExtra("orderId", newsEntity.inquiryId);
                context.startActivity(i);
                break;
            case RECEIVE_MSG:
            case CLICK_FROM_OUTSIDE:
                // When the detail page is already showing, the OrderEvent makes it reload the
                // order in place instead of stacking a second copy.
                if (App.currentActivity instanceof OrderDetailActivity) {
                    //当在订单详情页是,重新刷取信息
                    EventBus.getDefault().post(new OrderEvent(newsEntity.inquiryId));
                } else {
                    // The intent is built with App.currentActivity but started through context.
                    // The "type" extra is 12, and NEW_TASK is always added on this path.
                    Intent i1 = new Intent(App.currentActivity, OrderDetailActivity.class);
                    i1.putExtra("type", 12);
                    i1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i1.putExtra("orderId", newsEntity.inquiryId);
                    context.startActivity(i1);
                }
                break;
        }
    }

    /**
     * recTime is turned into a stamp for the medication list. An unread item is marked read first,
     * then the branch on situationType decides between refreshing and launching. The already-read
     * branch launches with the stamp and isWest but without fromPush.
     */
    private void adviceJump(final Context context) {
        final Time4App time4App = new Time4App();
        // The stamp is computed up front and is final, so the async callback reuses the same
        // value.
        time4App.setTimeStampByServerStr(newsEntity.recTime);
        if (!newsEntity.isDeal) {
            newsReadOneBiz(newsEntity.id, new CommonCallback_I() {
                @Override
                public void onSuccess(String result) {
                    switch (situationType) {
                        case CLICK_NEWS_LIST:
                            Intent i0 = new Intent(context, MedListActivity.class);
                            i0.putExtra("stamp", time4App.getStamp());
                            i0.putExtra("fromPush", true);
                            i0.putExtra("isWest", true);
                            context.startActivity(i0);
                            break;
                        case RECEIVE_MSG:
                            // If the list is already showing, it receives a TakeMedEvent and
                            // reloads in place, so no new page is pushed.
                            if (App.currentActivity instanceof MedListActivity) {
                                EventBus.getDefault().post(new TakeMedEvent());
                            } else {
                                Intent i = new Intent(context, MedListActivity.class);
                                i.putExtra("fromPush", true);
                                i.putExtra("isWest", true);
                                i.putExtra("stamp", time4App.getStamp());
                                context.startActivity(i);
                            }
                            break;
                        case CLICK_FROM_OUTSIDE:
                            // When the app is opened from the notification, an open list page is
                            // closed first, then relaunched with NEW_TASK and the new stamp.
                            if (App.currentActivity instanceof MedListActivity) {
                                ActivityManager.finishOnePage(App.currentActivity);
                            }
                            Intent intent = new Intent(context, MedListActivity.class);
                            intent.putExtra("stamp", time4App.getStamp());
                            intent.putExtra("fromPush", true);
                            intent.putExtra("isWest", true);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                            break;
                    }
                }
            });
        } else {
            Intent intent = new Intent(context, MedListActivity.class);
            intent.putExtra("stamp", time4App.getStamp());
            intent.putExtra("isWest", true);
            context.startActivity(intent);
        }
    }

    /**
     * Marks one news item read by calling the "newsReadOne" service with the user's session and
     * the item id. The callback fires with an empty string only when the parsed status code equals
     * "000000". Any other code goes to StatusCodeHandler.deal with the server message, and the
     * callback never runs.
     */
    private void newsReadOneBiz(Long id, final CommonCallback_I callback) {
        HashMap<String, Object> map = new HashMap<>();
        // A logged-in user is required here, because the session token comes from
        // UserInfoUtil.getUser.
        map.put("access_session", UserInfoUtil.getUser().getAccess_session());
        map.put("id", id);
        // App.currentActivity is passed as the request's context, so the request is tied to
        // whatever screen is on top at the time.
        RequestMain.getInstance().doBiz(App.currentActivity, "newsReadOne", map, new ReqCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                NewsListQueryResp newsListQueryResp = GsonUtil.json2Bean(result, NewsListQueryResp.class);
                String code = newsListQueryResp.getStatus_code();
                // Comparing against the string code works only when the response includes a
                // status_code. Callers' onSuccess runs only on this branch.
                if (code.equals("000000")) {
                    callback.onSuccess("");
                } else {
                    StatusCodeHandler.deal(code, newsListQueryResp.getMsg());
                }
            }
        });
    }

    /**
     * Opens the glucose list at the pushed time stamp after marking the item read. In the
     * RECEIVE_MSG and CLICK_FROM_OUTSIDE cases, Fragment1st.needToRefresh is also set, so the home
     * fragment reloads when shown again.
     */
    private void glucoseEvaluateJump(final Context context) {
        final Time4App time4App = new Time4App();
        time4App.setTimeStampByServerStr(newsEntity.recTime);
        if (!newsEntity.isDeal) {
            newsReadOneBiz(newsEntity.id, new CommonCallback_I() {
                @Override
                public void onSuccess(String result) {
                    Intent i = new Intent(context, GluListActivity.class);
                    i.putExtra("stamp", time4App.getStamp());
                    switch (situationType) {
                        case CLICK_NEWS_LIST://从消息栏进来
                            context.startActivity(i);
                            break;
                        case RECEIVE_MSG:
                            // The flag is set before either choice below, so the home screen
                            // refreshes later whether the list is refreshed in place or opened.
                            Fragment1st.needToRefresh = true;
                            if (App.currentActivity instanceof GluListActivity) {
                                ((GluListActivity) App.currentActivity).refreshPage();
                            } else {
                                context.startActivity(i);
                            }
                            break;
                        case CLICK_FROM_OUTSIDE:
                            Fragment1st.needToRefresh = true;
                            // An open glucose list is finished before a NEW_TASK relaunch, so the
                            // new stamp takes effect.
                            if (App.currentActivity instanceof GluListActivity) {
                                ActivityManager.finishOnePage(App.currentActivity);
                            }
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(i);
                            break;
                    }
                }
            });
        } else {
            // An already-read item skips the server call and the home refresh flag, and simply
            // opens the list.
            Intent i = new Intent(context, GluListActivity.class);
            i.putExtra("stamp", time4App.getStamp());
            context.startActivity(i);
        }
    }

    /**
     * Opens the blood report detail for relationId after marking the item read. In the receive and
     * outside cases, any open report list or detail page also gets a BloodReportEvent, but the
     * detail page is launched regardless.
     */
    private void bloodRepoJump(final Context context) {
        if (!newsEntity.isDeal) {
            newsReadOneBiz(newsEntity.id, new CommonCallback_I() {
                @Override
                public void onSuccess(String result) {
                    // The intent is created with App.currentActivity as its context and started
                    // through context. That is also true in the already-read branch.
                    Intent i = new Intent(App.currentActivity, RepoDetailActivity.class);
                    i.putExtra("type", RepoListActivity.TYPE_BLOOD);
                    i.putExtra("id", newsEntity.relationId);
                    switch (situationType) {
                        case CLICK_NEWS_LIST:
                            context.startActivity(i);
                            break;
                        case RECEIVE_MSG:
                            // Posting the event refreshes screens already showing reports. The
                            // NewsListActivity branch takes no action, so on any screen the launch
                            // below still happens.
                            if (App.currentActivity instanceof RepoListActivity || App.currentActivity instanceof RepoDetailActivity) {
                                EventBus.getDefault().post(new BloodReportEvent());
                            } else if (App.currentActivity instanceof NewsListActivity) {
                            }
                            context.startActivity(i);
                            break;
                        case CLICK_FROM_OUTSIDE:
                            if (App.currentActivity instanceof RepoListActivity || App.currentActivity instanceof RepoDetailActivity) {
                                EventBus.getDefault().post(new BloodReportEvent());
                            } else if (App.currentActivity instanceof NewsListActivity) {
                            }
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(i);
                            break;
                    }
                }
            });
        } else {
            Intent i = new Intent(App.currentActivity, RepoDetailActivity.class);
            i.putExtra("type", RepoListActivity.TYPE_BLOOD);
            i.putExtra("id", newsEntity.relationId);
            context.startActivity(i);
        }
    }

    /**
     * Mirrors bloodRepoJump with TYPE_URINE and UrineReportEvent. Here the intent is created from
     * context rather than from App.currentActivity.
     */
    private void urineRepoJump(final Context context) {
        if (!newsEntity.isDeal) {
            newsReadOneBiz(newsEntity.id, new CommonCallback_I() {
                @Override
                public void onSuccess(String result) {
                    Intent i = new Intent(context, RepoDetailActivity.class);
                    i.putExtra("type", RepoListActivity.TYPE_URINE);
                    i.putExtra("id", newsEntity.relationId);
                    switch (situationType) {
                        case CLICK_NEWS_LIST:
                            context.startActivity(i);
                            break;
                        case RECEIVE_MSG:
                            if (App.currentActivity instanceof RepoListActivity || App.currentActivity instanceof RepoDetailActivity) {
                                EventBus.getDefault().post(new UrineReportEvent());
                            } else if (App.currentActivity instanceof NewsListActivity) {
                            }
                            context.startActivity(i);
                            break;
                        case CLICK_FROM_OUTSIDE:
                            if (App.currentActivity instanceof RepoListActivity || App.currentActivity instanceof RepoDetailActivity) {
                                EventBus.getDefault().post(new UrineReportEvent());
                            } else if (App.currentActivity instanceof NewsListActivity) {
                            }
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(i);
                            break;
                    }
                }
            });
        } else {
            Intent i = new Intent(context, RepoDetailActivity.class);
            i.putExtra("type", RepoListActivity.TYPE_URINE);
            i.putExtra("id", newsEntity.relationId);
            context.startActivity(i);
        }
    }

    /**
     * In the foreground, shows a cancelable dialog of the title plus detail. When the user
     * confirms it, an unread item is marked read and an open news list is refreshed. In the
     * background, it opens the news list through the application context.
     */
    private void noticeJump() {
        if (!AppUtil.isBackground()) {
            // This is reached both from showPushDialog and from jumpAccordingToType, so a NOTICE
            // tapped from the notification while the app is in the foreground still shows this
            // dialog.
            DialogTipUtil.showIKnowCancelable(App.currentActivity, toString() + ":\n" + newsEntity.detail,
                    new CommonCallback_I() {
                        @Override
                        public void onSuccess(String result) {
                            if (!newsEntity.isDeal) {
                                newsReadOneBiz(newsEntity.id, new CommonCallback_I() {
                                    @Override
                                    public void onSuccess(String result) {
                                        if (App.currentActivity instanceof NewsListActivity) {
                                            ((NewsListActivity) App.currentActivity).refresh();
                                        }
                                    }
                                });
                            }
                        }
                    });
        } else {
            Intent intent = new Intent(App.instance, NewsListActivity.class);
            // setFlags replaces any existing flags, and NEW_TASK is needed because App.instance is
            // not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.instance.startActivity(intent);
        }
    }

    /**
     * Marks an unread item read first, then opens the medication edit screen. An already-read item
     * goes straight there.
     */
    private void selfMedJump(final Context context) {
        if (!newsEntity.isDeal) {
            newsReadOneBiz(newsEntity.id, new CommonCallback_I() {
                @Override
                public void onSuccess(String result) {
                    jumpToMedEdit(context);
                }
            });
        } else {
            jumpToMedEdit(context);
        }
    }

    /**
     * Builds a UsagesBean flagged as coming from a push, with the news id, and opens the edit
     * screen with it. Its situationType handling is unlike the other methods: no case matches
     * CLICK_NEWS_LIST in the refresh sense, and each case still launches.
     */
    private void jumpToMedEdit(final Context context) {
        UsagesBean usagesBean = new UsagesBean();
        usagesBean.setFromPush(true);
        usagesBean.setPushId(newsEntity.id);
        Intent i = new Intent(App.currentActivity, MedEditActivity.class);
        i.putExtra("usagesBean", usagesBean);
        switch (situationType) {
            case CLICK_NEWS_LIST:
                context.startActivity(i);
                break;
            case RECEIVE_MSG:
                // An open edit page is closed so the new one shows this push. An open medication
                // list instead gets a TakeMedEvent so it reloads under the new page.
                if (App.currentActivity instanceof MedEditActivity) {
                    ActivityManager.finishOnePage(App.currentActivity);
                } else if (App.currentActivity instanceof MedListActivity) {
                    EventBus.getDefault().post(new TakeMedEvent());
                } else if (App.currentActivity instanceof NewsListActivity) {
                }
                context.startActivity(i);
                break;
            case CLICK_FROM_OUTSIDE:
                if (App.currentActivity instanceof MedEditActivity) {
                    ActivityManager.finishOnePage(App.currentActivity);
                } else if (App.currentActivity instanceof MedListActivity) {
                    EventBus.getDefault().post(new TakeMedEvent());
                } else if (App.currentActivity instanceof NewsListActivity) {
                }
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
                break;
        }
    }

    /**
     * Opens the detail of the replied message after marking the item read. On receive or outside
     * click, an open detail page is closed first, or an open message list is refreshed, and the
     * detail is then launched.
     */
    private void msgReturnJump(final Context context) {
        if (!newsEntity.isDeal) {
            newsReadOneBiz(newsEntity.id, new CommonCallback_I() {
                @Override
                public void onSuccess(String result) {
                    //跳转到留言详情
                    Intent i = new Intent(context, MessageDetailActivity.class);
                    i.putExtra("id", newsEntity.relationId);
                    switch (situationType) {
                        case CLICK_NEWS_LIST:
                            context.startActivity(i);
                            break;
                        case RECEIVE_MSG:
                            if (App.currentActivity instanceof MessageDetailActivity) {
                                ActivityManager.finishOnePage(App.currentActivity);
                            } else if (App.currentActivity instanceof MessageListActivity) {
                                ((MessageListActivity) App.currentActivity).refresh();
                            } else if (App.currentActivity instanceof NewsListActivity) {
                            }
                            context.startActivity(i);
                            break;
                        case CLICK_FROM_OUTSIDE:
                            // The same clean-up as RECEIVE_MSG, but the launch adds NEW_TASK
                            // because the app is entered from the notification.
                            if (App.currentActivity instanceof MessageDetailActivity) {
                                ActivityManager.finishOnePage(App.currentActivity);
                            } else if (App.currentActivity instanceof MessageListActivity) {
                                ((MessageListActivity) App.currentActivity).refresh();
                            } else if (App.currentActivity instanceof NewsListActivity) {
                            }
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(i);
                            break;
                    }
                }
            });
        } else {
            Intent i = new Intent(context, MessageDetailActivity.class);
            i.putExtra("id", newsEntity.relationId);
            context.startActivity(i);
        }
    }

    /**
     * Wraps the push url in an ArticleEntity with an empty title and opens MaiActivity with it.
     * The entity is final and built before the async read request, so the callback can reuse it.
     */
    private void pulseReportJump(final Context context) {
        final ArticleEntity entity = new ArticleEntity();
        entity.setTittle("");
        entity.setUrl(newsEntity.url);
        if (!newsEntity.isDeal) {
            newsReadOneBiz(newsEntity.id, new CommonCallback_I() {
                @Override
                public void onSuccess(String result) {
                    switch (situationType) {
                        case CLICK_NEWS_LIST:
                        // Receiving and clicking from the news list behave the same here: a plain
                        // launch, with no check of the current screen.
                        case RECEIVE_MSG:
                            Intent i0 = new Intent(context, MaiActivity.class);
                            i0.putExtra("entity", entity);
                            context.startActivity(i0);
                            break;
                        case CLICK_FROM_OUTSIDE:
                            // From the notification, an open MaiActivity is finished first, so the
                            // relaunched page shows the new url.
                            if (App.currentActivity instanceof MaiActivity) {
                                ActivityManager.finishOnePage(App.currentActivity);
                            }
                            Intent intent = new Intent(context, MaiActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("entity", entity);
                            context.startActivity(intent);
                            break;
                    }
                }
            });
        } else {
            Intent intent = new Intent(context, MaiActivity.class);
            intent.putExtra("entity", entity);
            context.startActivity(intent);
        }
    }

    /**
     * Chooses the in-app reaction while the app is in the foreground. ARTICLE_YANGSHENG,
     * ARTICLE_TANGYOU and PUSH_PNEUMONIA_FEEDBACK_WARN show nothing, NOTICE gets its own dialog,
     * and every other type gets the two-button dialog.
     */
    private void showPushDialog(final Context context) {
        LogUtil.i("PushEngine", pushType.toString());
        switch (pushType) {
            case ARTICLE_YANGSHENG:// 养生
            case ARTICLE_TANGYOU:
            case PUSH_PNEUMONIA_FEEDBACK_WARN:
                break;
            case NOTICE:
                noticeJump();
                break;
            default:
                showDefaultDialog(context);
                break;
        }
    }

    /**
     * Builds the two-button dialog. The left button only refreshes the current screen through
     * setNeedToRefreshByType, and the right button navigates through jumpAccordingToType. These
     * checks compare newsEntity.pushType, the raw string, not the pushType enum.
     */
    private void showDefaultDialog(final Context context) {
        String content = newsEntity.detail;
        int rightTxt = R.string.push_dialog_right;
        // For consultation results, brace characters are stripped from the text. For example,
        // "Result {ready}" becomes "Result ready".
        if (newsEntity.pushType.equals("PUSH_CONSULTATION_TO_PATIENT")) {
            content = content.replace("{", "").replace("}", "");
        }

        // Every type except remote notify gets the "title:\n" prefix and the standard right label.
        // Remote notify shows its text bare, with the alternative right label.
        if (!newsEntity.pushType.equals("PUSH_REMOTE_NOTIFY")) {
            content = toString() + ":\n" + content;
            rightTxt = R.string.push_dialog_right;
        } else {
            rightTxt = R.string.push_dialog_right_1;
        }

        DialogTipUtil.showSelectDialog(App.currentActivity, content, R.string.push_dialog_left, rightTxt, new OptionClickCallback_I() {
            @Override
            public void leftClick() {
                setNeedToRefreshByType();
            }

            @Override
            public void rightClick() {
                jumpAccordingToType(context);
            }
        });
    }

    /**
     * Runs when the dialog is dismissed with the left button. It never navigates; it only makes
     * the screen on top reload when that screen shows data the push changed. Types not listed here
     * leave the screen as it is.
     */
    private void setNeedToRefreshByType() {
        switch (pushType) {
            case INSULIN_ADVICE:
            case WEST_ADVICE:
            case SELF_MEDICINE:
                if (App.currentActivity instanceof MedListActivity) {
                    EventBus.getDefault().post(new TakeMedEvent());
                }
                break;
            case GLUCOSE_EVALUATE:
                if (App.currentActivity instanceof GluListActivity) {
                    // On the glucose list, the home flag is set and the list is also refreshed
                    // now. On MainActivity, the page is refreshed directly without the flag. On
                    // any other screen, only the flag is set, so the home fragment reloads when
                    // next shown.
                    Fragment1st.needToRefresh = true;
                    ((GluListActivity) App.currentActivity).refreshPage();
                } else if (App.currentActivity instanceof MainActivity) {
                    ((MainActivity) App.currentActivity).refreshPage();
                } else {
                    Fragment1st.needToRefresh = true;
                }
                break;
            case BLOOD_REPORT:
                if (App.currentActivity instanceof RepoListActivity || App.currentActivity instanceof RepoDetailActivity) {
                    EventBus.getDefault().post(new BloodReportEvent());
                }
                break;
            case URINE_REPORT:
                if (App.currentActivity instanceof RepoListActivity || App.currentActivity instanceof RepoDetailActivity) {
                    EventBus.getDefault().post(new UrineReportEvent());
                }
                break;
            case LEAVE_MESSAGE_RETURN://留言回复
                if (App.currentActivity instanceof MessageListActivity) {
                    ((MessageListActivity) App.currentActivity).refresh();
                }
                break;
            case BLOOD_PRESSURE_EVALUATE://血压信息页面
                if (App.currentActivity instanceof BloodPreListActivity) {
                    // The blood pressure list is told through a PushEvent that carries the raw
                    // type string.
                    EventBus.getDefault().post(new PushEvent("PUSH_BLOOD_PRESSURE_EVALUATE"));
                }
                break;
            case PUSH_CASE_ORDER_POST:
            case PUSH_CASE_ORDER_SELF_TAKE:
                if (App.currentActivity instanceof MedListActivity) {
                    // The order delivery types send the medication list an OrderEvent with -1
                    // rather than a real order id.
                    EventBus.getDefault().post(new OrderEvent(-1));
                }
                break;
        }
    }
}
