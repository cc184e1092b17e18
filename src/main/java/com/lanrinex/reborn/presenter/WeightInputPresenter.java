/*
 * Reads, adds and edits weight records. getWeight reports the weight for a given time to the view.
 * addWeight and editWeight share response(), which on success posts DataRefreshEvent(0) through
 * EventBus and closes the current screen.
 */
package com.lanrinex.reborn.presenter;

import android.app.Activity;

import com.lanrinex.reborn.bean.BaseBean;
import com.lanrinex.reborn.bean.WeightBean;
import com.lanrinex.reborn.health.DataRefreshEvent;
import com.lanrinex.reborn.health.ProgressDialogSubscriber;
import com.lanrinex.reborn.health.RxHttpResponseCompose;
import com.lanrinex.reborn.model.WeightInputModel;
import com.lanrinex.reborn.push.engine.Time4App;
import com.lanrinex.reborn.ui.view.WeightInputView;

import org.greenrobot.eventbus.EventBus;

public class WeightInputPresenter extends BasePresenter<WeightInputModel, WeightInputView> {

    public WeightInputPresenter(WeightInputModel model, WeightInputView view) {
        super(model, view);
    }

    public void getWeight(String userId, Time4App time4App) {
        // The time is sent in the form produced by Time4App.toServerStr, and the response passes
        // through composeE; only the weight field reaches onGetWeight.
        mModel.getWeight(userId, time4App.toServerStr()).compose(RxHttpResponseCompose.composeE())
                .subscribe(new ProgressDialogSubscriber<WeightBean>(mContext, mView) {
                    @Override
                    public void onNext(WeightBean weightBean) {
                        mView.onGetWeight(weightBean.weight);
                    }
                });
    }

    public void addWeight(String userId, String startTime, int timeType, String weight, String remark, String symptomIds) {

        // Only adding takes symptomIds; editWeight identifies the record by id instead.
        mModel.addWeight(userId, startTime, timeType, weight, remark, symptomIds).compose(RxHttpResponseCompose.compose())
                .subscribe(new ProgressDialogSubscriber<BaseBean>(mContext) {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        response();
                    }
                });
    }

    public void editWeight(String userId, long id, String startTime, int timeType, String weight, String remark) {
        mModel.editWeight(userId, id, startTime, timeType, weight, remark).compose(RxHttpResponseCompose.compose())
                .subscribe(new ProgressDialogSubscriber<BaseBean>(mContext) {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        response();
                    }
                });
    }

    /**
     * mContext must be an Activity, as it is cast to one; the refresh event is posted first so
     * other screens reload the new or changed weight.
     */
    private void response() {
        EventBus.getDefault().post(new DataRefreshEvent(0));
        ((Activity) mContext).finish();
    }
}
