/*
 * A home-page tab fragment for the personal area: it inflates a data-bound layout, attaches
 * Fragment3rdVM, and listens on EventBus for as long as its view exists. The page reloads through
 * pull-to-refresh, onResume or becoming visible again whenever the static needToRefresh flag is
 * set, and refreshPage asks the view model for personal info and clears that flag. Lazy loading
 * fetches home counts without a dialog and reposts them as an OrderCountEvent, which this same
 * fragment receives to show or hide dot badges on the order and inquiry entries. Other bus events
 * update the face area, name and portrait, and the pickup mode text.
 */
package com.lanrinex.reborn.view.homeFragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.bingoogolapple.badgeview.BGABadgeTextView;

import com.lanrinex.reborn.App;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.databinding.FragmentFragment3rdBinding;
import com.lanrinex.reborn.event.LoginResultEvent;
import com.lanrinex.reborn.event.TakeType;
import com.lanrinex.reborn.event.UpdateFaceInfoEvent;
import com.lanrinex.reborn.event.UpdateNameAndPortraitEvent;
import com.lanrinex.reborn.health.APIService;
import com.lanrinex.reborn.health.BaseLazyProgressFragment;
import com.lanrinex.reborn.health.HttpManager;
import com.lanrinex.reborn.health.OrderCountEvent;
import com.lanrinex.reborn.health.ProgressDialogSubscriber;
import com.lanrinex.reborn.health.RxHttpResponseCompose;
import com.lanrinex.reborn.net.resp.HomeQueryResp;
import com.lanrinex.reborn.presenter.BasePresenter;
import com.lanrinex.reborn.push.engine.Time4App;
import com.lanrinex.reborn.util.SoftKeyBoardUtil;
import com.lanrinex.reborn.util.UserInfoUtil;
import com.lanrinex.reborn.viewModel.Fragment3rdVM;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Fragment3rd extends BaseLazyProgressFragment {
    /**
     * Static, so every instance and any outside code share it; onResume sets it when App.back2App
     * is true and refreshPage clears it.
     */
    public static boolean needToRefresh = false;
    private Fragment3rdVM viewModel;
    private FragmentFragment3rdBinding binding;
    protected SwipeRefreshLayout mSwipe;

    private BGABadgeTextView mBGABadgeOrderTextView;
    private BGABadgeTextView mBGABadgeInquiryTextView;
    private APIService mApiService;
    private ImageView ivVip;
    @Override
    protected int initLayoutResId() {
        return R.layout.fragment_fragment3rd;
    }

    @Override
    protected void init() {

    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated through DataBindingUtil so the generated binding is at hand for setViewModel;
        // its root is stored in the base class field mRealContentView.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_fragment3rd, container, false);
        mRealContentView = binding.getRoot();
        mBGABadgeOrderTextView = mRealContentView.findViewById(R.id.tv_order_my);
        mBGABadgeInquiryTextView = mRealContentView.findViewById(R.id.tv_inquiry_my);
        mSwipe = mRealContentView.findViewById(R.id.swipe);
        // Must run before any refresh path, since refreshPage and onLazyLoad dereference viewModel
        // and mApiService set here.
        initDataBinding();
        // Paired with unregister in onDestroyView, so handlers only run while the badge and swipe
        // views found above exist.
        EventBus.getDefault().register(this);
        mSwipe.setEnabled(true);
        mSwipe.setColorSchemeColors(getResources().getColor(R.color.green));
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshPage();
            }
        });
        return mRealContentView;
    }

    @Override
    protected void onLazyLoad() {
        // Skips the request when logged out, when no cached user exists, or when detached, because
        // the session token and the Activity for the subscriber are both required.
        if (!UserInfoUtil.isLogin() || UserInfoUtil.getUser() == null || getActivity() == null) {
            return;
        }
        // Query arguments are the user's session token, today's date string from Time4App and the
        // fixed type "order_count".
        mApiService.getHome(UserInfoUtil.getUser().getAccess_session(), new Time4App().toYYMMDDStr3(), "order_count")
                .compose(RxHttpResponseCompose.composeE())
                .subscribe(new ProgressDialogSubscriber<HomeQueryResp>(getActivity()) {
                    @Override
                    public void onNext(HomeQueryResp data) {
                        super.onNext(data);
                        // Badges are not set here directly; the posted event reaches
                        // onOrderCountEvent in this fragment, and any other subscriber, on the
                        // main thread.
                        EventBus.getDefault().post(new OrderCountEvent(
                                data.getBillCountYouzanWaitBuyerPay(),
                                data.getCaseOrderCountWaitBuyerPay(),
                                data.getCaseOrderCountWaitBuyerComfirmReceipt(),
                                data.getConsulationToDoCount()));
                    }

                    @Override
                    public boolean isShowDialog() {
                        // Keeps this background count request silent, with no progress dialog.
                        return false;
                    }
                });
    }

    private void initDataBinding() {
        viewModel = new Fragment3rdVM(getActivity());
        binding.setViewModel(viewModel);
        mApiService = HttpManager.getInstance().provideZhiTangAPI();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        SoftKeyBoardUtil.hide();
        // Coming back to the app forces a reload even when nothing else has set the flag.
        if (App.back2App) {
            needToRefresh = true;
        }
        if (needToRefresh) {
            refreshPage();
        }
        //未登录的时候清空红点状态
        if (!UserInfoUtil.isLogin()) {
            // Only the order badge is cleared here; the inquiry badge keeps its state.
            mBGABadgeOrderTextView.hiddenBadge();
        }
    }

    @Override
    public void refreshPage() {
        super.refreshPage();
        viewModel.getPersonalInfoBiz();
        needToRefresh = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fragments switched with show and hide get no onResume, so a pending reload is run here
        // when the tab is shown again.
        if (!hidden && needToRefresh) {
            refreshPage();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateNameAndPortraitEvent(UpdateNameAndPortraitEvent event) {
        viewModel.setupData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInfoGet(String getInfo) {
        // Every String posted on the bus arrives here; only the exact text "onInfoGet" stops the
        // pull-to-refresh spinner.
        if (!TextUtils.isEmpty(getInfo)) {
            if (getInfo.equals("onInfoGet")) {
                if (mSwipe != null) {
                    mSwipe.setRefreshing(false);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateFaceInfoEvent(UpdateFaceInfoEvent event) {
        viewModel.setFaceUI();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onorder(LoginResultEvent event) {
        viewModel.setFaceUI();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderCountEvent(OrderCountEvent event) {
        // A null event or a count of zero or less hides the dot; for example an order count of 3
        // shows it and 0 hides it.
        if (event != null && event.getOrderCount() > 0) {
            mBGABadgeOrderTextView.showCirclePointBadge();
        } else {
            mBGABadgeOrderTextView.hiddenBadge();
        }
        if (event != null && event.getConsultationCount() > 0) {
            mBGABadgeInquiryTextView.showCirclePointBadge();
        } else {
            mBGABadgeInquiryTextView.hiddenBadge();
        }
    }

    /**
     * LoginResultEvent is also handled by onorder, so one login both resets the face area and
     * reloads personal info.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginResultEvent messageEvent) {
        viewModel.getPersonalInfoBiz();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTakeTypeChange(TakeType takeType) {
        // Takes the "2" mode text for the value "2" and the mode 1 text for any other value, then
        // also stores the raw value on the cached user.
        viewModel.takeType.set(getString(takeType.takeType.equals("2") ? R.string.order_consignee_mode_2 : R.string.order_consignee_mode_1));
        viewModel.hasTakeType.set(true);
        UserInfoUtil.getUser().setTakeType(takeType.takeType);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions,
        int[] grantResults)
    {
        // Returns on an empty result array before grantResults[0] is read.
        if (grantResults.length == 0)
            return;
        switch (requestCode) {
            case 1:
                int result = grantResults[0];
                break;
        }
    }

}
