/*
 * Shows which sign-in identifiers are linked to the current user and sends taps to the right
 * binding screen. getBindInfo reads the phone, email and WeChat union id from the cached user,
 * plus the stored phone prefix. It fills the three display fields and records matching bind flags.
 * The constructor calls it once, and updateData calls it again so the screen can be refreshed
 * later. bindPhone and bindEmail pass their flag and a type code to goBindActivity, which picks
 * the change screen or the bind screen.
 */
package com.lanrinex.reborn.viewModel;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableField;
import android.text.TextUtils;
import android.view.View;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.util.ACache;
import com.lanrinex.reborn.util.ResourceUtil;
import com.lanrinex.reborn.util.UserInfoUtil;
import com.lanrinex.reborn.view.my.setting.BindActivity;
import com.lanrinex.reborn.view.my.setting.ChangeBindActivity;
import com.lanrinex.reborn.viewModel.base.AppBaseViewModel;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AccountBindingActivityVM extends AppBaseViewModel{
    public ObservableField<String> phone=new ObservableField<>(ResourceUtil.getString(R.string.not_bind));
    public ObservableField<String> email=new ObservableField<>(ResourceUtil.getString(R.string.not_bind));
    public ObservableField<String> weChat=new ObservableField<>(ResourceUtil.getString(R.string.not_link));
    public boolean weChatBindStatus;

    private Activity activity;
    private boolean emailBindStatus;
    private boolean phoneBindStatus;
    private IWXAPI api;

    public AccountBindingActivityVM(Activity activity) {
        this.activity = activity;
        getBindInfo();
    }
    //获取绑定情况
    private void getBindInfo() {
        String phoneStr=UserInfoUtil.getUser().getMobile_phone();
        String phonePre= ACache.get(activity).getAsString("phone_prefix");
        String emailStr=UserInfoUtil.getUser().getEmail();
        String weChatUnionId=UserInfoUtil.getUser().getWeChatUnionId();

        //手机号码
        if (TextUtils.isEmpty(phoneStr)){
            phone.set(ResourceUtil.getString(R.string.not_bind));
        }else {
            // Example: a cached prefix of 86 and the number 13800000000 are displayed as
            // +86-13800000000.
            phone.set("+"+phonePre+"-"+phoneStr);
        }
        // This flag must agree with the display branch above, because goBindActivity uses it to
        // choose between binding and changing.
        phoneBindStatus=!TextUtils.isEmpty(phoneStr);

        //邮箱
        if (TextUtils.isEmpty(emailStr)){
            email.set(ResourceUtil.getString(R.string.not_bind));
        }else {
            email.set(emailStr);
        }
        // An empty or null email counts as unbound, exactly as the phone check does.
        emailBindStatus=!TextUtils.isEmpty(emailStr);

        //微信
        if (!TextUtils.isEmpty(weChatUnionId)){
            weChatBindStatus=true;
            weChat.set(ResourceUtil.getString(R.string.has_linked));
        }else {
            weChatBindStatus=false;
            weChat.set(ResourceUtil.getString(R.string.not_link));
        }
    }

    public void updateData(){
        getBindInfo();
    }

    //点击绑定手机
    public void bindPhone(View view) {//0代表手机
        goBindActivity(phoneBindStatus,0);
    }
    //点击绑定邮箱
    public void bindEmail(View view) {//1代表邮箱
        goBindActivity(emailBindStatus,1);
    }
    //点击绑定微信
    public void bindWeChat(View view) {
    }

    private void regToWeChat() {
        api= WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * When already bound, the change screen opens; otherwise the bind screen opens. type travels
     * as the bind_account_type extra, with 0 for phone and 1 for email, and ChangeBindActivityVM
     * reads that same key.
     */
    public void goBindActivity(boolean bindStatus, int type){
        Intent it;
        if(bindStatus){
            it = new Intent(activity, ChangeBindActivity.class);
        }else{
            it = new Intent(activity, BindActivity.class);
        }
        it.putExtra("bind_account_type",type);
        activity.startActivity(it);
    }
}
