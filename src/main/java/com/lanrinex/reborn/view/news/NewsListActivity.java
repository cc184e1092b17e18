/*
 * Shows the notification list inside a NotificationFragment and offers a mark-all-read action.
 * Tapping the read icon opens a confirm dialog; confirming calls the read-all endpoint and, on
 * success, tells the fragment to reload so the read states update. mFragment is the single link
 * between this activity and the list, used both after read-all and by the public refresh method.
 */
package com.lanrinex.reborn.view.news;

import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.BaseBean;
import com.lanrinex.reborn.health.BaseActivity;
import com.lanrinex.reborn.health.ProgressDialogSubscriber;
import com.lanrinex.reborn.health.RxHttpResponseCompose;
import com.lanrinex.reborn.presenter.BasePresenter;
import com.lanrinex.reborn.util.DialogTipUtil;
import com.lanrinex.reborn.util.callback.OptionClickCallback_I;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class NewsListActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_read)
    ImageView mIvRead;
    @BindView(R.id.frame)
    FrameLayout mFrameLayout;
    /**
     * Null only before init runs; both paths that refresh the list check it.
     */
    private NotificationFragment mFragment;

    @Override
    protected void init() {
        // A fragment restored into R.id.frame is reused; otherwise one is created and added.
        // mFragment keeps the reference used for refreshes.
        if (getSupportFragmentManager().findFragmentById(R.id.frame) instanceof NotificationFragment) {
            mFragment = (NotificationFragment) getSupportFragmentManager().findFragmentById(R.id.frame);
        } else {
            mFragment = new NotificationFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.frame, mFragment).commit();
        }
        // Throttled to the first tap per second, so repeated taps do not stack dialogs.
        RxView.clicks(mIvRead).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                DialogTipUtil.showSelectDialog(NewsListActivity.this,
                        R.string.news_list_read_all, R.string.app_cancel, R.string.app_confirm,
                        new OptionClickCallback_I() {
                            // The cancel button does nothing here.
                            @Override
                            public void leftClick() {

                            }

                            @Override
                            public void rightClick() {
                                readAll();
                            }
                        });
            }
        });
    }

    private void readAll(){
        // mAPIService and mAccessSession are inherited from BaseActivity, and the response is
        // unwrapped by RxHttpResponseCompose before it reaches the subscriber.
        mAPIService.readAll(mAccessSession).compose(RxHttpResponseCompose.compose())
                .subscribe(new ProgressDialogSubscriber<BaseBean>(NewsListActivity.this) {
                    @Override
                    public void onNext(BaseBean bean) {
                        super.onNext(bean);
                        // The list reloads only in onNext, after the server reports success, so a
                        // failed call leaves the read states shown unchanged.
                        if (mFragment != null) {
                            mFragment.refreshData();
                        }
                    }

                    // Runs without a progress dialog; the list refresh is the only visible result.
                    @Override
                    public boolean isShowDialog() {
                        return false;
                    }
                });
    }

    /**
     * Lets other code reload the list without holding the fragment itself; it does nothing before
     * init.
     */
    public void refresh() {
        if (mFragment != null) {
            mFragment.refreshData();
        }
    }

    @Override
    protected int initLayoutResId() {
        return R.layout.activity_notification_list;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

}
