/*
 * Loads the step ranking page in two chained requests: first the step curve, then, only if that
 * succeeds, the ranking for the date held in time4App. Observers are notified once, after the
 * ranking arrives, so stepCurve, stepOfMine and stepOfRank are all set when they render; until
 * then the public fields stay null. A non-matching status code or an exception at either step
 * stops the chain with no notification.
 */
package com.lanrinex.reborn.viewModel;

import android.content.Context;

import com.lanrinex.reborn.bean.StepRankEntity;
import com.lanrinex.reborn.net.ReqCallback;
import com.lanrinex.reborn.net.RequestMain;
import com.lanrinex.reborn.net.StatusCodeHandler;
import com.lanrinex.reborn.net.resp.StepCurveQueryResp;
import com.lanrinex.reborn.net.resp.StepRankQueryResp;
import com.lanrinex.reborn.push.engine.Time4App;
import com.lanrinex.reborn.util.ExceptionUtil;
import com.lanrinex.reborn.util.GsonUtil;
import com.lanrinex.reborn.util.UserInfoUtil;
import com.lanrinex.reborn.viewModel.base.AppBaseViewModel;

import java.util.HashMap;
import java.util.List;

/**
 * 步数排行视图
 */
public class StepRankVM extends AppBaseViewModel {

    private Context context;

    public StepRankEntity stepOfMine;  //我的步数及排名信息

    public List<StepRankEntity> stepOfRank;  //步数排行列表

    public List<StepCurveQueryResp.StepsEntity> stepCurve;  //步数曲线

    public Time4App time4App;  //时间选择模型

    public StepRankVM(Context ctxt, Time4App time) {
        context = ctxt;

        // A null time falls back to a new Time4App, so stepRankQueryBiz always has a date to
        // format.
        if (time != null) {
            time4App = time;
        } else {
            time4App = new Time4App();
        }

        // Loading starts from the constructor; there is no separate load call.
        stepCurveQueryBiz();
    }

    /**
     * 步数曲线
     */
    private void stepCurveQueryBiz() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("access_session", UserInfoUtil.getUser().getAccess_session());

        RequestMain.getInstance().doBiz(context, "stepCurveQuery", param, new ReqCallback() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);

                try {
                    StepCurveQueryResp bean = GsonUtil.json2Bean(response, StepCurveQueryResp.class);
                    String code = bean.getStatus_code();
                    // Only "000000" continues; any other code goes with its message to
                    // StatusCodeHandler and the ranking request is never sent.
                    if (code.equals("000000")) {
                        stepCurve = bean.getSteps();

                        stepRankQueryBiz();
                    } else {
                        StatusCodeHandler.deal(code, bean.getMsg());
                    }
                } catch (Exception e) {
                    // Parse failures, or a response with no status code, land here and also stop
                    // the chain.
                    ExceptionUtil.handleException(e);
                }
            }
        });
    }

    /**
     * 步数排行
     */
    private void stepRankQueryBiz() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("access_session", UserInfoUtil.getUser().getAccess_session());
        // The ranking is requested for time4App's date as formatted by toServerYMD; the curve
        // request carries only the session.
        param.put("time", time4App.toServerYMD());

        RequestMain.getInstance().doBiz(context, "stepRankQuery", param, new ReqCallback() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);

                try {
                    StepRankQueryResp bean = GsonUtil.json2Bean(response, StepRankQueryResp.class);
                    String code = bean.getStatus_code();
                    if (code.equals("000000")) {
                        stepOfMine = bean.getMine();
                        stepOfRank = bean.getRanking_list();

                        // The single notification for the whole load; no data is passed, so
                        // observers read the public fields.
                        notifyPageDataChanged();
                    } else {
                        StatusCodeHandler.deal(code, bean.getMsg());
                    }
                } catch (Exception e) {
                    ExceptionUtil.handleException(e);
                }
            }
        });
    }
}
