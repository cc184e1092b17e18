/*
 * Shows a list of blood-pressure readings in a popup placed to the left of an anchor view. The
 * constructor stores the activity and readings, then binds them to the RecyclerView through a
 * BaseQuickAdapter, one row per reading with its hour-and-minute time and its values.
 * showPopupWindow works out the offsets from the anchor and popup sizes before the base class
 * displays the popup. The show and exit animations scale it horizontally about its right edge.
 */
package com.lanrinex.reborn.util.popup;

import android.app.Activity;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.health.BloodPressure;
import com.lanrinex.reborn.push.engine.Time4App;

import java.io.File;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 血压  弹窗 可以右侧展示，
 */
public class ChartBloodPrePopupRight extends BasePopupWindow {

    /**
     * Typed as ChartWestMedPopup's listener rather than the interface nested in this class; the
     * shown code only stores and returns it.
     */
    private ChartWestMedPopup.OnPopupClickListener mOnPopupClickListener;
    private Handler mHandler = new Handler();

    protected RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
    Activity activity;
    List<BloodPressure.BloodPressureBean> list;

    /**
     * list must be assigned before setRecyclerView, because the adapter receives this list when it
     * is built. The RecyclerView is looked up again after the delegating constructor returns, so
     * setRecyclerView configures the view from the inflated popup layout.
     */
    public ChartBloodPrePopupRight(Activity activity, List<BloodPressure.BloodPressureBean> list) {
        this(activity, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.activity = activity;
        this.list = list;
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        setRecyclerView();
    }



    /**
     * Builds a fresh adapter over the current list on each call. A value of -1 in SBP, DBP or HR
     * is shown as a dash instead of the number.
     */
    public void setRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(manager);
        BaseQuickAdapter adapter = new BaseQuickAdapter<BloodPressure.BloodPressureBean, BaseViewHolder>(R.layout.item_chart_blood_pre) {

            @Override
            protected void convert(BaseViewHolder helper, BloodPressure.BloodPressureBean item) {
                // The reading's time string is loaded into Time4App, and toHHMMStr renders it for
                // the row.
                Time4App time4App = new Time4App();
                time4App.setTimeStampByServerStr(item.time);
                String SBPValueStr = item.SBP == -1 ? "―" : String.valueOf(item.SBP);
                String DBPValueStr = item.DBP == -1 ? "―" : String.valueOf(item.DBP);
                String HRValueStr = item.HR == -1 ? "―" : String.valueOf(item.HR);

                helper.setText(R.id.tv_time, time4App.toHHMMStr());
                // File.separator is "/" on Android, so SBP 120, DBP 80 and HR -1 render as
                // "120/80，―".
                helper.setText(R.id.tv_data, SBPValueStr + File.separator + DBPValueStr + "，" + HRValueStr);
            }
        };
        adapter.setNewData(list);
        recyclerView.setAdapter(adapter);

    }

    public ChartBloodPrePopupRight(Activity context, int width, int height) {
        super(context, width, height);
    }

    @Override
    public void showPopupWindow(View anchorView) {
        // 这里负责计算，弹窗出现的位置
        setOffset(anchorView);
        super.showPopupWindow(anchorView);

    }

    /**
     * With an anchor 40 px wide and 30 px high and a popup 100 px high, x is -80 and y is -15 - 50
     * = -65. Both halves use integer division, so odd sizes round toward zero.
     */
    protected void setOffset(View anchorView) {
        //   根据 anchview  目标控件的长宽 来调整
        //设置x偏移量 正数右，负数左
        setOffsetX(-anchorView.getWidth() * 2);
        //设置y偏移量 正数下，负数上 -anchorView.getHeight()/2 取加号 弹窗出现了标记控件的旁边 中间位置
        setOffsetY(-anchorView.getHeight() / 2 - getHeight() / 2);
    }

    /**
     * Scales X from 0 to 1 with Y held at 1 and the pivot at the popup's own right edge (1f,
     * RELATIVE_TO_SELF), so the popup grows leftward, on the side its negative x offset places it.
     * The exit animation runs the same scale in reverse about that pivot.
     */
    @Override
    protected Animation initShowAnimation() {
        //注意这里，不能仅仅使用view进行animation初始化，依赖不到位置信息的坑在于，anchorView会返回null
        // ，或者view.getWidth() view.getHeight()无效
        return getScaleAnimation(0f, 1.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
    }

    @Override
    public Animation initExitAnimation() {
        return getScaleAnimation(1f, 0.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
    }

    @Override
    public View onCreatePopupView() {
        // Inflates the same layout as ChartWestMedPopup, which must contain both R.id.recyclerView
        // and R.id.comment_popup_contianer for the lookups in this class.
        return LayoutInflater.from(getContext()).inflate(R.layout.popup_chart_west_med, null);
    }

    @Override
    public View initAnimaView() {
        return getPopupWindowView().findViewById(R.id.comment_popup_contianer);
    }

    public ChartWestMedPopup.OnPopupClickListener getOnCommentPopupClickListener() {
        return mOnPopupClickListener;
    }

    public void setOnCommentPopupClickListener(ChartWestMedPopup.OnPopupClickListener mOnPopupClickListener) {
        this.mOnPopupClickListener = mOnPopupClickListener;
    }

    @Override
    public View getClickToDismissView() {
        return null;
    }

    public interface OnPopupClickListener {
        void onCommentClick(View anchorView);

        void onLikeClick(View anchorView, TextView btn);
    }

}
