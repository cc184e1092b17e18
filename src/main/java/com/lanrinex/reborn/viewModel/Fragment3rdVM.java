/*
 * Backs the personal page with observable fields for nickname, delivery mode, portrait, VIP status
 * and whether face data still needs adding. setupData fills these fields from the stored user. The
 * constructor calls getPersonalInfoBiz, which first shows the cached user, then for a logged-in
 * user fetches fresh user info, stores it, refills the fields, updates the face flag and posts
 * "onInfoGet" on EventBus. Most click handlers share one guard: a logged-out user sets
 * Fragment3rd.needToRefresh and opens LoginActivity, while a logged-in user goes to the target
 * screen. The face entry also checks the camera permission first and asks for it through a dialog.
 */
package com.lanrinex.reborn.viewModel;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.graphics.drawable.Drawable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.lanrinex.reborn.App;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.health.ArticleListActivity;
import com.lanrinex.reborn.health.ConsultationHistoryActivity;
import com.lanrinex.reborn.health.HttpManager;
import com.lanrinex.reborn.health.ProgressDialogSubscriber;
import com.lanrinex.reborn.health.RxHttpResponseCompose;
import com.lanrinex.reborn.health.UploadFileBiz;
import com.lanrinex.reborn.model.RecyclerModel;
import com.lanrinex.reborn.net.resp.GetUserInfoResp;
import com.lanrinex.reborn.util.DialogTipUtil;
import com.lanrinex.reborn.util.ResourceUtil;
import com.lanrinex.reborn.util.UShareUtil;
import com.lanrinex.reborn.util.UserInfoUtil;
import com.lanrinex.reborn.view.homeFragment.Fragment3rd;
import com.lanrinex.reborn.view.login.LoginActivity;
import com.lanrinex.reborn.view.my.MyCouponActivity;
import com.lanrinex.reborn.view.my.OrderEpidemicActivity;
import com.lanrinex.reborn.view.my.PersonalInfoActivity;
import com.lanrinex.reborn.view.my.QRCodeViewActivity;
import com.lanrinex.reborn.view.my.SettingsActivity;
import com.lanrinex.reborn.view.my.TakeTypeActivity;
import com.lanrinex.reborn.view.my.face.FaceLivenessExpActivity;
import com.lanrinex.reborn.viewModel.base.AppBaseViewModel;

import org.greenrobot.eventbus.EventBus;

public class Fragment3rdVM extends AppBaseViewModel {
    /**
     * Initial text shown until setupData runs.
     */
    public ObservableField<String> nickname =new ObservableField<>( ResourceUtil.getString(R.string.not_login));
    public ObservableField<String> takeType;
    public ObservableField<String> portraitUrl = new ObservableField<>();
    public ObservableField<String> QRCodeUrl = new ObservableField<>();
    /**
     * True means face data has not been added. setFaceUI sets it to the inverse of hasFaceId, and
     * logging out resets it to true.
     */
    public ObservableField<Boolean> isAdd = new ObservableField<>(true);//人脸信息未添加时为true
    public ObservableField<Boolean> hasTakeType;
    public ObservableBoolean isVIP = new ObservableBoolean(false);
    /**
     * The share and permission-request code casts this to Activity, so it must be an Activity for
     * those calls to work.
     */
    private Context mContext;

    {
        // The instance initializer runs before the constructor body, so both fields exist before
        // getPersonalInfoBiz calls setupData.
        takeType = new ObservableField<>("");
        hasTakeType = new ObservableField<>(false);
    }

    public Fragment3rdVM(Context context) {
        mContext = context;
        getPersonalInfoBiz();
    }

    public void getPersonalInfoBiz() {
        // Fills the fields from the cached user at once, before the network reply arrives.
        setupData();
        if (UserInfoUtil.isLogin()) {
            // Only onNext is overridden here. The order is: store the new user, refill the fields
            // from it, update the face flag, then announce the update.
            HttpManager.getInstance().provideServerAPI().getUserInfo(UserInfoUtil.getUser().getAccess_session())
                    .compose(RxHttpResponseCompose.compose())
                    .subscribe(new ProgressDialogSubscriber<GetUserInfoResp>(mContext) {

                        @Override
                        public void onNext(GetUserInfoResp resp) {
                            super.onNext(resp);
                            saveUserInfo(resp);
                            setupData();
                            setFaceUI();
                            // A plain string event that subscribers can match on to learn fresh
                            // user info arrived.
                            EventBus.getDefault().post("onInfoGet");
                        }
                    });
        }

    }

    /**
     * Replaces the stored user with the fetched reply.
     */
    private void saveUserInfo(GetUserInfoResp resp) {
        UserInfoUtil.setUser(resp);
    }


    public void setupData() {
        if (UserInfoUtil.isLogin()) {
            if (TextUtils.isEmpty(UserInfoUtil.getUser().getNick_name())) {
                nickname.set(ResourceUtil.getString(R.string.not_set));
            } else {
                nickname.set( UserInfoUtil.getUser().getNick_name());
            }
            // A takeType of "2" shows mode 2; any other non-empty value, for example "1" or "3",
            // shows mode 1. An empty value shows the not-set text.
            if (!TextUtils.isEmpty(UserInfoUtil.getUser().getTakeType())) {
                takeType.set(UserInfoUtil.getUser().getTakeType().equals("2") ? mContext.getString(R.string.order_consignee_mode_2):mContext.getString(R.string.order_consignee_mode_1));
                hasTakeType.set(true);
            } else {
                takeType.set(mContext.getString(R.string.not_set) );
                hasTakeType.set(false);
            }
            // UploadFileBiz.resize builds the portrait URL from the stored URL and the size 60.
            portraitUrl.set(UploadFileBiz.resize(mContext ,UserInfoUtil.getUser().getPortrait_url() ,60));
            isVIP.set( UserInfoUtil.getUser().hasVip() );
        } else {
            // Logged out: every field returns to its default, including the face flag.
            nickname.set(ResourceUtil.getString(R.string.not_login));
            portraitUrl.set(null);
            isVIP.set(false);
            takeType.set("");
            hasTakeType.set(false);
            isAdd.set(true);
        }
    }

    /**
     * Reads the stored user directly, so it needs a logged-in user. This class calls it only after
     * a successful fetch.
     */
    public void setFaceUI() {
        boolean hasFaceId = UserInfoUtil.getUser().isHasFaceId();
        isAdd.set(!hasFaceId);
    }

    public static void loadPortrait(ImageView iv, String portraitUrl, Drawable error) {
        Picasso.with(App.instance).load(portraitUrl).placeholder(error).into(iv);
    }

    /**
     * Logged out: flag Fragment3rd for refresh and open login. Logged in: open the QR code screen.
     */
    public void checkQRCode(View view) {
        if (!UserInfoUtil.isLogin()) {
            Fragment3rd.needToRefresh = true;
            Intent intent = new Intent(mContext, LoginActivity.class);
            intent.putExtra("fromWhere", "fromMainActivity");
            mContext.startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, QRCodeViewActivity.class);
            mContext.startActivity(intent);
        }
    }

    /**
     * Same login guard as the other handlers, then the personal info screen.
     */
    public void enterPersonalPage(View view) {
        if (!UserInfoUtil.isLogin()) {
            Fragment3rd.needToRefresh = true;
            Intent intent = new Intent(mContext, LoginActivity.class);
            intent.putExtra("fromWhere", "fromMainActivity");
            mContext.startActivity(intent);
        } else {
            mContext.startActivity(new Intent(mContext, PersonalInfoActivity.class));
        }
    }

    /**
     * Same login guard, then the settings screen.
     */
    public void enterSettingsPage(View view) {
        if (!UserInfoUtil.isLogin()) {
            Fragment3rd.needToRefresh = true;
            Intent intent = new Intent(mContext, LoginActivity.class);
            intent.putExtra("fromWhere", "fromMainActivity");
            mContext.startActivity(intent);
        } else {
            mContext.startActivity(new Intent(mContext, SettingsActivity.class));
        }
    }

    /**
     * Reuses ArticleListActivity and passes RecyclerModel.MY_ORDER as the type extra to choose its
     * list.
     */
    public void enterGuaHaoPage(View view) {
        if (!UserInfoUtil.isLogin()) {
            Fragment3rd.needToRefresh = true;
            Intent intent = new Intent(mContext, LoginActivity.class);
            intent.putExtra("fromWhere", "fromMainActivity");
            mContext.startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, ArticleListActivity.class);// 复用文章列表页面
            intent.putExtra("type", RecyclerModel.MY_ORDER);
            mContext.startActivity(intent);
        }
    }

    /**
     * Same login guard, then the OrderEpidemicActivity screen.
     */
    public void enterOrder1(View view) {
        if (!UserInfoUtil.isLogin()) {
            Fragment3rd.needToRefresh = true;
            Intent intent = new Intent(mContext, LoginActivity.class);
            intent.putExtra("fromWhere", "fromMainActivity");
            mContext.startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, OrderEpidemicActivity.class);
            mContext.startActivity(intent);
        }
    }

    /**
     * Same login guard, then the consultation history screen.
     */
    public void enterInquiry(View view) {
        if (!UserInfoUtil.isLogin()) {
            Fragment3rd.needToRefresh = true;
            Intent intent = new Intent(mContext, LoginActivity.class);
            intent.putExtra("fromWhere", "fromMainActivity");
            mContext.startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, ConsultationHistoryActivity.class);
            mContext.startActivity(intent);
        }
    }

    /**
     * Same login guard, then the coupon screen.
     */
    public void coupon(View view) {
        if (!UserInfoUtil.isLogin()) {
            Fragment3rd.needToRefresh = true;
            Intent intent = new Intent(mContext, LoginActivity.class);
            intent.putExtra("fromWhere", "fromMainActivity");
            mContext.startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, MyCouponActivity.class);
            mContext.startActivity(intent);
        }
    }

    /**
     * Same login guard, then the screen where the delivery mode is chosen; setupData reflects the
     * stored result.
     */
    public void takeType(View view) {
        if (!UserInfoUtil.isLogin()) {
            Fragment3rd.needToRefresh = true;
            Intent intent = new Intent(mContext, LoginActivity.class);
            intent.putExtra("fromWhere", "fromMainActivity");
            mContext.startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, TakeTypeActivity.class);
            mContext.startActivity(intent);
        }
    }

    /**
     * No login check. The share builder is configured on the singleton and setUpShareAction runs
     * before share() is called.
     */
    public void share(View view) {
        UShareUtil.getInstance().with( (Activity)mContext)
                .setShareBoardTitle(mContext.getString( R.string.app_share_to ) )
                .setUrl("https://www.vendor.example/app")
                .setTitle(mContext.getString( R.string.app_download_title) )
                .setThumb(mContext.getString( R.string.app_download_title) )
                .setDescription(mContext.getString( R.string.app_download_content) )
                .setThumb("https://www.vendor.example/static/app/images/logo_fang_200.png")
                .setUpShareAction();
        UShareUtil.getInstance().share();
    }

    /**
     * Acts only when logged out; it has no logged-in branch.
     */
    public void enterLoginPage(View view) {
        if (!UserInfoUtil.isLogin()) {
            Fragment3rd.needToRefresh = true;
            Intent intent = new Intent(mContext, LoginActivity.class);
            intent.putExtra("fromWhere", "fromMainActivity");
            mContext.startActivity(intent);
        }
    }

    /**
     * A logged-in user reaches the face liveness screen only when CAMERA is already granted;
     * otherwise an explanation dialog is shown.
     */
    public void enterFacePage(View view) {
        if (!UserInfoUtil.isLogin()) {
            Fragment3rd.needToRefresh = true;
            Intent intent = new Intent(mContext, LoginActivity.class);
            intent.putExtra("fromWhere", "fromMainActivity");
            mContext.startActivity(intent);
        } else {
            int selfPermission = ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA);
            if (selfPermission == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(mContext, FaceLivenessExpActivity.class);
                mContext.startActivity(intent);
            } else {
                popupPermissionTip();
            }
        }
    }

    private void popupPermissionTip() {
        // The confirm listener asks for CAMERA with request code 1. The result arrives in the
        // hosting Activity's onRequestPermissionsResult, and the second listener is null.
        DialogTipUtil.show(mContext, false, false,
                mContext.getString(R.string.permission_camera),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        String[] permissions = new String[]{Manifest.permission.CAMERA};
                        int requestCode = 1;
                        ActivityCompat.requestPermissions((Activity) mContext, permissions, requestCode);


                    }

                }, null);
    }

}
