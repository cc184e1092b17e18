/*
 * Binds each medication usage record to a list row, choosing the title, time, dosage, colours and
 * status background from whether the user added the record and from its real and advised dosages.
 * The last row of the data is laid out but hidden. Tapping a self-added row opens MedEditActivity;
 * other rows toggle an inline edit panel by flipping the item's under-edit flag and redrawing the
 * list. The panel's take and not-take buttons send a dosage through takeMed. On a successful
 * reply, takeMed writes that dosage back, closes the panel, refreshes the list and posts a
 * TakeMedEvent.
 */
package com.lanrinex.reborn.health;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.badgeview.BGABadgeRelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.BaseBean;
import com.lanrinex.reborn.bean.UsagesBean;
import com.lanrinex.reborn.push.engine.Period4App;
import com.lanrinex.reborn.push.engine.Time4App;
import com.lanrinex.reborn.util.OnClickNoDoubleListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * The context supplies strings and colours and also starts MedEditActivity; the session string is
 * put into every takeMed request.
 */
public class MedListAdapter extends BaseQuickAdapter<UsagesBean, BaseViewHolder> {
    private Context mContext;
    private APIService mAPIService;
    private String mAccessSession;


    public MedListAdapter(Context context, APIService apiService, String accessSession){
        // The item_doctor_advice_rv layout must contain every view id that convert and
        // setItemByToken look up.
        super(R.layout.item_doctor_advice_rv);
        mContext = context;
        mAPIService = apiService;
        mAccessSession = accessSession;
    }
    /**
     * Rows are recycled, so every branch below sets both states of each visibility, listener, text
     * and colour; a branch that set only one state would let a previous row's look or action leak
     * into this one.
     */
    @Override
    protected void convert(final BaseViewHolder helper, final UsagesBean item) {
        // 最后一项隐藏
        if (helper.getAdapterPosition() == getData().size() - 1) {
            // With 4 items, position 3 is made invisible and nothing else is bound; the VISIBLE
            // branch restores recycled views that were once the last row.
            helper.getConvertView().setVisibility(View.INVISIBLE);
            return;
        } else {
            helper.getConvertView().setVisibility(View.VISIBLE);
        }
        ImageView tittlePic = helper.getView(R.id.iv_tittle);
        String tittle = item.getMedicineName();
        // Insulin titles add the insulin type name between the bracket strings. Other titles add
        // tablet plus unit only when the unit contains "/": for name "A", tablet "5" and unit
        // "mg/t", the title is "A" + bracket + "5mg/t" + bracket.
        if (item.getMedicineType().equals("TYPE_INSULIN")) {//是否为胰岛素
            helper.setText(R.id.tv_tittle, tittle + mContext.getString(R.string.brackets_left) + item.getInsTypeName()
                    + mContext.getString(R.string.brackets_right));
        } else {
            helper.setText(R.id.tv_tittle, item.getUnit().contains("/") ? tittle + mContext.getString(R.string.brackets_left)
                    + item.getTablet() + item.getUnit() + mContext.getString(R.string.brackets_right) : tittle) ;
        }
        //内容左上角标记小红点
        BGABadgeRelativeLayout badgeRelativeLayout = helper.getView(R.id.badge);
        // A null real dosage means nothing is recorded yet, so the row gets a dot badge.
        if (item.getRealDosage() == null) {
            badgeRelativeLayout.showCirclePointBadge();
        } else {
            badgeRelativeLayout.hiddenBadge();
        }

        //右边情况不一样背景不一样
        TextView status = helper.getView(R.id.tv_edit);
        // Cleared first, because only the case where the real dosage differs from the advised
        // dosage writes text here.
        status.setText("");

        //如果是自己添加的，修改去跳转添加药品界面，不是自己添加，修改只为修改dosage
        if (item.isIsSelfAdd()) {//自己添加的
            // The row and the status view both open the edit screen, passing the item as an Intent
            // extra, so UsagesBean must be Serializable or Parcelable.
            helper.itemView.setOnClickListener(new OnClickNoDoubleListener(){

                @Override
                public void onNoDoubleClick(View v) {
                    Intent intent = new Intent(mContext, MedEditActivity.class);
                    intent.putExtra("usagesBean", item);
                    mContext.startActivity(intent);
                }
            });
            status.setOnClickListener(new OnClickNoDoubleListener(){

                @Override
                public void onNoDoubleClick(View v) {
                    Intent intent = new Intent(mContext, MedEditActivity.class);
                    intent.putExtra("usagesBean", item);
                    mContext.startActivity(intent);
                }
            });
            helper.setText(R.id.tv_med_source, R.string.med_edit_self_add);
        } else {
            helper.setText(R.id.tv_med_source, R.string.med_edit_doc_advice);

            // Removes any row listener a recycled self-added row left behind.
            helper.itemView.setOnClickListener(null);
            //修改
            status.setOnClickListener(new OnClickNoDoubleListener(){

                @Override
                public void onNoDoubleClick(View v) {
                    // The edit panel's visibility is read from this flag further down, so a redraw
                    // is enough to open or close it.
                    item.setUnderEdit(!item.getUnderEdit());
                    notifyDataSetChanged();
                }
            });
        }


        helper.setText(R.id.tv_period, new Period4App(item.getDayPeriod()).toString());
        Time4App time4App = new Time4App();
        time4App.setTimeStampByServerStr(item.getTime());
        //自己添加的，显示所选时间即可
        if (item.isIsSelfAdd()) {
            helper.setText(R.id.tv_time, time4App.toHHMMStr());
        } else {
            // Advice rows have only a day period and no chosen time, so the shown time is derived
            // from the period.
            helper.setText(R.id.tv_time, new Period4App(item.getDayPeriod()).getInputTimeStrHHmm(Period4App.TYPE_MED, true));//因药品时间没有选择，只有时间段，所以根据时间段显示时间
        }


        if(item.isIsSelfAdd()) {
            helper.setText(R.id.tv_dosage, item.getRealDosage() + " " + item.getUnit4Amount());
        } else {
            // For example, with no advised dosage, real dosage "2" and unit "tab", the text is "2
            // tab".
            helper.setText(R.id.tv_dosage, (item.getAdviceDosage() == null ? item.getRealDosage() : item.getAdviceDosage()) + " " + item.getUnit4Amount());//如果医嘱剂量不等于null，则显示医嘱剂量，否则显示实际剂量
        }


        //--自己添加的状态
        if (item.isIsSelfAdd()) {//自己添加的状态
            //服用非服用
            if (item.getRealDosage().equals("0") || item.getRealDosage().equals("0.0")) {
                // Only the exact strings "0" and "0.0" count as not taken, giving a grey row and
                // the title picture's off state; "0.00" falls to the taken branch.
                helper.setBackgroundRes(R.id.tv_edit, R.drawable.doc_ad_edit_wei_fuyong);
                item.setTittlePic(tittlePic, false);
                setItemByToken(helper, false);
            } else {
                helper.setBackgroundRes(R.id.tv_edit, R.drawable.doc_ad_edit_fuyong);
                item.setTittlePic(tittlePic, true);
                setItemByToken(helper, true);
            }
        } else {
            //没有真实剂量
            if (item.getRealDosage() == null) {
                // An advice row with no real dosage gets the edit background but keeps normal
                // colours.
                status.setBackgroundResource(R.drawable.doc_ad_edit_edit);
                item.setTittlePic(tittlePic, true);
                setItemByToken(helper, true);
            } else if (item.getRealDosage().equals("0") || item.getRealDosage().equals("0.0")) {
                //服用非服用
                status.setBackgroundResource(R.drawable.doc_ad_edit_wei_fuyong);
                item.setTittlePic(tittlePic, false);
                setItemByToken(helper, false);

            //有真实剂量的
            } else {
                // String comparison: the taken background appears only when the real dosage text
                // equals the advised dosage text.
                if(item.getRealDosage().equals(item.getAdviceDosage())) {
                    status.setBackgroundResource(R.drawable.doc_ad_edit_fuyong);
                    item.setTittlePic(tittlePic, true);
                    setItemByToken(helper, true);
                } else {
                    status.setBackgroundResource(R.drawable.doc_ad_edit_bg_green);
                    // For example, advised "1", real "2" and unit "tab" show "2" over "tab" on a
                    // green background.
                    status.setText(item.getRealDosage() +  "\n" + item.getUnit4Amount());
                    item.setTittlePic(tittlePic, true);
                    setItemByToken(helper, true);
                }
            }
        }

        //修改时候显示的界面
        ConstraintLayout cl_edit = helper.getView(R.id.cl_edit);

        if (item.getUnderEdit()) {
            cl_edit.setVisibility(View.VISIBLE);
        } else {
            cl_edit.setVisibility(View.GONE);
        }
        if (item.getMedicineType().equals("TYPE_INSULIN")) {//是否为胰岛素
            helper.setText(R.id.tv_not_take, R.string.doc_ad_insulin_not_take);
            helper.setText(R.id.tv_take, R.string.doc_ad_insulin_took);
        } else {
            helper.setText(R.id.tv_not_take, R.string.doc_ad_med_not_take);
            helper.setText(R.id.tv_take, R.string.doc_ad_med_took);
        }
        // The change-amount button opens the edit screen for both kinds of row.
        helper.getView(R.id.ll_change_amount).setOnClickListener(new OnClickNoDoubleListener(){

            @Override
            public void onNoDoubleClick(View v) {
                Intent intent = new Intent(mContext, MedEditActivity.class);
                intent.putExtra("usagesBean", item);
                mContext.startActivity(intent);
            }
        });
        helper.getView(R.id.ll_med_not_take).setOnClickListener(new OnClickNoDoubleListener(){

            @Override
            public void onNoDoubleClick(View v) {
                // The request carries "0". The item keeps its old dosage until a successful reply
                // stores it and closes the edit panel.
                String previousDosage = item.getRealDosage();
                item.setRealDosage("0");
                takeMed(item);
                item.setRealDosage(previousDosage);
            }
        });
        helper.getView(R.id.ll_med_take).setOnClickListener(new OnClickNoDoubleListener(){

            @Override
            public void onNoDoubleClick(View v) {
                //点击服用按钮，实际服用剂量改为医嘱剂量
                String adviceDosage = item.getAdviceDosage();
                String previousDosage = item.getRealDosage();
                // With no advised dosage, the current real dosage is sent unchanged.
                if (adviceDosage != null) {
                    item.setRealDosage(adviceDosage);
                }
                takeMed(item);
                // Safe to restore at once, because takeMed has already captured the dosage it
                // sends, and onNext stores it only on success.
                item.setRealDosage(previousDosage);

            }
        });


    }

    /**
     *
     * @param enable true为可用，false为不可用
     */
    private void setItemByToken(BaseViewHolder helper, boolean enable) {
        // enable false greys all six views and the content background; true restores a white
        // background, grey secondary texts and black title and dosage. Both paths set every view,
        // so recycled rows keep no stale colours.
        ConstraintLayout cl_content = helper.getView(R.id.cl_content);
        TextView tv_med_source = helper.getView(R.id.tv_med_source);
        TextView tv_period = helper.getView(R.id.tv_period);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_tittle = helper.getView(R.id.tv_tittle);
        TextView tv_dosage = helper.getView(R.id.tv_dosage);

        if (!enable) {
            int color = mContext.getResources().getColor(R.color.med_gray);
            cl_content.setBackgroundColor(mContext.getResources().getColor(R.color.med_gray_light));
            tv_med_source.setTextColor(color);
            tv_period.setTextColor(color);
            tv_time.setTextColor(color);
            tv_tittle.setTextColor(color);
            tv_dosage.setTextColor(color);
        } else {
            cl_content.setBackgroundColor(mContext.getResources().getColor(R.color.app_background_white));
            tv_med_source.setTextColor(mContext.getResources().getColor(R.color.text_gray));
            tv_period.setTextColor(mContext.getResources().getColor(R.color.text_gray));
            tv_time.setTextColor(mContext.getResources().getColor(R.color.text_gray));
            tv_tittle.setTextColor(mContext.getResources().getColor(R.color.text_black));
            tv_dosage.setTextColor(mContext.getResources().getColor(R.color.text_black));
        }
    }

    /**
     * Builds the request body from the item's current fields. The caller has put the dosage to
     * send into the item just before this call.
     */
    private void takeMed(UsagesBean usagesBean) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("access_session", mAccessSession);
        //药品id为null时不传id
        if (usagesBean != null && usagesBean.getId() != null) {
            // A record without an id sends no "id" key at all.
            data.put("id", usagesBean.getId());
        }

        data.put("medicineId", usagesBean.getMedicineId());//药品id
        // Captured here because the caller restores the item's old dosage as soon as this method
        // returns, which is before the reply arrives.
        final String sentDosage = usagesBean.getRealDosage();
        data.put("dosage", sentDosage);//药品剂量
        data.put("dayPeriod", usagesBean.getDayPeriod());//当天时间段
        data.put("time", usagesBean.getTime());//时间
        data.put("medicineType", usagesBean.getMedicineType());//药品类型
        // The reminder flag is sent as 1 or 0.
        if (usagesBean.isIsTimedRemember()) {//设置定时提醒
            data.put("isTimedRemember", 1);
        } else {
            data.put("isTimedRemember", 0);
        }
        // The request runs on the io scheduler, and its result is observed on the main thread,
        // where the adapter and views may be changed.
        mAPIService.takeMed(data).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressDialogSubscriber<BaseBean>(mContext){
            @Override
            public void onNext(BaseBean baseBean) {
                super.onNext(baseBean);
                // Only a successful reply reaches this point, so a failed request leaves the
                // item's dosage and panel as they were.
                usagesBean.setRealDosage(sentDosage);
                usagesBean.setUnderEdit(false);
                notifyDataSetChanged();
                //发布服药事件
                EventBus.getDefault().post(new TakeMedEvent());
            }
        });

    }
}
