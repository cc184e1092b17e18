/*
 * Screen for choosing how the user receives items, with "1" for self pickup and "2" for invite
 * code, as strings matching the cached user's take type. init marks the current choice with one of
 * two check icons and wires two throttled row clicks. The invite row sends the change to the
 * server through modify, which on success updates the cached user, posts a TakeType event and
 * closes the screen. The pickup row only switches the icons and opens the address editor for a
 * result. A RESULT_OK for request 1 then finishes this screen.
 */
package com.lanrinex.reborn.view.my;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.BaseBean;
import com.lanrinex.reborn.bean.UserModify;
import com.lanrinex.reborn.event.TakeType;
import com.lanrinex.reborn.health.AddressEditActivity;
import com.lanrinex.reborn.health.BaseActivity;
import com.lanrinex.reborn.health.ProgressDialogSubscriber;
import com.lanrinex.reborn.health.RxHttpResponseCompose;
import com.lanrinex.reborn.presenter.BasePresenter;
import com.lanrinex.reborn.util.UserInfoUtil;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class TakeTypeActivity extends BaseActivity {

    @BindView(R.id.iv_invite)
    ImageView mIvInvite;
    @BindView(R.id.rl_invite)
    RelativeLayout mRlInvite;
    @BindView(R.id.iv_post)
    ImageView mIvPost;
    @BindView(R.id.rl_post)
    RelativeLayout mRlPost;

    /**
     * Last take type known to be stored; set from the cached user in init and overwritten only
     * after a successful modify.
     */
    private String mTakeType;

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int initLayoutResId() {
        return R.layout.activity_take_type;
    }

    @Override
    protected void init() {
        mTakeType = UserInfoUtil.getUser().getTakeType();
        // With no stored type neither icon shows; a value other than "1" or "2" leaves both icons
        // at their layout defaults.
        if (TextUtils.isEmpty(mTakeType)){
            mIvInvite.setVisibility(View.GONE);
            mIvPost.setVisibility(View.GONE);
        }else {
            if (mTakeType.equals("2")){//自提:1    邀请码:2
                mIvInvite.setVisibility(View.VISIBLE);
                mIvPost.setVisibility(View.GONE);
            }else if (mTakeType.equals("1")){
                mIvInvite.setVisibility(View.GONE);
                mIvPost.setVisibility(View.VISIBLE);
            }
        }

        //邀请码打钩
        RxView.clicks(mRlInvite)
                .throttleFirst(1, TimeUnit.SECONDS)//设置1秒内多次点击无效
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        modify("2");//自提:1    邀请码:2
                    }
                });
        //位置打钩
        RxView.clicks(mRlPost)
                .throttleFirst(1, TimeUnit.SECONDS)//设置1秒内多次点击无效
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The icons flip at once, before any server call; the address editor is
                        // opened with request code 1, which onActivityResult matches.
                        mIvInvite.setVisibility(View.GONE);
                        mIvPost.setVisibility(View.VISIBLE);
                        Intent intent = new Intent(TakeTypeActivity.this, AddressEditActivity.class);
                        intent.putExtra("supplyDefaultAddress",true);
                        startActivityForResult(intent,1);
                    }
                });
    }

    private void modify(final String takeType) {
        UserModify model = new UserModify();
        model.access_session = mInfoEntity.getAccess_session();
        // The only caller in this class passes "2", which parses to 2.
        model.take_type = Integer.parseInt(takeType);
        mServerApi.modify(model)
                .compose(RxHttpResponseCompose.<BaseBean>compose())
                .subscribe(new ProgressDialogSubscriber<BaseBean>(this) {
                    @Override
                    public void onNext(BaseBean baseBeen) {
                        // State changes only inside onNext, so a failed request leaves mTakeType,
                        // the cached user and the icons as they were.
                        mTakeType = takeType;//记录修改成功的领取方式

                        UserInfoUtil.getUser().setTakeType(takeType);
                        if (mTakeType.equals("2")){//1：自提；2：邀请码
                            //通过EventBus通知刷新领取方式
                            EventBus.getDefault().post(new TakeType(takeType));
                            mIvInvite.setVisibility(View.VISIBLE);
                            mIvPost.setVisibility(View.GONE);
                            finish();
                        }else {
                            mIvInvite.setVisibility(View.GONE);
                            mIvPost.setVisibility(View.VISIBLE);
                            // This branch starts the editor without a request code, so its outcome
                            // does not close this screen, unlike the row click.
                            Intent intent = new Intent(TakeTypeActivity.this, AddressEditActivity.class);
                            intent.putExtra("supplyDefaultAddress",true);
                            startActivity(intent);
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed: a cancelled editor or another request code keeps this screen
        // open.
        if (resultCode == RESULT_OK&&requestCode==1){
            finish();
        }
    }
}
