/*
 * Binds each blood pressure record into a list card and sends taps on the card to an edit screen
 * or a result screen. convert sets the card margins and fills in the time, pressure, heart rate
 * and emotion icon. It then subscribes a throttled click handler. For a record entered by another
 * user, that handler shows a tip. Otherwise it starts an activity for result with the record, its
 * parsed time, the plan state and a flag chosen by whether an emotion is set. getImgRes maps an
 * emotion code to an icon.
 */
package com.lanrinex.reborn.health;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.UserInfoBean;
import com.lanrinex.reborn.push.engine.Time4App;
import com.lanrinex.reborn.util.ACache;
import com.lanrinex.reborn.util.AppSizeCalUtil;
import com.lanrinex.reborn.util.DialogTipUtil;
import com.lanrinex.reborn.view.measure.PreResultActivity;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * 血压列表适配器
 */
public class BloodPreAdapter extends BaseQuickAdapter<BloodPressure.BloodPressureBean, BaseViewHolder> {
    /**
     * Passed to the opened screen as the "plan" extra, and only when it is true.
     */
    private boolean plan;

    public BloodPreAdapter(boolean plan) {
        super(R.layout.item_blood_pre_list);
        this.plan = plan;
    }

    @Override
    protected void convert(BaseViewHolder helper, final BloodPressure.BloodPressureBean item) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) helper.itemView.getLayoutParams();
        lp.leftMargin = AppSizeCalUtil.dp2px(mContext, 10f);
        lp.rightMargin = AppSizeCalUtil.dp2px(mContext, 10f);
        lp.bottomMargin = AppSizeCalUtil.dp2px(mContext, 10f);
        // Only the first card gets a top margin, while every card keeps a 10dp bottom margin. The
        // gap between cards is therefore 10dp, not 20dp, and the list still starts 10dp from the
        // top.
        if (helper.getAdapterPosition() == 0) {
            lp.topMargin = AppSizeCalUtil.dp2px(mContext, 10f);
        } else {
            lp.topMargin = 0;
        }
        helper.itemView.setLayoutParams(lp);

        final Time4App time4App = new Time4App();
        time4App.setTimeStampByServerStr(item.time);
        helper.setText(R.id.tv_time, time4App.toHHMMStr());
        // -1 marks a value that was not recorded (BloodPreInputActivity sends -1 for an unchosen
        // picker column) and is shown as a dash. For example, SBP 120 with DBP -1 shows "120/―",
        // since File.separator is "/" on Android.
        String str_shouSuo = item.SBP == -1 ? "―" : String.valueOf(item.SBP);
        String str_shuZhang = item.DBP == -1 ? "―" : String.valueOf(item.DBP);
        String str_heart = item.HR == -1 ? "―" : String.valueOf(item.HR);
        helper.setText(R.id.tv_blood_pre, str_shouSuo + File.separator + str_shuZhang);
        helper.setText(R.id.tv_heartbeat, str_heart);
        helper.setImageResource(R.id.iv_emj, TextUtils.isEmpty(item.emotion)
                ? R.drawable.ic_blood_pressure : this.getImgRes(item.emotion));
        // Records of type 0 hide the type label and any other type shows it; the same field later
        // picks which screen a tap opens.
        if (item.type == 0) {
            helper.setVisible(R.id.tv_type, false);
        } else {
            helper.setVisible(R.id.tv_type, true);
        }
        UserInfoBean userInfoBean = (UserInfoBean) ACache.get(mContext).getAsObject("userInfoEntity");
        // A record whose inputId differs from the uid of the cached user counts as added by
        // someone else and cannot be opened for editing.
        final boolean isDocAdd = !item.inputId.equals(userInfoBean.getUid());

        // throttleFirst keeps only the first tap in each one-second window, so a quick double tap
        // does not start two screens.
        RxView.clicks(helper.itemView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        if (isDocAdd) {
                            DialogTipUtil.showIKnow(mContext,
                                    mContext.getString(R.string.blood_pre_can_not_edit));
                        } else {
                            // Type 0 records open the input screen for editing; other types open
                            // PreResultActivity. The started screen answers to the host activity's
                            // onActivityResult with request code 1.
                            Intent intent = new Intent(mContext, item.type == 0 ? BloodPreInputActivity.class : PreResultActivity.class);
                            intent.putExtra("time4app", time4App);
                            if (plan) {
                                intent.putExtra("plan", true);
                            }
                            // The flag is 1 when no emotion is set and 2 otherwise;
                            // BloodPreInputActivity hides its commit button and blocks time
                            // picking in mode 2.
                            intent.putExtra("flag", TextUtils.isEmpty(item.emotion) ? 1 : 2);
                            intent.putExtra("obj", item);
                            ((Activity) mContext).startActivityForResult(intent, 1);
                        }
                    }
                });
    }

    /**
     * 情绪返回的表情对应图片
     */
    private int getImgRes(String emotion) {
        // A code that matches no case returns 0, which is not a drawable id; convert calls this
        // only when the emotion is non-empty.
        int img_res = 0;
        switch (emotion) {
            case "EMOTICON0":
                img_res = R.drawable.emo_sweat;
                break;
            case "EMOTICON1":
                img_res = R.drawable.emo_bone;
                break;
            case "EMOTICON2":
                img_res = R.drawable.emo_cry;
                break;
            case "EMOTICON3":
                img_res = R.drawable.emo_smile;
                break;
            case "EMOTICON4":
                img_res = R.drawable.emo_zan;
                break;
            case "EMOTICON5":
                img_res = R.drawable.emo_shock;
                break;
            case "EMOTICON6":
                img_res = R.drawable.emo_read;
                break;
            case "EMOTICON7":
                img_res = R.drawable.emo_ganbatte;
                break;
        }
        return img_res;
    }
}
