/*
 * Loads pages of messages and toggles a message's important flag. getMessageList sets its own
 * threads and unwraps the BaseBean itself rather than using RxHttpResponseCompose. It ends the
 * view's load-more state whichever way the request finishes.
 */
package com.lanrinex.reborn.presenter;

import com.lanrinex.reborn.bean.BaseBean;
import com.lanrinex.reborn.bean.Message;
import com.lanrinex.reborn.health.ProgressDialogSubscriber;
import com.lanrinex.reborn.health.RxHttpResponseCompose;
import com.lanrinex.reborn.model.MessageListModel;
import com.lanrinex.reborn.ui.view.MessageListView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * desc   :消息列表 presenter
 */
public class MessageListPresenter extends BasePresenter<MessageListModel, MessageListView> {

    public MessageListPresenter(MessageListModel model, MessageListView view) {
        super(model, view);
    }

    public void getMessageList(String accessToken, int messageType, String startTime, int pageSize) {
        // Work runs on the io scheduler and results arrive on the Android main thread, where the
        // view is updated.
        mModel.getMessages(accessToken, messageType, startTime, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber<BaseBean<List<Message>>>(mContext) {
                    @Override
                    public void onNext(BaseBean<List<Message>> listBaseBean) {
                        super.onNext(listBaseBean);
                        mView.onGetMessage(listBaseBean.data);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mView.onLoadMoreCompleted();
                    }

                    // Calling onLoadMoreCompleted on error as well as on completion keeps the list
                    // from staying in its loading state after a failed page.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.onLoadMoreCompleted();
                    }

                });
    }

    public void changeMsgFlag(String accessToken, long itemId, int isImportant, int position) {
        // The item id is sent as a decimal string, and the view gets isImportant and position
        // back, so it can update that one row without reloading.
        mModel.changeMsgFlag(accessToken, String.valueOf(itemId), isImportant)
                .compose(RxHttpResponseCompose.compose())
                .subscribe(new ProgressDialogSubscriber<BaseBean>(mContext) {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        super.onNext(baseBean);
                        mView.onMsgFlagChanged(isImportant, position);
                    }
                });
    }
}
