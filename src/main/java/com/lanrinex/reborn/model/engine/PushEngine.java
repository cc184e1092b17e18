/*
 * Turns an incoming push message into the matching screen, dialog or refresh signal for the user.
 * A PushEngine is built from a type string, a MiPush message or a Umeng UMessage; each constructor
 * maps the push type string onto a PushType, and the message constructors also fill a NewsEntity
 * from the JSON in the "customText" extra. One of three entry methods records how the push arrived
 * (news-list tap, live receipt, or a tap from outside the app) and then dispatches by type. Most
 * jump methods first mark the news item read on the server and navigate only when that call
 * reports success. Which screen opens, and whether an existing one is finished or just told to
 * refresh, depends on that arrival situation and on App.currentActivity.
 */
package com.lanrinex.reborn.model.engine;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.lanrinex.reborn.App;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.health.AppManager;
import com.lanrinex.reborn.health.ArticleActivity;
import com.lanrinex.reborn.health.ArticleListActivity;
import com.lanrinex.reborn.health.BloodPreListActivity;
import com.lanrinex.reborn.health.ConsultationActivity;
import com.lanrinex.reborn.health.ConsultationEvent;
import com.lanrinex.reborn.health.InquiryFormActivity;
import com.lanrinex.reborn.health.MaiActivity;
import com.lanrinex.reborn.health.MealActivity;
import com.lanrinex.reborn.health.MedEditActivity;
import com.lanrinex.reborn.health.MedListActivity;
import com.lanrinex.reborn.health.MedListBean;
import com.lanrinex.reborn.health.OrderDetailActivity;
import com.lanrinex.reborn.health.OrderEvent;
import com.lanrinex.reborn.health.PushEvent;
import com.lanrinex.reborn.health.SymptomActivity;
import com.lanrinex.reborn.health.TakeMedEvent;
import com.lanrinex.reborn.health.TreatmentCaseActivity;
import com.lanrinex.reborn.model.ArticleEntity;
import com.lanrinex.reborn.model.NewsEntity;
import com.lanrinex.reborn.model.eNumber.PushSituationType;
import com.lanrinex.reborn.model.eNumber.PushType;
import com.lanrinex.reborn.net.ReqCallback;
import com.lanrinex.reborn.net.RequestMain;
import com.lanrinex.reborn.net.StatusCodeHandler;
import com.lanrinex.reborn.net.resp.NewsListQueryResp;
import com.lanrinex.reborn.push.PushExtraEntity;
import com.lanrinex.reborn.util.AppUtil;
import com.lanrinex.reborn.util.DialogTipUtil;
import com.lanrinex.reborn.util.GsonUtil;
import com.lanrinex.reborn.util.LogUtil;
import com.lanrinex.reborn.util.UserInfoUtil;
import com.lanrinex.reborn.util.callback.CommonCallback_I;
import com.lanrinex.reborn.util.callback.OptionClickCallback_I;
import com.lanrinex.reborn.view.MainActivity;
import com.lanrinex.reborn.view.base.ActivityManager;
import com.lanrinex.reborn.view.homeFragment.Fragment1st;
import com.lanrinex.reborn.view.input.GluListActivity;
import com.lanrinex.reborn.view.input.RepoDetailActivity;
import com.lanrinex.reborn.view.input.RepoListActivity;
import com.lanrinex.reborn.view.message.MessageDetailActivity;
import com.lanrinex.reborn.view.message.MessageListActivity;
import com.lanrinex.reborn.view.news.NewsListActivity;
import com.lanrinex.reborn.view.testRepoFragment.BloodRepoListFragment;
import com.lanrinex.reborn.view.testRepoFragment.UrineRepoListFragment;
import com.umeng.message.entity.UMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * One instance handles one push item: construct it, make sure newsEntity is set, then call exactly
 * one of onClickNewsList, onReceivePushMsg or onClickOutsidePushMsg. Nearly every path reads
 * newsEntity, so that field must be non-null before any entry method runs.
 */
public class PushEngine {
    /**
     * Set once by setTypeByStr from every constructor and never null after construction. It drives
     * toString, jumpAccordingToType, showPushDialog and setNeedToRefreshByType.
     */
    private PushType pushType;
    /**
     * Stays null until an entry method runs. Many navigation decisions read it later inside
     * asynchronous server callbacks, so calling a second entry method on the same instance before
     * a callback fires changes which branch that callback takes.
     */
    private PushSituationType situationType;
    /**
     * Filled by the two message constructors; the String constructor leaves it null, so
     * setNewsEntity must be called before dispatching. isIsDeal() decides whether the server
     * read-marking call is made at all.
     */
    private NewsEntity newsEntity;

    /**
     * Only resolves pushType. The caller supplies newsEntity through setNewsEntity, for example
     * when an item is tapped in the news list.
     */
    public PushEngine(String type) {
        setTypeByStr(type);
    }

    public PushEngine(MiPushMessage message) {
        // The "customText" extra is cast to String and parsed as JSON into PushExtraEntity. It
        // must contain a pushType, because setTypeByStr calls equals on that value.
        PushExtraEntity entity = GsonUtil.json2Bean((String) message.getExtra().get("customText"), PushExtraEntity.class);
        setTypeByStr(entity.getPushType());
        newsEntity = new NewsEntity();
        newsEntity.setId(entity.getId());
        newsEntity.setPushType(entity.getPushType());
        newsEntity.setRecTime(entity.getRecTime());
        newsEntity.setRelationId(entity.getRelationId());
        newsEntity.setUrl(entity.getPushUrl());
        // The MiPush path uses the notification title as the displayed detail. The Umeng
        // constructor below uses message.text instead; the other fields are copied identically.
        newsEntity.setDetail(message.getTitle());
        // Logged at error level so the parsed entity shows up even with verbose logging filtered
        // out.
        LogUtil.e("PushEngine", newsEntity.toString());
    }

    public PushEngine(UMessage message) {
        PushExtraEntity entity = GsonUtil.json2Bean((String) message.extra.get("customText"), PushExtraEntity.class);
        setTypeByStr(entity.getPushType());
        newsEntity = new NewsEntity();
        newsEntity.setId(entity.getId());
        newsEntity.setPushType(entity.getPushType());
        newsEntity.setRecTime(entity.getRecTime());
        newsEntity.setRelationId(entity.getRelationId());
        newsEntity.setUrl(entity.getPushUrl());
        newsEntity.setDetail(message.text);
        LogUtil.e("PushEngine", newsEntity.toString());
    }

    /**
     * Returns the localized label used as the heading of the notice and default dialogs (label +
     * ":\n" + detail). For example, "PUSH_GLUCOSE" maps to GLUCOSE and returns
     * R.string.push_type_glucose. OTHER, PUSH_CASE_ORDER_POST and PUSH_CASE_ORDER_SELF_TAKE have
     * no case here and fall to default.
     */
    @Override
    public String toString() {
        String type = "";
        switch (pushType) {
            case GLUCOSE:
                type = App.instance.getString(R.string.push_type_glucose);
                break;
            case INSULIN_ADVICE:
                type = App.instance.getString(R.string.push_type_insulin_advice);
                break;
            case WEST_ADVICE:
                type = App.instance.getString(R.string.push_type_west_advice);
                break;
            case MEAL:
                type = App.instance.getString(R.string.push_type_meal);
                break;
            case ARTICLE_YANGSHENG:
                type = App.instance.getString(R.string.push_type_article_yangsheng);
                break;
            case ARTICLE_TANGYOU:
                type = App.instance.getString(R.string.push_type_article_tangyou);
                break;
            case GLUCOSE_EVALUATE:
                type = App.instance.getString(R.string.push_type_glucose_evaluate);
                break;
            case BLOOD_REPORT:
                type = App.instance.getString(R.string.push_type_blood_report);
                break;
            case URINE_REPORT:
                type = App.instance.getString(R.string.push_type_urine_report);
                break;
            case LEAVE_MESSAGE:
                type = App.instance.getString(R.string.push_type_leave_message);
                break;
            case CALL_BACK:
                type = App.instance.getString(R.string.push_type_call_back);
                break;
            case NOTICE:
                type = App.instance.getString(R.string.push_type_notice);
                break;
            case SELF_MEDICINE:
                type = App.instance.getString(R.string.push_type_self_medicine);
                break;
            case LEAVE_MESSAGE_RETURN:
                type = App.instance.getString(R.string.push_type_leave_message_return);
                break;
            case ERROR_CORRECT:
                type = App.instance.getString(R.string.push_type_error_correct);
                break;
            case PUSH_CASE_ORDER:
                type = App.instance.getString(R.string.push_type_order);
                break;
            case ARTICLE:
                type = App.instance.getString(R.string.push_article);
                break;
            case TREATMENT_CASE:
                type = App.instance.getString(R.string.push_treatment_case);
                break;
            case PUSH_PULSE_REPORT:
                type = App.instance.getString(R.string.push_type_pulse_report);
                break;
            case BLOOD_PRESSURE_EVALUATE:
                type = App.instance.getString(R.string.push_type_blood_pre_evaluate);
                break;
            case PUSH_CONSULTATION_TO_PATIENT:
                type = App.instance.getString(R.string.push_type_consultation);
                break;
            default:
                //如果返回的类型不在上面就返回此类型
                type = App.instance.getString(R.string.dialog_tip_tip);
                break;
        }
        return type;
    }

    /**
     * Needed with the String constructor, because that constructor leaves newsEntity unset.
     */
    public void setNewsEntity(NewsEntity newsEntity) {
        this.newsEntity = newsEntity;
    }

    /**
     * Entry point for a tap on an item in the news list. This situation usually opens the target
     * screen plainly, without NEW_TASK and without finishing an open copy of it.
     */
    public void onClickNewsList(Context context) {
        situationType = PushSituationType.CLICK_NEWS_LIST;
        jumpAccordingToType(context);
    }

    /**
     * Entry point when a push arrives. In the foreground it shows a dialog according to type. In
     * the background it does nothing, except when App.currentActivity is still
     * ConsultationActivity and the push is a consultation one; then it posts
     * ConsultationEvent(100, relationId) so that screen updates itself.
     */
    public void onReceivePushMsg(Context context) {
        situationType = PushSituationType.RECEIVE_MSG;
        if (!AppUtil.isBackground()) {
            showPushDialog(context);
        } else {
            Log.w("PushEngine", "here");
            if (App.currentActivity instanceof ConsultationActivity && newsEntity.getPushType().equals("PUSH_CONSULTATION_TO_PATIENT")) {
                EventBus.getDefault().post(new ConsultationEvent(100, newsEntity.getRelationId()));
            }
        }
    }

    /**
     * Entry point for a tap on the system notification while the app is not in front. Most jump
     * methods then add FLAG_ACTIVITY_NEW_TASK, because the given context may not be an Activity.
     */
    public void onClickOutsidePushMsg(Context context) {
        situationType = PushSituationType.CLICK_FROM_OUTSIDE;
        jumpAccordingToType(context);
    }

    /**
     * Matches the server string exactly and case-sensitively; any unlisted value becomes
     * PushType.OTHER. A null type throws, so callers must pass a non-null string. For example,
     * "PUSH_CASE_ORDER" and "PUSH_CASE_ORDER_POST" are distinct because equals needs the full
     * string, giving PUSH_CASE_ORDER and PUSH_CASE_ORDER_POST.
     */
    private void setTypeByStr(String type) {
        if (type.equals("PUSH_GLUCOSE")) {
            pushType = PushType.GLUCOSE;
        } else if (type.equals("PUSH_INSULIN_ADVICE")) {
            pushType = PushType.INSULIN_ADVICE;
        } else if (type.equals("PUSH_WEST_ADVICE")) {
            pushType = PushType.WEST_ADVICE;
        } else if (type.equals("PUSH_MEAL")) {
            pushType = PushType.MEAL;
        } else if (type.equals("PUSH_ARTICLE")) {
            pushType = PushType.ARTICLE;
        } else if (type.equals("PUSH_TREATMENT_CASE")) {
            pushType = PushType.TREATMENT_CASE;
        }else if (type.equals("PUSH_ARTICLE_YANGSHENG")) {
            pushType = PushType.ARTICLE_YANGSHENG;
        } else if (type.equals("PUSH_ARTICLE_TANGYOU")) {
            pushType = PushType.ARTICLE_TANGYOU;
        }else if (type.equals("PUSH_GLUCOSE_EVALUATE")) {
            pushType = PushType.GLUCOSE_EVALUATE;
        } else if (type.equals("PUSH_BLOOD_REPORT")) {
            pushType = PushType.BLOOD_REPORT;
        } else if (type.equals("PUSH_URINE_REPORT")) {
            pushType = PushType.URINE_REPORT;
        } else if (type.equals("PUSH_LEAVE_MESSAGE")) {
            pushType = PushType.LEAVE_MESSAGE;
        } else if (type.equals("PUSH_CALL_BACK")) {
            pushType = PushType.CALL_BACK;
        } else if (type.equals("PUSH_NOTICE")) {
            pushType = PushType.NOTICE;
        } else if (type.equals("PUSH_SELF_MEDICINE")) {
            pushType = PushType.SELF_MEDICINE;
        } else if (type.equals("PUSH_LEAVE_MESSAGE_RETURN")) {
            pushType = PushType.LEAVE_MESSAGE_RETURN;
        } else if (type.equals("PUSH_ERROR_CORRECT")) {
            pushType = PushType.ERROR_CORRECT;
        } else if (type.equals("PUSH_PULSE_REPORT")) {
            pushType = PushType.PUSH_PULSE_REPORT;
        } else if (type.equals("PUSH_CASE_ORDER")) {
            pushType = PushType.PUSH_CASE_ORDER;
        } else if (type.equals("PUSH_BLOOD_PRESSURE_EVALUATE")) {
            pushType = PushType.BLOOD_PRESSURE_EVALUATE;
        } else if (type.equals("PUSH_CASE_ORDER_POST")) {
            pushType = PushType.PUSH_CASE_ORDER_POST;
        } else if (type.equals("PUSH_CASE_ORDER_SELF_TAKE")) {
            pushType = PushType.PUSH_CASE_ORDER_SELF_TAKE;
        } else if (type.equals("PUSH_CONSULTATION_TO_PATIENT")) {
            pushType = PushType.PUSH_CONSULTATION_TO_PATIENT;
        } else {
            pushType = PushType.OTHER;
        }
    }

    /**
     * Shared by the two click entry points and by the right button of the default dialog. GLUCOSE,
     * ARTICLE_YANGSHENG, ARTICLE_TANGYOU, LEAVE_MESSAGE, CALL_BACK, ERROR_CORRECT and OTHER reach
     * default and do nothing. The two advice types share adviceJump, and the two order-post types
     * share cmJump.
     */
    private void jumpAccordingToType(Context context) {
        switch (pushType) {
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
            case PUSH_CONSULTATION_TO_PATIENT:
                jumpToConsultation(context);
                break;
            case PUSH_CASE_ORDER_POST:
            case PUSH_CASE_ORDER_SELF_TAKE:
                cmJump(context);
                break;
            default:
                break;
        }
    }

    /**
     * Opens the consultation for relationId without marking the news item read. It first finishes
     * any open inquiry form, symptom and consultation screens, so the new ConsultationActivity is
     * the only one of those three left in the stack.
     */
    private void jumpToConsultation(Context context) {
        // These three finishes must run before startActivity; otherwise the old
        // ConsultationActivity would stay beneath the new one.
        AppManager.finishActivity(InquiryFormActivity.class);
        AppManager.finishActivity(SymptomActivity.class);
        AppManager.finishActivity(ConsultationActivity.class);
        Intent intent = new Intent(context, ConsultationActivity.class);
        intent.putExtra("isPush",true);
        intent.putExtra("id",newsEntity.getRelationId());
        context.startActivity(intent);
    }

    /**
     * Follows the common pattern used by most jump methods: an unhandled item is marked read on
     * the server, and navigation happens only in the success callback. An already handled item
     * navigates at once. If the server returns a non-success code, nothing opens.
     */
    private void bloodPreJump(Context context) {
        if (!newsEntity.isIsDeal()) {
            newsReadOneBiz(newsEntity.getId(), new CommonCallback_I() {
                @Override
                public void onSuccess(String result) {
                    // The read state just changed on the server, so the news list is flagged to
                    // reload the next time it is shown.
                    NewsListActivity.needToRefresh = true;
                    Intent intent = new Intent(context, BloodPreListActivity.class);
                    // CLEAR_TOP brings an existing BloodPreListActivity to the front and drops the
                    // screens above it, instead of stacking a second copy.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                }
            });
        } else {
            Intent intent = new Intent(context, BloodPreListActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }

    /**
     * Opens the meal page for url and relationId with no read-marking call. In the background it
     * adds NEW_TASK because the context may not be an Activity. If MealActivity is already
     * showing, it finishes that screen first, so the new one replaces it.
     */
    private void mealJump(Context context) {
        Intent intent = new Intent(context, MealActivity.class);
        intent.putExtra("url", newsEntity.getUrl());
        intent.putExtra("id", newsEntity.getRelationId());
        if (AppUtil.isBackground()) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (App.currentActivity instanceof MealActivity) {
            App.currentActivity.finish();
            context.startActivity(intent);
        } else {
            context.startActivity(intent);
        }
    }

    private void articleJump(Context context) {
        Intent intent = new Intent(context, ArticleActivity.class);
        intent.putExtra("url", newsEntity.getUrl());
        // relationId is a nullable Long. When present it is sent as an int; when absent no "id"
        // extra is added at all.
        if (newsEntity.getRelationId() != null) {
            intent.putExtra("id", newsEntity.getRelationId().intValue());
        }
        if (AppUtil.isBackground()) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (App.currentActivity instanceof ArticleActivity) {
            App.currentActivity.finish();
            // Unlike mealJump and treatmentJump, this replace branch also adds NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Same three-way choice as mealJump, aimed at TreatmentCaseActivity, with url and relationId
     * passed through and no read-marking call.
     */
    private void treatmentJump(Context context) {
        Intent intent = new Intent(context, TreatmentCaseActivity.class);
        intent.putExtra("url", newsEntity.getUrl());
        intent.putExtra("id", newsEntity.getRelationId());
        if (AppUtil.isBackground()) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (App.currentActivity instanceof TreatmentCaseActivity) {
            App.currentActivity.finish();
            context.startActivity(intent);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Opens the medication list with isWest=false; adviceJump opens the same screen with
     * isWest=true. Navigation is deferred until the read-marking succeeds whenever the item is
     * unhandled.
     */
    private void cmJump(Context context) {
        if (!newsEntity.isIsDeal()) {
            newsReadOneBiz(newsEntity.getId(), new CommonCallback_I() {
                @Override
                public void onSuccess(String result) {
                    NewsListActivity.needToRefresh = true;
                    Intent intent = new Intent(context, MedListActivity.class);
                    intent.putExtra("fromPush", true);
                    intent.putExtra("isWest", false);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                }
            });
        } else {
            Intent intent = new Intent(context, MedListActivity.class);
            intent.putExtra("fromPush", true);
            intent.putExtra("isWest", false);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }

    /**
     * For an unhandled order item, the success callback branches on situationType; a handled item
     * always opens OrderDetailActivity with orderId = relationId.
     */
    private void orderJump(Context context) {
        if (!newsEntity.isIsDeal()) {
            newsReadOneBiz(newsEntity.getId(), new CommonCallback_I() {
                @Override
                public void onSuccess(String result) {
                    NewsListActivity.needToRefresh = true;
                    // situationType is read here when the server responds, not when orderJump was
                    // called.
                    switch (situationType) {
                        case CLICK_NEWS_LIST:
                            Intent intent = new Intent(context, OrderDetailActivity.class);
                            intent.putExtra("orderId", newsEntity.getRelationId());
                            context.startActivity(intent);

                            break;
                        case RECEIVE_MSG:
                        case CLICK_FROM_OUTSIDE:
                            if (App.currentActivity instanceof ArticleListActivity) {
                                if (((ArticleListActivity) App.currentActivity).getFragmentType() == 12) {
                                    EventBus.getDefault().post(new OrderEvent());
                                } else {
                                    ((ArticleListActivity) App.currentActivity).notifyToOrderList();
                                }
                            } else if (App.currentActivity instanceof OrderDetailActivity) {
                                // An already open order detail is refreshed by event with
                                // relationId as an int, so relationId must be non-null on this
                                // path.
                                EventBus.getDefault().post(new OrderEvent(newsEntity.getRelationId().intValue()));
                            } else {
                                // The intent is built from App.currentActivity but started through
                                // context, with NEW_TASK so the start works even when context is
                                // not an Activity.
                                Intent intent1 = new Intent(App.currentActivity, ArticleListActivity.class);
                                intent1.putExtra("type", 12);
                                intent1.putExtra("id", newsEntity.getRelationId());
                                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent1);
                            }
                            break;
                    }
                }
            });
        } else {

            Intent intent = new Intent(context, OrderDetailActivity.class);
            intent.putExtra("orderId", newsEntity.getRelationId());
            context.startActivity(intent);
        }
    }

    /**
     * Opens the medication list positioned by a timestamp parsed from recTime. Time4App is
     * computed before the asynchronous call so the callback reuses the same stamp. The already
     * handled branch at the end sends only "stamp", without fromPush or isWest.
     */
    private void adviceJump(Context context) {
        Time4App time4App = new Time4App();
        time4App.setTimeStampByServerStr(newsEntity.getRecTime());
        if (!newsEntity.isIsDeal()) {
            newsReadOneBiz(newsEntity.getId(), new CommonCallback_I() {
                @Override
                public void onSuccess(String result) {
                    NewsListActivity.needToRefresh = true;
                    switch (situationType) {
                        case CLICK_NEWS_LIST:
                            Intent intent = new Intent(context, MedListActivity.class);
                            intent.putExtra("stamp", time4App.getStamp());
                            intent.putExtra("fromPush", true);
                            intent.putExtra("isWest", true);
                            context.startActivity(intent);
                            break;
                        case RECEIVE_MSG:
                            // On live receipt, if the medication list is already open, a
                            // TakeMedEvent asks it to update instead of stacking a second copy.
                            if (!(App.currentActivity instanceof MedListActivity)) {
                                Intent intent1 = new Intent(context, MedListActivity.class);
                                intent1.putExtra("fromPush", true);
                                intent1.putExtra("isWest", true);
                                intent1.putExtra("stamp", time4App.getStamp());
                                context.startActivity(intent1);
                            } else {
                                EventBus.getDefault().post(new TakeMedEvent());
                            }
                            break;
                        case CLICK_FROM_OUTSIDE:
                            // From outside the app, an open medication list is finished first,
                            // then a fresh one is started with NEW_TASK.
                            if (App.currentActivity instanceof MedListActivity) {
                                ActivityManager.finishOnePage(App.currentActivity);
                            }
                            Intent intent2 = new Intent(context, MedListActivity.class);
                            intent2.putExtra("stamp", time4App.getStamp());
                            intent2.putExtra("fromPush", true);
                            intent2.putExtra("isWest", true);
                            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent2);
                            break;
                    }
                }
            });
        } else {
            Intent intent = new Intent(context, MedListActivity.class);
            intent.putExtra("stamp", time4App.getStamp());
            context.startActivity(intent);
        }
    }

    /**
     * Posts "newsReadOne" with the user's access_session and the news id. It calls
     * callback.onSuccess("") only when status_code is "000000"; any other code goes to
     * StatusCodeHandler.deal and the callback never runs, so no navigation follows. A logged-in
     * user is required because getUser() is dereferenced.
     */
    private void newsReadOneBiz(Long id, CommonCallback_I callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("access_session", UserInfoUtil.getUser().getAccess_session());
        map.put("id", id);
        RequestMain.getInstance().doBiz(App.instance, "newsReadOne", map, new ReqCallback() {
            @Override
            public void onSuccess(String result) {
                // Calls the base ReqCallback handling before parsing the reply.
                super.onSuccess(result);
                // The reply is parsed as NewsListQueryResp only to read status_code and msg.
                NewsListQueryResp resp = GsonUtil.json2Bean(result, NewsListQueryResp.class);
                String status_code = resp.getStatus_code();
                if (status_code.equals("000000")) {
                    callback.onSuccess("");
                } else {
                    StatusCodeHandler.deal(status_code, resp.getMsg());
                }
            }
        });
    }

    /**
     * Like adviceJump but for the glucose list. Fragment1st.needToRefresh is also set in the
     * receive and outside cases, so the home fragment reloads its data the next time it shows.
     */
    private void glucoseEvaluateJump(Context context) {
        Time4App time4App = new Time4App();
        time4App.setTimeStampByServerStr(newsEntity.getRecTime());
        if (!newsEntity.isIsDeal()) {
            newsReadOneBiz(newsEntity.getId(), new CommonCallback_I() {
                @Override
                public void onSuccess(String result) {
                    NewsListActivity.needToRefresh = true;
                    Intent intent = new Intent(context, GluListActivity.class);
                    intent.putExtra("stamp", time4App.getStamp());
                    switch (situationType) {
                        case CLICK_NEWS_LIST:
                            context.startActivity(intent);
                            break;
                        case RECEIVE_MSG:
                            Fragment1st.needToRefresh = true;
                            if (!(App.currentActivity instanceof GluListActivity)) {
                                context.startActivity(intent);
                            } else {
                                //如果已经到了血糖界面，就需要刷新页面了
                                ((GluListActivity) App.currentActivity).refreshPage();
                            }
                            break;
                        case CLICK_FROM_OUTSIDE:
                            Fragment1st.needToRefresh = true;
                            // The open glucose list is finished so the NEW_TASK start below
                            // creates a fresh one carrying the new stamp.
                            if (App.currentActivity instanceof GluListActivity) {
                                ActivityManager.finishOnePage(App.currentActivity);
                            }
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                            break;
                    }
                }
            });
        } else {
            Intent intent1 = new Intent(context, GluListActivity.class);
            intent1.putExtra("stamp", time4App.getStamp());
            context.startActivity(intent1);
        }
    }

    /**
     * Opens the blood report detail (TYPE_BLOOD with id = relationId). If a detail screen is
     * already open, it is finished so the new one replaces it. If the report list is open, only
     * its blood fragment is flagged to reload, and the detail still opens on top.
     */
    private void bloodRepoJump(Context context) {
        if (!newsEntity.isIsDeal()) {
            newsReadOneBiz(newsEntity.getId(), new CommonCallback_I() {
                @Override
                public void onSuccess(String result) {
                    NewsListActivity.needToRefresh = true;
                    // The Intent takes App.currentActivity only as its package context; the launch
                    // itself goes through the passed context.
                    Intent intent = new Intent(App.currentActivity, RepoDetailActivity.class);
                    intent.putExtra("TYPE", RepoListActivity.TYPE_BLOOD);
                    intent.putExtra("id", newsEntity.getRelationId());
                    switch (situationType) {
                        case CLICK_NEWS_LIST:
                            context.startActivity(intent);
                            break;
                        case RECEIVE_MSG:
                            if (App.currentActivity instanceof RepoDetailActivity) {
                                ActivityManager.finishOnePage(App.currentActivity);
                            } else if (App.currentActivity instanceof RepoListActivity) {
                                BloodRepoListFragment.needToRefresh = true;
                            } else if (App.currentActivity instanceof NewsListActivity) {
                                NewsListActivity.needToRefresh = true;
                            }
                            context.startActivity(intent);
                            break;
                        case CLICK_FROM_OUTSIDE:
                            if (App.currentActivity instanceof RepoDetailActivity) {
                                ActivityManager.finishOnePage(App.currentActivity);
                            } else if (App.currentActivity instanceof RepoListActivity) {
                                BloodRepoListFragment.needToRefresh = true;
                            } else if (App.currentActivity instanceof NewsListActivity) {
                                NewsListActivity.needToRefresh = true;
                            }
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                            break;
                    }
                }
            });
        } else {
            Intent intent1 = new Intent(App.currentActivity, RepoDetailActivity.class);
            intent1.putExtra("TYPE", RepoListActivity.TYPE_BLOOD);
            intent1.putExtra("id", newsEntity.getRelationId());
            context.startActivity(intent1);
        }
    }

    /**
     * Mirrors bloodRepoJump with TYPE_URINE and UrineRepoListFragment. Here
     * NewsListActivity.needToRefresh is set only in the news-list branch and when the news list is
     * the current screen.
     */
    private void urineRepoJump(Context context) {
        if (!newsEntity.isIsDeal()) {
            newsReadOneBiz(newsEntity.getId(), new CommonCallback_I() {
                @Override
                public void onSuccess(String result) {
                    Intent intent = new Intent(context, RepoDetailActivity.class);
                    intent.putExtra("TYPE", RepoListActivity.TYPE_URINE);
                    intent.putExtra("id", newsEntity.getRelationId());
                    switch (situationType) {
                        case CLICK_NEWS_LIST:
                            NewsListActivity.needToRefresh = true;
                            context.startActivity(intent);
                            break;
                        case RECEIVE_MSG:
                            if (App.currentActivity instanceof RepoDetailActivity) {
                                ActivityManager.finishOnePage(App.currentActivity);
                            } else if (App.currentActivity instanceof RepoListActivity) {
                                UrineRepoListFragment.needToRefresh = true;
                            } else if (App.currentActivity instanceof NewsListActivity) {
                                NewsListActivity.needToRefresh = true;
                            }
                            context.startActivity(intent);
                            break;
                        case CLICK_FROM_OUTSIDE:
                            if (App.currentActivity instanceof RepoDetailActivity) {
                                ActivityManager.finishOnePage(App.currentActivity);
                            } else if (App.currentActivity instanceof RepoListActivity) {
                                UrineRepoListFragment.needToRefresh = true;
                            } else if (App.currentActivity instanceof NewsListActivity) {
                                NewsListActivity.needToRefresh = true;
                            }
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                            break;
                    }
                }
            });
        } else {
            Intent intent = new Intent(context, RepoDetailActivity.class);
            intent.putExtra("TYPE", RepoListActivity.TYPE_URINE);
            intent.putExtra("id", newsEntity.getRelationId());
            context.startActivity(intent);
        }
    }

    /**
     * In the foreground it shows a dismissible "label:\ndetail" dialog. Only after the user
     * confirms is the item marked read, and the news list reloaded in place if it is the current
     * screen. In the background it opens NewsListActivity from the application context, which
     * needs NEW_TASK. Both onReceivePushMsg (through showPushDialog) and the click paths reach
     * this method.
     */
    private void noticeJump() {
        if (!AppUtil.isBackground()) {
            DialogTipUtil.showIKnowCancelable(App.currentActivity, toString() + ":\n" + newsEntity.getDetail(), new CommonCallback_I() {
                @Override
                public void onSuccess(String result) {
                    if (!newsEntity.isIsDeal()) {
                        newsReadOneBiz(newsEntity.getId(), new CommonCallback_I() {
                            @Override
                            public void onSuccess(String result) {
                                // The reload runs only if the news list is still the current
                                // screen when the server replies; newsListQueryBiz is called with
                                // false.
                                if (App.currentActivity instanceof NewsListActivity) {
                                    ((NewsListActivity) App.currentActivity).viewModel.newsListQueryBiz(false);
                                }
                            }
                        });
                    }
                }
            });
        } else {
            Intent intent = new Intent(App.instance, NewsListActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.instance.startActivity(intent);
        }
    }

    /**
     * Marks the item read when it is unhandled, then hands off to jumpToMedEdit; when it is
     * already handled, it goes straight there.
     */
    private void selfMedJump(Context context) {
        if (!newsEntity.isIsDeal()) {
            newsReadOneBiz(newsEntity.getId(), new CommonCallback_I() {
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
     * Opens the medication editor with a fresh UsagesBean flagged fromPush and carrying the news
     * id (not relationId) as pushId. Before starting, it finishes an open editor so it is
     * replaced, nudges an open medication list with TakeMedEvent, or flags the news list,
     * depending on the current screen.
     */
    private void jumpToMedEdit(Context context) {
        MedListBean.UsagesBean bean = new MedListBean.UsagesBean();
        bean.setFromPush(true);
        bean.setPushId(newsEntity.getId());

        Intent intent = new Intent(App.currentActivity, MedEditActivity.class);
        intent.putExtra("usagesBean", bean);
        switch (situationType) {
            case CLICK_NEWS_LIST:
                NewsListActivity.needToRefresh = true;
                context.startActivity(intent);
                break;
            case RECEIVE_MSG:
                if (App.currentActivity instanceof MedEditActivity) {
                    ActivityManager.finishOnePage(App.currentActivity);
                } else if (App.currentActivity instanceof MedListActivity) {
                    EventBus.getDefault().post(new TakeMedEvent());
                } else if (App.currentActivity instanceof NewsListActivity) {
                    NewsListActivity.needToRefresh = true;
                }
                context.startActivity(intent);
                break;
            case CLICK_FROM_OUTSIDE:
                if (App.currentActivity instanceof MedEditActivity) {
                    ActivityManager.finishOnePage(App.currentActivity);
                } else if (App.currentActivity instanceof MedListActivity) {
                    EventBus.getDefault().post(new TakeMedEvent());
                } else if (App.currentActivity instanceof NewsListActivity) {
                    NewsListActivity.needToRefresh = true;
                }
                // Only the outside-tap branch adds NEW_TASK, since its context may not be an
                // Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
        }
    }

    /**
     * Opens the message detail for relationId, sent as a String under "message_id"; a null
     * relationId becomes the text "null". As in the report jumps, an open detail is finished first
     * and an open list is flagged to reload.
     */
    private void msgReturnJump(Context context) {
        if (!newsEntity.isIsDeal()) {
            newsReadOneBiz(newsEntity.getId(), new CommonCallback_I() {
                @Override
                public void onSuccess(String result) {
                    Intent intent = new Intent(context, MessageDetailActivity.class);
                    intent.putExtra("message_id", String.valueOf(newsEntity.getRelationId()));
                    switch (situationType) {
                        case CLICK_NEWS_LIST:
                            NewsListActivity.needToRefresh = true;
                            context.startActivity(intent);
                            break;
                        case RECEIVE_MSG:
                            if (App.currentActivity instanceof MessageDetailActivity) {
                                ActivityManager.finishOnePage(App.currentActivity);
                            } else if (App.currentActivity instanceof MessageListActivity) {
                                MessageListActivity.needToRefresh = true;
                            } else if (App.currentActivity instanceof NewsListActivity) {
                                NewsListActivity.needToRefresh = true;
                            }
                            context.startActivity(intent);
                            break;
                        case CLICK_FROM_OUTSIDE:
                            if (App.currentActivity instanceof MessageDetailActivity) {
                                ActivityManager.finishOnePage(App.currentActivity);
                            } else if (App.currentActivity instanceof MessageListActivity) {
                                MessageListActivity.needToRefresh = true;
                            } else if (App.currentActivity instanceof NewsListActivity) {
                                NewsListActivity.needToRefresh = true;
                            }
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                            break;
                    }
                }
            });
        } else {

            Intent intent = new Intent(context, MessageDetailActivity.class);
            intent.putExtra("message_id", String.valueOf(newsEntity.getRelationId()));
            context.startActivity(intent);
        }
    }

    /**
     * Wraps url in an ArticleEntity with an empty title for MaiActivity. News-list taps and live
     * receipt open it the same way. An outside tap first finishes an open MaiActivity and adds
     * NEW_TASK.
     */
    private void pulseReportJump(Context context) {
        ArticleEntity entity = new ArticleEntity();
        entity.setTittle("");
        entity.setUrl(newsEntity.getUrl());
        if(!newsEntity.isIsDeal()){
            newsReadOneBiz(newsEntity.getId(), new CommonCallback_I() {
                @Override
                public void onSuccess(String result) {
                    NewsListActivity.needToRefresh = true;
                    switch (situationType) {
                        case CLICK_NEWS_LIST:
                            Intent intent = new Intent(context, MaiActivity.class);
                            intent.putExtra("entity", entity);
                            context.startActivity(intent);
                            break;
                        case RECEIVE_MSG:
                            Intent intent1 = new Intent(context, MaiActivity.class);
                            intent1.putExtra("entity", entity);
                            context.startActivity(intent1);
                            break;
                        case CLICK_FROM_OUTSIDE:
                            if (App.currentActivity instanceof MaiActivity) {
                                ActivityManager.finishOnePage(App.currentActivity);
                            }
                            Intent intent2 = new Intent(context, MaiActivity.class);
                            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent2.putExtra("entity", entity);
                            context.startActivity(intent2);
                            break;
                    }
                }
            });
        }else{
            Intent intent = new Intent(context, MaiActivity.class);
            intent.putExtra("entity", entity);
            context.startActivity(intent);
        }
    }

    /**
     * Foreground handling of a live push. NOTICE shows its own dialog through noticeJump. MEAL and
     * ARTICLE_YANGSHENG show nothing at all. Every other type, OTHER included, gets the two-button
     * default dialog.
     */
    private void showPushDialog(Context context) {
        Log.i("PushEngine", pushType.toString());
        switch (pushType) {
            case NOTICE:
                noticeJump();
                break;
            case MEAL:
            case ARTICLE_YANGSHENG:
                break;
            default:
                showDefaultDialog(context);
                break;
        }
    }

    /**
     * If the consultation screen is already current and this is a consultation push, it skips the
     * dialog and posts ConsultationEvent(100, relationId). Otherwise it shows "label:\ntext" with
     * two buttons: left only refreshes state through setNeedToRefreshByType, right navigates
     * through jumpAccordingToType.
     */
    private void showDefaultDialog(Context context) {
        if(App.currentActivity instanceof ConsultationActivity
                && newsEntity.getPushType().equals("PUSH_CONSULTATION_TO_PATIENT")){
            EventBus.getDefault().post(new ConsultationEvent(100,newsEntity.getRelationId()));
        }else{
            String text = newsEntity.getDetail();
            // Consultation texts have their curly braces stripped before display; for example
            // "reply {ready}" becomes "reply ready". Other types show detail unchanged.
            text = newsEntity.getPushType().equals("PUSH_CONSULTATION_TO_PATIENT") ?
                    text.replace("{","").replace("}","") : text;
            DialogTipUtil.showSelectDialog(App.currentActivity, toString() + ":\n" + text,
                    R.string.push_dialog_left,
                    R.string.push_dialog_right,
                    new OptionClickCallback_I() {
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
    }

    /**
     * Runs when the user dismisses a push dialog without navigating. It always flags the news
     * list, then nudges the current screen if it shows data of this type: by event, by a direct
     * refreshPage call, or by a static flag read later. The read-marking call is not made here.
     */
    private void setNeedToRefreshByType() {
        NewsListActivity.needToRefresh = true;
        switch (pushType) {
            case INSULIN_ADVICE:
                if (App.currentActivity instanceof MedListActivity) {
                    EventBus.getDefault().post(new TakeMedEvent());
                }
                break;
            case WEST_ADVICE:
                if (App.currentActivity instanceof MedListActivity) {
                    EventBus.getDefault().post(new TakeMedEvent());
                }
                break;
            case GLUCOSE_EVALUATE:
                // Glucose evaluations refresh an open glucose list directly and also flag the home
                // fragment. On MainActivity the page is refreshed directly; on any other screen
                // only the flag is set.
                if (App.currentActivity instanceof GluListActivity) {
                    Fragment1st.needToRefresh = true;
                    ((GluListActivity) App.currentActivity).refreshPage();
                } else if (App.currentActivity instanceof MainActivity) {
                    ((MainActivity) App.currentActivity).refreshPage();
                } else {
                    Fragment1st.needToRefresh = true;
                }
                break;
            case BLOOD_REPORT:
                if (App.currentActivity instanceof RepoListActivity) {
                    ((RepoListActivity) App.currentActivity).refreshPage();
                }
                break;
            case URINE_REPORT:
                if (App.currentActivity instanceof RepoListActivity) {
                    ((RepoListActivity) App.currentActivity).refreshPage();
                }
                break;
            case SELF_MEDICINE:
                if (App.currentActivity instanceof MedListActivity) {
                    EventBus.getDefault().post(new TakeMedEvent());
                }
                break;
            case LEAVE_MESSAGE_RETURN:
                if (App.currentActivity instanceof MessageListActivity) {
                    ((MessageListActivity) App.currentActivity).refreshPage();
                }
                break;
            case BLOOD_PRESSURE_EVALUATE:
                if (App.currentActivity instanceof BloodPreListActivity) {
                    // Blood pressure pages are notified through EventBus with the raw type string
                    // rather than by a direct method call.
                    EventBus.getDefault().post(new PushEvent("PUSH_BLOOD_PRESSURE_EVALUATE"));
                }
                break;
            case PUSH_CASE_ORDER_POST:
            case PUSH_CASE_ORDER_SELF_TAKE:
                if (App.currentActivity instanceof MedListActivity) {
                    // Order-post pushes send OrderEvent(-1) to an open medication list; the -1 is
                    // passed as-is to OrderEvent.
                    EventBus.getDefault().post(new OrderEvent(-1));
                }
                break;
            default:
                break;
        }
    }
}
