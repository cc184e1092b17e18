/*
 * Builds the home page state: a logged-in user triggers a "homeQuery" request with the session
 * token and today's date, and the parsed reply is kept in resp. setPage then rebuilds everything
 * from resp in a fixed order: the disease-choice prompt, the banner list, the item view models,
 * and the greeting and portrait fields. When the user is logged out, the status is not success, or
 * the request fails, the page is rebuilt from whatever resp holds, which may be null. Every
 * rebuild ends with notifyPageDataChanged, passing either the status code or an empty string.
 * respTime records when the reply was parsed, and StepCountService.getRealStep uses it both at
 * build time and in stepCountChange.
 */
package com.lanrinex.reborn.viewModel;

import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.lanrinex.reborn.App;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.HomeItemEntity;
import com.lanrinex.reborn.event.InTelehealthEvent;
import com.lanrinex.reborn.net.ReqCallback;
import com.lanrinex.reborn.net.RequestMain;
import com.lanrinex.reborn.net.StatusCodeHandler;
import com.lanrinex.reborn.net.resp.HomeQueryResp;
import com.lanrinex.reborn.push.engine.Period4App;
import com.lanrinex.reborn.push.engine.Time4App;
import com.lanrinex.reborn.stepCount.StepCountService;
import com.lanrinex.reborn.util.AppSizeCalUtil;
import com.lanrinex.reborn.util.DialogTipUtil;
import com.lanrinex.reborn.util.ExceptionUtil;
import com.lanrinex.reborn.util.GsonUtil;
import com.lanrinex.reborn.util.ResourceUtil;
import com.lanrinex.reborn.util.UserInfoUtil;
import com.lanrinex.reborn.util.eNumber.HomeItemType;
import com.lanrinex.reborn.util.math.GluUtil;
import com.lanrinex.reborn.util.math.WeightUtil;
import com.lanrinex.reborn.view.login.LoginActivity;
import com.lanrinex.reborn.viewModel.base.AppBaseViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description 首页的model
 */
public class Fragment1stVM extends AppBaseViewModel {

    /**
     * Cleared by setBannerData on every setPage and not filled anywhere in this class.
     */
    public List<String> imagesForBanner = new ArrayList<>();
    /**
     * Item view models in display order. setHomeItemData rebuilds this list from scratch, and
     * stepCountChange edits its step entries in place.
     */
    public List<ItemHomeVM> itemHomeVMList = new ArrayList<>();
    /**
     * Last parsed home query reply. It is null when logged out or after a non-success status; a
     * network failure leaves the previous value in place.
     */
    public HomeQueryResp resp;
    public ObservableField<String> nickName = new ObservableField<>(ResourceUtil.getString(R.string.home_card_not_login));
    public ObservableField<String> portraitUrl = new ObservableField<>();
    public ObservableBoolean isVIP = new ObservableBoolean(false);
    /**
     * Date string taken when the last reply was parsed, in the same Time4App format as the request
     * date. It stays empty until the first reply arrives.
     */
    public String respTime = "";
    /**
     * Used for dialogs, the broadcast, activity launches and dp conversion; reset() drops it.
     */
    private Context context;

    /**
     * resp is still null here, so this first build produces placeholder items and chooseDisease
     * shows nothing.
     */
    public Fragment1stVM(Context context) {
        this.context = context;
        setPage();
    }

    /**
     * Releases the context reference. Methods that use context should not be called after this.
     */
    public void reset() {
        context = null;
    }

    /**
     * 查询首页所有内容的数据接口
     */
    public void homeQueryBiz() {
        // Logged out: drop any old reply and rebuild the placeholder page with an empty status.
        if (!UserInfoUtil.isLogin()) {
            resp = null;
            setPage();
            notifyPageDataChanged("");// 未登录，清空数据并刷新
            return;
        }

        HashMap<String, Object> param = new HashMap<>();
        param.put("access_session", UserInfoUtil.getUser().getAccess_session());
        // The request date is today in Time4App's toYYMMDDStr3 format.
        String time = new Time4App().toYYMMDDStr3();
        param.put("date", time);
        RequestMain.getInstance().doBiz(context, "homeQuery", param, new ReqCallback() {

            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                resp = GsonUtil.json2Bean(json, HomeQueryResp.class);
                // Stamped at parse time, so step values computed later are tied to when the data
                // arrived rather than when it was requested.
                respTime = new Time4App().toYYMMDDStr3();
                String status_code = resp.getStatus_code();
                String msg = resp.getMsg();

                // "000000" means success. The profile fields are copied into the stored user and
                // saved before setPage, so setPersonInfo reads the new nickname and portrait.
                if (status_code.equals("000000")) {
                    UserInfoUtil.getUser().setNick_name(resp.getNickName());
                    UserInfoUtil.getUser().setPortrait_url(resp.getPortraitUrl());
                    UserInfoUtil.getUser().setVipId(resp.getVipId());
                    UserInfoUtil.getUser().setVipName(resp.getVipName());
                    UserInfoUtil.saveUser();
                    setPage();
                    notifyPageDataChanged(status_code);
                    // 在线问诊提示信息
                    EventBus.getDefault().post(new InTelehealthEvent(resp.isInTelehealth()));
                } else {
                    // Any other status clears resp and shows placeholders. StatusCodeHandler.deal
                    // sits in finally, so the status is still handled even if the rebuild throws.
                    try {
                        resp = null;
                        setPage();
                        notifyPageDataChanged(status_code);
                    } catch (Exception e) {
                        ExceptionUtil.handleException(e);
                    } finally {
                        StatusCodeHandler.deal(status_code, msg);
                    }
                }
            }

            @Override
            public void onFail(Throwable e) {
                // Rebuilds from the existing resp, which may be a previous successful reply, and
                // notifies with an empty status.
                super.onFail(e);
                setPage();
                notifyPageDataChanged("");
            }
        });
    }


    /**
     * For each STEP_COUNTER item, the current value (or 0 when null) is the base passed with
     * respTime to getRealStep. The value must be an integer string for parseInt. The page is
     * notified once for each such item.
     */
    public void stepCountChange() {
        for (ItemHomeVM vm : itemHomeVMList) {
            HomeItemEntity entity = vm.getEntity();
            if (entity.getType() == HomeItemType.STEP_COUNTER) {
                if (entity.getValue() != null) {
                    entity.setValue(String.valueOf(StepCountService.getRealStep(Integer.parseInt(entity.getValue()), respTime)));
                } else {
                    entity.setValue(String.valueOf(StepCountService.getRealStep(0, respTime)));
                }
                vm.setEntity(entity);
                if (resp == null) {
                    notifyPageDataChanged("");
                } else {
                    notifyPageDataChanged(resp.getStatus_code());
                }
            }
        }
    }

    /**
     * All four steps read resp, so callers assign resp before calling this.
     */
    private void setPage() {
        chooseDisease();
        setBannerData();
        setHomeItemData();
        setPersonInfo();
    }

    /**
     * 是否选择疾病
     */
    private void chooseDisease() {
        // Only a reply that says no disease has been chosen shows the dialog. Its success callback
        // reruns homeQueryBiz, so the page is rebuilt from a fresh reply.
        if (resp == null) return;
        if (!resp.isIsChooseDisease()) {
            DialogTipUtil.showSelectDiseaseTypeDialog(context, null, R.string.app_clear, 0,
                    new ReqCallback() {
                        @Override
                        public void onSuccess(String json) {
                            homeQueryBiz();
                        }
                    });
        }
    }

    /**
     * 清空轮播广告数据
     */
    private void setBannerData() {
        imagesForBanner.clear();
    }

    /**
     * 设置功能块数据
     */
    private void setHomeItemData() {
        // Final order: GLU (diabetic or unknown), MEASURE, TEST_REPORT, DOC_ADVICE, BLOOD_PRE,
        // STEP_COUNTER, WEIGHT, USER_MSG, then GLU (non-diabetic). Example: isDiabetic false moves
        // GLU from first place to last.
        itemHomeVMList.clear();
        // 糖尿病用户（或未知）的血糖项放在最前面
        if (resp != null) {
            // The glucose value is converted with GluUtil.toLocalMMol. The display text and the
            // Period4App object are both built from the same raw day period.
            HomeItemEntity homeItemEntity = new HomeItemEntity(HomeItemType.GLU);
            if (resp.getGlucoseValue() != null) {
                homeItemEntity.setValue(GluUtil.toLocalMMol(resp.getGlucoseValue()));
            }
            if (resp.getGlucoseDayPeriod() != null) {
                homeItemEntity.setAddInfo(new Period4App(resp.getGlucoseDayPeriod()).toString());
                homeItemEntity.setPeriod4App(new Period4App(resp.getGlucoseDayPeriod()));
            }
            if (resp.getEvaluate() != null) {
                homeItemEntity.setEmotion(resp.getEvaluate());
            }
            // A null isDiabetic counts as diabetic. Together with the second GLU block, this gives
            // exactly one GLU item in every case: null or true here, false at the end, and a
            // placeholder when resp is null.
            if (resp.isIsDiabetic() == null || resp.isIsDiabetic() == true)
                itemHomeVMList.add(new ItemHomeVM(homeItemEntity, context));

        } else {// 无数据时显示空的血糖项
            HomeItemEntity homeItemEntity = new HomeItemEntity(HomeItemType.GLU);
            itemHomeVMList.add(new ItemHomeVM(homeItemEntity, context));
        }
        // 测量项固定存在
        HomeItemEntity measureItemEntity = new HomeItemEntity(HomeItemType.MEASURE);
        itemHomeVMList.add(new ItemHomeVM(measureItemEntity, context));

        // 报告项，有未读报告时显示提示
        if (resp != null && resp.isIsHasNoReadReport()) {
                if (resp.isIsHasNoReadReport()) {
                    HomeItemEntity reportAndAdviceItemEntity = new HomeItemEntity(HomeItemType.TEST_REPORT);
                    reportAndAdviceItemEntity.setNeedToTip(true);
                    itemHomeVMList.add(new ItemHomeVM(reportAndAdviceItemEntity, context));
                }
        } else {
            HomeItemEntity reportAndAdviceItemEntity = new HomeItemEntity(HomeItemType.TEST_REPORT);
            reportAndAdviceItemEntity.setNeedToTip(false);
            itemHomeVMList.add(new ItemHomeVM(reportAndAdviceItemEntity, context));
        }
        // 医嘱项，有未读医嘱时显示提示
        if(resp != null && resp.isIsHasNoTakeAdvice()) {
            if (resp.isIsHasNoTakeAdvice()) {
                HomeItemEntity reportAndAdviceItemEntity = new HomeItemEntity(HomeItemType.DOC_ADVICE);
                reportAndAdviceItemEntity.setNeedToTip(true);
                itemHomeVMList.add(new ItemHomeVM(reportAndAdviceItemEntity, context));
            }
        } else {
            HomeItemEntity reportAndAdviceItemEntity = new HomeItemEntity(HomeItemType.DOC_ADVICE);
            reportAndAdviceItemEntity.setNeedToTip(false);
            itemHomeVMList.add(new ItemHomeVM(reportAndAdviceItemEntity, context));
        }

        // 血压为固定存在项，不需要判定是否存在该项
        HomeItemEntity bloodPressureItemEntity = new HomeItemEntity(HomeItemType.BLOOD_PRE);
        itemHomeVMList.add(new ItemHomeVM(bloodPressureItemEntity, context));

        // 计步项，有步数时计算实际步数
        if (resp != null && resp.getSteps() != null) {
            HomeItemEntity stepItemEntity = new HomeItemEntity(HomeItemType.STEP_COUNTER);
            // The raw steps string must parse as an int. It is adjusted by getRealStep against
            // respTime.
            stepItemEntity.setValue(String.valueOf(StepCountService.getRealStep(Integer.parseInt(resp.getSteps()), respTime)));
            itemHomeVMList.add(new ItemHomeVM(stepItemEntity, context));

            // 发送Broadcast更新通知
            Intent intent = new Intent("com.lanrinex.reborn.update_all");
            // This update broadcast is sent only when the reply carries a step count.
            context.sendBroadcast(intent);
        } else {
            HomeItemEntity stepItemEntity = new HomeItemEntity(HomeItemType.STEP_COUNTER);
            itemHomeVMList.add(new ItemHomeVM(stepItemEntity, context));
        }
        // 有体重数值时显示
        if (resp != null && resp.getWeight() != null) {
            HomeItemEntity stepItemEntity = new HomeItemEntity(HomeItemType.WEIGHT);
            // The display value comes from WeightUtil.toLocalKG. The raw string is also parsed as
            // an int and saved to the stored user, so a non-integer weight throws
            // NumberFormatException.
            stepItemEntity.setValue(WeightUtil.toLocalKG(resp.getWeight()));
            itemHomeVMList.add(new ItemHomeVM(stepItemEntity, context));
            // 在用户信息部分保存体重
            UserInfoUtil.getUser().setWeight(Integer.parseInt(resp.getWeight()));
            UserInfoUtil.saveUser();
        } else {
            HomeItemEntity stepItemEntity = new HomeItemEntity(HomeItemType.WEIGHT);
            itemHomeVMList.add(new ItemHomeVM(stepItemEntity, context));
        }
        HomeItemEntity eatItemEntity = new HomeItemEntity(HomeItemType.EAT);
        HomeItemEntity optionItemEntity = new HomeItemEntity(HomeItemType.USER_MSG);
        // The USER_MSG item is always added.
        itemHomeVMList.add(new ItemHomeVM(optionItemEntity, context));

        // Mirrors the first GLU block, but adds the item only when isDiabetic is exactly false.
        if (resp != null) {// 非糖尿病用户的血糖项放在最后
            HomeItemEntity nonDiabeticGluEntity = new HomeItemEntity(HomeItemType.GLU);
            if (resp.getGlucoseValue() != null) {
                nonDiabeticGluEntity.setValue(GluUtil.toLocalMMol(resp.getGlucoseValue()));
            }
            if (resp.getGlucoseDayPeriod() != null) {
                nonDiabeticGluEntity.setAddInfo(new Period4App(resp.getGlucoseDayPeriod()).toString());
                nonDiabeticGluEntity.setPeriod4App(new Period4App(resp.getGlucoseDayPeriod()));
            }
            if (resp.getEvaluate() != null) {
                nonDiabeticGluEntity.setEmotion(resp.getEvaluate());
            }
            if (resp.isIsDiabetic() != null && resp.isIsDiabetic() == false)
                itemHomeVMList.add(new ItemHomeVM(nonDiabeticGluEntity, context));
        }
    }

    /**
     * 设置用户信息
     */
    public void setPersonInfo() {
        //判断会员/非会员
        if(resp != null) isVIP.set( !TextUtils.isEmpty(resp.getVipName()) );
        // A logged-in user gets a greeting, with the nickname appended when set. The portrait URL
        // gets a resize query whose width is the pixel size of 39dp from AppSizeCalUtil.dp2px.
        if (UserInfoUtil.isLogin()) {
            if (TextUtils.isEmpty(UserInfoUtil.getUser().getNick_name())) {
                nickName.set("您好");
            } else {
                nickName.set("您好，" + UserInfoUtil.getUser().getNick_name());
            }
            portraitUrl.set(UserInfoUtil.getUser().getPortrait_url() + "?x-oss-process=image/resize,w_" + AppSizeCalUtil.dp2px(context, 39.0F) + ",limit_0");
        } else {
            // Logged out: the not-logged-in text and no portrait.
            nickName.set(ResourceUtil.getString(R.string.home_card_not_login));
            portraitUrl.set(null);
        }
    }


    /**
     * Does nothing when already logged in. The extra tells the login screen it was opened from the
     * main activity.
     */
    public void onClickLogin(View view) {
        if (!UserInfoUtil.isLogin()) {
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra("fromWhere", "fromMainActivity");
            context.startActivity(intent);
        }
    }

    /**
     * Loads the URL through Picasso using the application instance, and shows the given drawable
     * as a placeholder while loading.
     */
    public static void loadPortrait(ImageView iv, String portraitUrl, Drawable error) {
        Picasso.with(App.instance).load(portraitUrl).placeholder(error).into(iv);
    }
}
