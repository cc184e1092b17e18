/*
 * Shows the phone number or email that is currently bound and offers to replace or remove it. The
 * choice comes from the bind_account_type extra: 0, the default, means phone and any other value
 * means email. changeBind passes the same type to BindActivity. unBind asks for confirmation, and
 * unBindAccountBiz removes the binding only while both a phone and an email are present. After a
 * successful unbind, the cached field is cleared, the shared account switches to the remaining
 * identifier, the user is saved, an AccountChangeEvent is posted and the screen closes. updateData
 * reruns setupView.
 */
package com.lanrinex.reborn.viewModel;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.text.TextUtils;
import android.view.View;

import com.lanrinex.reborn.App;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.BaseBean;
import com.lanrinex.reborn.event.AccountChangeEvent;
import com.lanrinex.reborn.health.APIService;
import com.lanrinex.reborn.health.HttpManager;
import com.lanrinex.reborn.health.ProgressDialogSubscriber;
import com.lanrinex.reborn.health.RxHttpResponseCompose;
import com.lanrinex.reborn.util.ACache;
import com.lanrinex.reborn.util.DialogTipUtil;
import com.lanrinex.reborn.util.ToastUtil;
import com.lanrinex.reborn.util.UserInfoUtil;
import com.lanrinex.reborn.util.callback.OptionClickCallback_I;
import com.lanrinex.reborn.view.my.setting.BindActivity;
import com.lanrinex.reborn.viewModel.base.AppBaseViewModel;

import org.greenrobot.eventbus.EventBus;

public class ChangeBindActivityVM extends AppBaseViewModel{
    public ObservableInt bindType=new ObservableInt();
    public ObservableField<String> bindAccount =new ObservableField<>();
    private Activity activity;
    private int type;
    private APIService mAPIService;

    public ChangeBindActivityVM(Activity activity, Intent it) {
        this.activity=activity;
        this.type=it.getIntExtra("bind_account_type",0);
        mAPIService= HttpManager.getInstance().provideCenterAPI();
        setupView();
    }
    private void setupView(){
        bindType.set(type);
        if(type == 0){
            String phoneStr=UserInfoUtil.getUser().getMobile_phone();
            if(!TextUtils.isEmpty(phoneStr)){
                // The prefix comes from the phone_prefix key that BindActivityVM writes, read here
                // through the application instance.
                String phonePre= ACache.get(App.instance).getAsString("phone_prefix");
                bindAccount.set("+"+phonePre+"-"+phoneStr);
            }else{
                bindAccount.set("");
            }
        }else{
            String emailStr=UserInfoUtil.getUser().getEmail();
            if(!TextUtils.isEmpty(emailStr)){
                bindAccount.set(emailStr);
            }else{
                bindAccount.set("");
            }
        }
    }
    //更换绑定
    public void changeBind(View view) {
        Intent it=new Intent(activity,BindActivity.class);
        // The observable copy of type is reused, so BindActivity opens in the same phone or email
        // mode.
        it.putExtra("bind_account_type",bindType.get());
        activity.startActivity(it);
    }
    //解除绑定
    public void unBind(View view) {
        DialogTipUtil.showSelectDialog(activity, R.string.unbind_tip_message, R.string.unbind_cruelly, R.string.unbind_let_me_think, new OptionClickCallback_I() {
            @Override
            public void leftClick() {
                unBindAccountBiz();
            }

            @Override
            public void rightClick() {

            }
        });
    }
    private void unBindAccountBiz() {
        // Both identifiers must be present before either one is removed. For example, a user with
        // only a phone gets a toast instead of a request.
        if (!TextUtils.isEmpty(UserInfoUtil.getUser().getMobile_phone())&&!TextUtils.isEmpty(UserInfoUtil.getUser().getEmail())){
            // The server field is named with the fixed keys mobile_phone or email, chosen by type.
            String mbindType=type==0? "mobile_phone": "email";
            mAPIService.unbind(UserInfoUtil.getUser().getAccess_session(), mbindType, 10).compose(RxHttpResponseCompose.compose()).subscribe(new ProgressDialogSubscriber<BaseBean>(activity) {
                @Override
                public void onNext(BaseBean baseBean) {
                    if(type == 0){
                        UserInfoUtil.getUser().setMobile_phone(null);
                        // After the phone is removed, the email becomes the shared account; after
                        // the email is removed, the phone does.
                        UserInfoUtil.account = UserInfoUtil.getUser().getEmail();
                    }else{
                        UserInfoUtil.getUser().setEmail(null);
                        UserInfoUtil.account = UserInfoUtil.getUser().getMobile_phone();
                    }
                    UserInfoUtil.saveUser();
                    EventBus.getDefault().post(new AccountChangeEvent());
                    activity.finish();
                }
            });
        }else{
            ToastUtil.show(R.string.phone_and_email_cannot_be_empty_simultaneous);
        }
    }

    /**
     * Rereads the cached user and the stored prefix into bindAccount.
     */
    public void updateData(){
        setupView();
    }
}
