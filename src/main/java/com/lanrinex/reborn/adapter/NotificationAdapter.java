/*
 * Lists push notifications and opens the matching screen when one is tapped. convert draws a row
 * black with a dot badge while it is unread and grey without the badge once read, and derives the
 * title, time and date from pushType and recTime. A tap on an unread row goes through readOne,
 * which marks it read on the server and, on success, sets isDeal, refreshes the row and then
 * navigates; a tap on a read row navigates at once. Titles and navigation are both keyed by the
 * pushType string, so a new type needs a case in both jumpToTargetActivity and getTitleByType.
 */
package com.lanrinex.reborn.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import cn.bingoogolapple.badgeview.BGABadgeRelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.lanrinex.reborn.App;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.BaseBean;
import com.lanrinex.reborn.bean.NotificationBean;
import com.lanrinex.reborn.bean.UsagesBean;
import com.lanrinex.reborn.health.APIService;
import com.lanrinex.reborn.health.ArticleActivity;
import com.lanrinex.reborn.health.HttpManager;
import com.lanrinex.reborn.health.MedEditActivity;
import com.lanrinex.reborn.health.MedListActivity;
import com.lanrinex.reborn.health.OrderDetailActivity;
import com.lanrinex.reborn.health.ProgressDialogSubscriber;
import com.lanrinex.reborn.health.RxHttpResponseCompose;
import com.lanrinex.reborn.push.engine.Time4App;
import com.lanrinex.reborn.util.DialogTipUtil;
import com.lanrinex.reborn.util.LogUtil;
import com.lanrinex.reborn.util.callback.CommonCallback_I;
import com.lanrinex.reborn.view.input.GluListActivity;
import com.lanrinex.reborn.view.input.RepoDetailActivity;
import com.lanrinex.reborn.view.message.MessageDetailActivity;
import com.lanrinex.reborn.view.my.OrderEpidemicActivity;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 通知页面的RV展示。
 * <p>
 * 内部提供各种点击RV的跳转。
 */

public class NotificationAdapter extends BaseQuickAdapter<NotificationBean, BaseViewHolder> {
    /**
     * The context passed in, used to start activities and show dialogs; it hides the base
     * adapter's own mContext.
     */
    private Context mContext;
    /**
     * Resolved once in the constructor: colorOrigin is for unread rows and colorDealed for read
     * ones.
     */
    private int colorOrigin, colorDealed;
    private APIService mAPIService;
    /**
     * Session value sent with every readOne request; it stays the same for the adapter's whole
     * lifetime.
     */
    private String mAccessSession;

    public NotificationAdapter(Context context, String accSess) {
        super(R.layout.item_notification_rv);
        mContext = context;
        colorOrigin = ContextCompat.getColor(context, R.color.text_black);
        colorDealed = ContextCompat.getColor(mContext, R.color.text_gray);
        // The API service comes from the HttpManager singleton and is reused for every readOne
        // call.
        mAPIService = HttpManager.getInstance().provideZhiTangAPI();
        mAccessSession = accSess;
    }

    @Override
    protected void convert(BaseViewHolder helper, final NotificationBean item) {
        boolean isDeal = item.isDeal;
        BGABadgeRelativeLayout relativeLayout = helper.getView(R.id.badge);
        // A new Time4App parses the server time string on every bind and feeds both the time text
        // and the date text.
        Time4App time4App = new Time4App();
        time4App.setTimeStampByServerStr(item.recTime);

        // Both branches set the badge and all four text colors, so a recycled row never keeps
        // another item's read styling.
        if (isDeal) {//已读
            relativeLayout.hiddenBadge();
            helper.setTextColor(R.id.item_tittle, colorDealed);
            helper.setTextColor(R.id.tv_time, colorDealed);
            helper.setTextColor(R.id.tv_date, colorDealed);
            helper.setTextColor(R.id.tv_detail, colorDealed);

        } else {
            relativeLayout.showCirclePointBadge();
            helper.setTextColor(R.id.item_tittle, colorOrigin);
            helper.setTextColor(R.id.tv_time, colorOrigin);
            helper.setTextColor(R.id.tv_date, colorOrigin);
            helper.setTextColor(R.id.tv_detail, colorOrigin);
        }

        ((TextView) helper.getView(R.id.item_tittle)).setText(getTitleByType(item.pushType));
        helper.setText(R.id.tv_time, time4App.toHHMMStr());
        helper.setText(R.id.tv_date, time4App.toYYMMDDStr());
        helper.setText(R.id.tv_detail, item.detail);

        // Only the first tap in each second gets through, so a double tap does not send two read
        // requests or open two screens. The adapter position is read at tap time and passed to
        // readOne for the later row refresh.
        RxView.clicks(helper.itemView).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                //如果通知未读，则读他，
                if(!item.isDeal) readOne(item,helper.getAdapterPosition());

                else jumpToTargetActivity(item);
            }
        });
    }

    /**
     * read 一条通知
     * @param item 未读的项转为已读
     * @param position item位置
     */
    private void readOne(final NotificationBean item, final int position) {
        // The request carries the session and the notification id through RxHttpResponseCompose.
        // Every local change happens in onNext, so if onNext is never called the item stays unread
        // and no screen opens.
        mAPIService.readOne(mAccessSession,item.id).
                compose(RxHttpResponseCompose.compose()).
                subscribe(new ProgressDialogSubscriber<BaseBean>(mContext) {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        // After the base handling, isDeal is set before notifyItemChanged. The
                        // rebind then draws the row grey with no badge, and a later tap navigates
                        // directly without another request. The position is the one read at tap
                        // time.
                        super.onNext(baseBean);
                        //成功
                        item.isDeal = true;
                        //通知列表item刷新
                        notifyItemChanged(position);
                        //跳转到对应页面
                        jumpToTargetActivity(item);
                    }

                    @Override
                    public boolean isShowDialog() {
                        return false;
                    }
                });
    }

    /**
     * 哪一个item的项点击后jump
     * @param item 点击的项
     */
    private void jumpToTargetActivity(NotificationBean item) {
        // Each case fills one Intent. Cases that only break, and every pushType not listed, do
        // nothing on tap; this includes types that still get a title, such as PUSH_CALL_BACK and
        // PUSH_ERROR_CORRECT.
        Intent intent = new Intent();
        // Only the PUSH_GLUCOSE_EVALUATE case uses this instance.
        Time4App time4App = new Time4App();
        switch (item.pushType) {
            case "PUSH_GLUCOSE":  //血糖预警推送
                break;
            case "PUSH_INSULIN_ADVICE": //胰岛素建议推送
            case "PUSH_WEST_ADVICE": //西药建议推送
                // Both advice types open MedListActivity with isWest=true and pass the parsed
                // receive time as time4app.
                Time4App time4App1 = new Time4App();
                time4App1.setTimeStampByServerStr(item.recTime);
                intent.setClass(mContext, MedListActivity.class);
                intent.putExtra("fromPush", true);
                intent.putExtra("isWest", true);
                intent.putExtra("time4app", time4App1);
                mContext.startActivity(intent);
                break;

            case "PUSH_MEAL":  //饮食推送不挂网
                break;
            case "PUSH_ARTICLE":  //首页文章推送
            case "PUSH_ARTICLE_YANGSHENG":  //养生文章推送
            case "PUSH_ARTICLE_TANGYOU": //糖友话题文章推送
                break;
            case "PUSH_GLUCOSE_EVALUATE":  //血糖评估推送
                intent.setClass(mContext, GluListActivity.class);
                time4App.setTimeStampByServerStr(item.recTime);
                // The glucose list gets the notification's receive time as a timestamp from
                // getStamp.
                intent.putExtra("stamp",time4App.getStamp());
                mContext.startActivity(intent);
                break;

            case "PUSH_BLOOD_PRESSURE_EVALUATE":  //血压评估推送 不挂网
                break;

            case "PUSH_BLOOD_REPORT":  //血常规
                intent.setClass(mContext, RepoDetailActivity.class);
                intent.putExtra("id", item.relationId);
                // RepoDetailActivity tells the report kind by type, 0 for blood and 1 for urine,
                // with relationId as the report id.
                intent.putExtra("type", 0);
                mContext.startActivity(intent);
                break;

            case "PUSH_URINE_REPORT":  //尿常规
                intent.setClass(mContext, RepoDetailActivity.class);
                intent.putExtra("id", item.relationId);
                intent.putExtra("type", 1);
                mContext.startActivity(intent);
                break;

            case "PUSH_PULSE_REPORT":  //脉象报告推送
                intent.setClass(mContext, ArticleActivity.class);
                intent.putExtra("url", item.pushUrl);//获取话题url
                intent.putExtra("maizhen", true);
                mContext.startActivity(intent);
                break;

            // Patient messages and doctor replies both open MessageDetailActivity with relationId;
            // only the reply case logs the item first.
            case "PUSH_LEAVE_MESSAGE":  //患者留言
                intent.setClass(mContext, MessageDetailActivity.class);
                intent.putExtra("id", item.relationId);
                mContext.startActivity(intent);
                break;

            case "PUSH_LEAVE_MESSAGE_RETURN":  //医生回复
                LogUtil.w(TAG, "item:" + item);
                intent.setClass(mContext, MessageDetailActivity.class);
                intent.putExtra("id", item.relationId);
                mContext.startActivity(intent);
                break;

            case "PUSH_CASE_ORDER_POST":  //用药快递
            case "PUSH_CASE_ORDER_SELF_TAKE":  //用药自接
                // Both order types open MedListActivity with isWest=false and, unlike the advice
                // types, without a time4app extra.
                intent.putExtra("fromPush", true);
                intent.putExtra("isWest", false);
                intent.setClass(mContext, MedListActivity.class);
                mContext.startActivity(intent);
                break;

            case "PUSH_CASE_ORDER": //供诊订单推送
                intent.setClass(mContext, OrderDetailActivity.class);
                // The extra is put as an int, so OrderDetailActivity has to read orderId as an
                // int.
                intent.putExtra("orderId", (int) item.relationId);
                mContext.startActivity(intent);
                break;

            case "PUSH_CALL_BACK":  //电话回拨
                break;
            case "PUSH_PNEUMONIA":  //疑似感染推送
                intent.setClass(mContext, OrderEpidemicActivity.class);
                mContext.startActivity(intent);
                break;

            case "PUSH_NOTICE":  //通知
                // Shows a dialog made of the notice label, a colon, a newline and the detail text.
                // Its callback is empty, so dismissing it triggers nothing more.
                DialogTipUtil.showIKnowCancelable(mContext, mContext.getString(R.string.push_type_notice) + ":\n" + item.detail, new CommonCallback_I() {
                    @Override
                    public void onSuccess(String data) {

                    }
                });
                break;

            case "PUSH_SELF_MEDICINE":  //待加药提醒
                // A fresh UsagesBean flagged fromPush and carrying the notification id is the only
                // data handed to MedEditActivity.
                UsagesBean usagesBean = new UsagesBean();
                usagesBean.setFromPush(true);
                usagesBean.setPushId(item.id);
                intent.putExtra("usagesBean", usagesBean);
                intent.setClass(mContext, MedEditActivity.class);
                mContext.startActivity(intent);
                break;

        }

    }

    /**
     * Maps pushType to a display title read through App.instance and falls back to the generic tip
     * string for types not listed, PUSH_CASE_ORDER_POST and PUSH_CASE_ORDER_SELF_TAKE among them.
     * A null type throws NullPointerException at the switch, as any switch on a null String does.
     */
    private String getTitleByType(String type) {
        String title = App.instance.getString(R.string.dialog_tip_tip);
        switch (type) {
            case "PUSH_GLUCOSE":  //血糖预警推送
                title = App.instance.getString(R.string.push_type_glucose);
                break;
            case "PUSH_INSULIN_ADVICE": //胰岛素建议推送
                title = App.instance.getString(R.string.push_type_insulin_advice);
                break;
            case "PUSH_WEST_ADVICE": //西药建议推送
                title = App.instance.getString(R.string.push_type_west_advice);
                break;
            case "PUSH_MEAL":  //饮食推送
                title = App.instance.getString(R.string.push_type_meal);
                break;
            case "PUSH_ARTICLE":  //首页文章推送
                title = App.instance.getString(R.string.push_article);
                break;
            case "PUSH_ARTICLE_YANGSHENG":  //养生文章推送
                title = App.instance.getString(R.string.push_type_article_yangsheng);
                break;
            case "PUSH_ARTICLE_TANGYOU": //糖友话题文章推送
                title = App.instance.getString(R.string.push_type_article_tangyou);
                break;
            case "PUSH_GLUCOSE_EVALUATE":  //血糖评估推送
                title = App.instance.getString(R.string.push_type_glucose_evaluate);
                break;
            case "PUSH_BLOOD_PRESSURE_EVALUATE":  //血压评估推送
                title = App.instance.getString(R.string.push_type_blood_pre_evaluate);
                break;

            case "PUSH_BLOOD_REPORT":  //血常规报告推送
                title = App.instance.getString(R.string.push_type_blood_report);
                break;
            case "PUSH_URINE_REPORT":  //尿常规报告推送
                title = App.instance.getString(R.string.push_type_urine_report);
                break;
            case "PUSH_PULSE_REPORT":  //脉象报告推送
                title = App.instance.getString(R.string.push_type_pulse_report);
                break;

            case "PUSH_LEAVE_MESSAGE":  //患者留言
                title = App.instance.getString(R.string.push_type_leave_message);
                break;
            case "PUSH_LEAVE_MESSAGE_RETURN":  //医生回复
                title = App.instance.getString(R.string.push_type_leave_message_return);
                break;

            case "PUSH_CALL_BACK":  //电话回拨
                title = App.instance.getString(R.string.push_type_call_back);
                break;
            case "PUSH_NOTICE":  //通知
                title = App.instance.getString(R.string.push_type_notice);
                break;

            case "PUSH_SELF_MEDICINE":  //待加药提醒
                title = App.instance.getString(R.string.push_type_self_medicine);
                break;
            case "PUSH_ERROR_CORRECT":  //切脉报告审核错误推送
                title = App.instance.getString(R.string.push_type_error_correct);
                break;

            case "PUSH_CASE_ORDER":  //供诊订单推送
                title = App.instance.getString(R.string.push_type_order);
                break;
            case "PUSH_TREATMENT_CASE":  //用药订单
                title = App.instance.getString(R.string.push_treatment_case);
                break;
            case "PUSH_CONSULTATION_TO_PATIENT": // some doctor 回复了您的供诊
                title = App.instance.getString(R.string.push_type_consultation);
                break;
            case "PUSH_PNEUMONIA":  //疑似感染推送
                title = App.instance.getString(R.string.push_type_pneumonia);
                break;

        }
        return title;
    }

}
