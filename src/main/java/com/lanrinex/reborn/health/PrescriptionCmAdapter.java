/*
 * Binds each PrescriptionCm to an item_prescription_rv row that shows a herbal prescription's type
 * icon and title, dose, take time, creation time, dosing schedule and doctor remark. The isHistory
 * flag fixed at construction switches between two looks: a read-only history look, where used
 * prescriptions are grayed, and an editable look whose edit and cancel buttons toggle an edit
 * panel. The prescription type, and whether a detail list exists, decide between a continuous
 * schedule and separate single-day and pair-day medicine lists, each filled by a nested adapter.
 * Taps on the taken or not-taken buttons post the status to the server through SetTakeType and
 * report success to the OnMedTakeListener.
 */
package com.lanrinex.reborn.health;

import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.lanrinex.reborn.App;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.BaseBean;
import com.lanrinex.reborn.bean.InquiryDetail;
import com.lanrinex.reborn.bean.PrescriptionCm;
import com.lanrinex.reborn.bean.PrescriptionTakeReq;
import com.lanrinex.reborn.bean.UserInfoBean;
import com.lanrinex.reborn.push.engine.Time4App;
import com.lanrinex.reborn.util.ACache;
import com.lanrinex.reborn.util.AppSizeCalUtil;
import com.lanrinex.reborn.util.QTimeUtil;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 中药医嘱列表适配器
 */

public class PrescriptionCmAdapter extends BaseQuickAdapter<PrescriptionCm, BaseViewHolder> {

    /**
     * Resolved once in the constructor, so every bind reuses the same gray and black color ints
     * for history styling.
     */
    private int colorGray, colorBlack;

    /**
     * Optional; SetTakeType calls it only from a successful onNext and skips it when it is null.
     */
    private OnMedTakeListener mTakeListener;
    private APIService mAPIService;
    /**
     * Session token copied from the cached user info at construction and sent with every
     * take-status request.
     */
    private String accessSession;
    /**
     * True shows the read-only history layout with grayed used items; false shows the edit
     * controls.
     */
    private boolean isHistory;


    public PrescriptionCmAdapter(boolean isHistory) {
        super(R.layout.item_prescription_rv);
        this.isHistory = isHistory;
        // Requires a UserInfoBean cached under "userInfoEntity" before the adapter is built; the
        // token is read only here, so this instance keeps the session it saw at construction.
        accessSession = ((UserInfoBean) ACache.get(App.instance).getAsObject("userInfoEntity")).getAccess_session();
        mAPIService = HttpManager.getInstance().provideServerAPI();
        colorGray = ContextCompat.getColor(App.instance, R.color.med_gray);
        colorBlack = ContextCompat.getColor(App.instance, R.color.text_black);

    }

    public void setOnMedTakeListener(OnMedTakeListener listener) {
        this.mTakeListener = listener;
    }

    /**
     * Rows are recycled, so most branches below set visibility and colors for each outcome instead
     * of relying on layout defaults.
     */
    @Override
    protected void convert(BaseViewHolder holder, PrescriptionCm item) {
        final InquiryDetail.Med med = item.prescription;
        Time4App app = new Time4App();
        // Loads med.create_time into app; the date and hour-minute strings for the creation-time
        // label are then read from it.
        app.setTimeStampByServerStr(med.create_time);
        //用药时间
        holder.setText(R.id.tv_take_time, mContext.getString(R.string.med_edit_take_time_prefix) + QTimeUtil.getTakeTime(med.period));
        //剂量
        holder.setText(R.id.tv_dosage, med.total + mContext.getString(R.string.type_herb_unit));
        //开方时间
        String date = app.toYYMMDDStr();
        String time = app.toHHMMStr();
        // Shows the prefix, then the date and the time joined by a single space.
        holder.setText(R.id.tv_prescription_time, mContext.getString(R.string.order_create_time_prefix) + date + " " + time);
        ImageView ivTitle = holder.getView(R.id.iv_tittle);
        TextView tvTitle = holder.getView(R.id.tv_tittle);
        TextView tvHerbTake = holder.getView(R.id.tv_herb_take);
        TextView tvTang1=holder.getView(R.id.tv_tang_1);
        TextView tvTang2=holder.getView(R.id.tv_tang_2);
        setTittlePic(ivTitle, tvTitle, med.type);
        TextView tvCancel = holder.getView(R.id.tv_cancel);
        ConstraintLayout cl = holder.getView(R.id.cl_edit);
        LinearLayout llEdit = holder.getView(R.id.ll_edit);
        TextView tvX = holder.getView(R.id.tv_x);
        tvX.setVisibility(View.GONE);
        // History keeps llEdit INVISIBLE rather than GONE so it still takes its space, while the
        // edit panel and cancel button are removed entirely.
        if (isHistory) {//历史
            llEdit.setVisibility(View.INVISIBLE);
            tvCancel.setVisibility(View.GONE);
            cl.setVisibility(View.GONE);
            // isused == 1 grays the row: light gray background, gray text on every label, a
            // gray-tinted title icon and the tv_x marker shown. Any other value restores a white
            // background, black text, gray remark text and a green icon.
            if (med.isused == 1) {
                holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.med_gray_light));
                holder.setTextColor(R.id.tv_prescription_time, colorGray);
                holder.setTextColor(R.id.tv_dosage, colorGray);
                holder.setTextColor(R.id.tv_take_time, colorGray);
                holder.setTextColor(R.id.tv_doc_advice, colorGray);
                holder.setTextColor(R.id.tv_continuity, colorGray);
                holder.setTextColor(R.id.tv_single, colorGray);
                holder.setTextColor(R.id.tv_pair, colorGray);
                holder.setTextColor(R.id.tv_herb_take, colorGray);
                tvTitle.setTextColor(colorGray);
                ivTitle.setColorFilter(colorGray);
                tvX.setVisibility(View.VISIBLE);
                tvX.setTextColor(colorGray);
            } else {
                holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                holder.setTextColor(R.id.tv_prescription_time, colorBlack);
                holder.setTextColor(R.id.tv_dosage, colorBlack);
                holder.setTextColor(R.id.tv_take_time, colorBlack);
                holder.setTextColor(R.id.tv_doc_advice, ContextCompat.getColor(mContext, R.color.text_gray));
                holder.setTextColor(R.id.tv_continuity, colorBlack);
                holder.setTextColor(R.id.tv_single, colorBlack);
                holder.setTextColor(R.id.tv_pair, colorBlack);
                holder.setTextColor(R.id.tv_herb_take, colorBlack);
                tvTitle.setTextColor(colorBlack);
                ivTitle.setColorFilter(ContextCompat.getColor(mContext, R.color.green));
                tvX.setVisibility(View.GONE);
            }

        } else {//我的中药医嘱页面
            llEdit.setVisibility(View.VISIBLE);
            tvCancel.setVisibility(View.GONE);
            cl.setVisibility(View.GONE);
            // Tapping edit reveals the edit panel and cancel button and hides the edit button;
            // cancel reverses all three. These subscriptions are made each time the row is bound.
            RxView.clicks(llEdit).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    tvCancel.setVisibility(View.VISIBLE);
                    cl.setVisibility(View.VISIBLE);
                    llEdit.setVisibility(View.INVISIBLE);
                }
            });
            RxView.clicks(tvCancel).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    cl.setVisibility(View.GONE);
                    tvCancel.setVisibility(View.GONE);
                    llEdit.setVisibility(View.VISIBLE);
                }
            });
        }

        LinearLayout llContinuity = holder.getView(R.id.ll_continuity);
        LinearLayout llSinglePair = holder.getView(R.id.ll_single_pair);
        // Types 2 to 6 use the continuous layout with only the run/stop text and tv_herb_take; no
        // medicine list is shown for them.
        if (med.type == 2 || med.type == 3 || med.type == 4 || med.type == 5 || med.type == 6) {//散包
            RecyclerView recyclerContinuity = holder.getView(R.id.recycler_continuity);
            llContinuity.setVisibility(View.VISIBLE);
            llSinglePair.setVisibility(View.GONE);
            recyclerContinuity.setVisibility(View.GONE);
            tvHerbTake.setVisibility(View.VISIBLE);
            // run_days and stop_days are passed as the format arguments, in that order.
            holder.setText(R.id.tv_continuity, String.format(mContext.getString(R.string.med_edit_continuity), med.run_days, med.stop_days));
        } else {
            // For type 0 the schedule text or the Tang labels appear, but the medicine lists stay
            // hidden.
            if (med.type == 0) {//汤剂
                // A non-null detail list marks a continuous schedule; null means the prescription
                // is split into single-day and pair-day lists.
                if (med.detail != null) {//连服
                    RecyclerView recyclerContinuity = holder.getView(R.id.recycler_continuity);
                    llContinuity.setVisibility(View.VISIBLE);
                    llSinglePair.setVisibility(View.GONE);
                    recyclerContinuity.setVisibility(View.GONE);
                    tvHerbTake.setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_continuity, String.format(mContext.getString(R.string.med_edit_continuity), med.run_days, med.stop_days));
                } else {//单双日
                    RecyclerView recyclerSingle = holder.getView(R.id.recycler_single);
                    RecyclerView recyclerPair = holder.getView(R.id.recycler_pair);
                    llContinuity.setVisibility(View.GONE);
                    llSinglePair.setVisibility(View.VISIBLE);
                    recyclerSingle.setVisibility(View.GONE);
                    recyclerPair.setVisibility(View.GONE);
                    tvTang1.setVisibility(View.VISIBLE);
                    tvTang2.setVisibility(View.VISIBLE);
                    Log.w(TAG,holder.getLayoutPosition()+",isHistory:,"+isHistory);
                    // Tang label colors are set only in history mode, following the same isused ==
                    // 1 gray rule as the rest of the row.
                    if(isHistory){
                        Log.w(TAG,"med.isused:"+med.isused);
                        if(med.isused==1){
                            tvTang1.setTextColor(colorGray);
                            tvTang2.setTextColor(colorGray);
                        }else{
                            tvTang1.setTextColor(colorBlack);
                            tvTang2.setTextColor(colorBlack);
                        }
                    }
                    holder.setText(R.id.tv_single, mContext.getString(R.string.med_edit_single));
                    holder.setText(R.id.tv_pair, mContext.getString(R.string.med_edit_pair));
                }
            } else {
                // Any other type, for example 1, lists its medicines: either the continuous list
                // from detail with tv_herb_take hidden, or the odd and even lists with the Tang
                // labels hidden.
                if (med.detail != null) {//连服
                    RecyclerView recyclerContinuity = holder.getView(R.id.recycler_continuity);
                    llContinuity.setVisibility(View.VISIBLE);
                    llSinglePair.setVisibility(View.GONE);
                    recyclerContinuity.setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_continuity, String.format(mContext.getString(R.string.med_edit_continuity), med.run_days, med.stop_days));
                    tvHerbTake.setVisibility(View.GONE);
                    setContinuityRecycler(recyclerContinuity, med);
                } else {//单双日
                    RecyclerView recyclerSingle = holder.getView(R.id.recycler_single);
                    RecyclerView recyclerPair = holder.getView(R.id.recycler_pair);
                    llContinuity.setVisibility(View.GONE);
                    llSinglePair.setVisibility(View.VISIBLE);
                    recyclerSingle.setVisibility(View.VISIBLE);
                    recyclerPair.setVisibility(View.VISIBLE);
                    tvTang1.setVisibility(View.GONE);
                    tvTang2.setVisibility(View.GONE);
                    holder.setText(R.id.tv_single, mContext.getString(R.string.med_edit_single));
                    holder.setText(R.id.tv_pair, mContext.getString(R.string.med_edit_pair));
                    setSinglePairRecycler(recyclerSingle, recyclerPair, med);
                }
            }
        }

        LinearLayout llDoc = holder.getView(R.id.ll_doc);
        // TextUtils.isEmpty treats both null and "" as empty, so the remark block is hidden in
        // either case.
        if (TextUtils.isEmpty(med.patient_remark)) {
            llDoc.setVisibility(View.GONE);
        } else {
            llDoc.setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_doc_advice, mContext.getString(R.string.med_edit_doc_remark_prefix) + med.patient_remark);
        }
        LinearLayout llMedNotTake = holder.getView(R.id.ll_med_not_take);
        LinearLayout llMedTake = holder.getView(R.id.ll_med_take);
        // throttleFirst passes only the first click in each one-second window, so a double tap
        // sends one request. The not-taken button sends status 1 and the taken button sends status
        // 2.
        RxView.clicks(llMedNotTake).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                SetTakeType(1, item);
            }
        });
        RxView.clicks(llMedTake).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                SetTakeType(2, item);
            }
        });
    }

    /**
     * Builds a PrescriptionTakeReq from the session token, prescription id and status, and sends
     * it with a progress-dialog subscriber. The flag handed to the listener is true only for
     * status 2 on a type-2 prescription. For example, status 2 with type 3 gives false, and so
     * does status 1 with type 2. The listener runs only in onNext, after super.onNext.
     */
    private void SetTakeType(int status, PrescriptionCm cm) {
        boolean show1 = status == 2;
        boolean show2 = cm.prescription.type == 2;
        final boolean show;
        if (show1 && show2) {
            show = true;
        } else {
            show = false;
        }
        PrescriptionTakeReq req = new PrescriptionTakeReq();
        req.access_session = accessSession;
        req.id = cm.prescription.id;
        req.status = status;
        mAPIService.SetTakeType(req).compose(RxHttpResponseCompose.composeOriginal()).subscribe(new ProgressDialogSubscriber<BaseBean>(mContext) {
            @Override
            public void onNext(BaseBean bean) {
                super.onNext(bean);
                if (mTakeListener != null) {
                    mTakeListener.onMedTake(show, cm);
                }
            }
        });
    }

    /**
     * Puts med.odd in the single-day list and med.even in the pair-day list, each with a new
     * LinearLayoutManager and a new adapter built on every bind of the outer row.
     */
    private void setSinglePairRecycler(RecyclerView recyclerSingle, RecyclerView recyclerPair, final InquiryDetail.Med med) {
        List<InquiryDetail.Medicine> odd = med.odd;
        List<InquiryDetail.Medicine> even = med.even;
        //单日
        recyclerSingle.setLayoutManager(new LinearLayoutManager(mContext));
        //双日
        recyclerPair.setLayoutManager(new LinearLayoutManager(mContext));
        BaseQuickAdapter<InquiryDetail.Medicine, BaseViewHolder> adapterOdd = new BaseQuickAdapter<InquiryDetail.Medicine, BaseViewHolder>(R.layout.item_text_cm) {
            @Override
            protected void convert(BaseViewHolder holder, InquiryDetail.Medicine medicine) {
                setLayoutMargin(holder.itemView, holder.getAdapterPosition());
                TextView tvOnce = holder.getView(R.id.tv_once);
                TextView tvMedName = holder.getView(R.id.tv_med_name);
                tvMedName.setText(medicine.name);
                if (med.type == 0) {
                    tvOnce.setText(mContext.getString(R.string.med_edit_herb_once));
                } else {
                    // Non-decoction rows show the amount, the capsule unit, File.separator ("/" on
                    // Android) and the times label. For example, amount 2 gives 2, the unit, a
                    // slash, then the times text.
                    tvOnce.setText(medicine.amount + mContext.getString(R.string.type_capsule_unit) + File.separator + mContext.getString(R.string.app_times));
                }
                // Colors are written only in history mode; outside it the row keeps the colors
                // from its layout.
                if(isHistory){
                    if (med.isused == 1) {
                        tvOnce.setTextColor(colorGray);
                        tvMedName.setTextColor(colorGray);
                    } else {
                        tvOnce.setTextColor(colorBlack);
                        tvMedName.setTextColor(colorBlack);
                    }
                }
            }
        };
        BaseQuickAdapter<InquiryDetail.Medicine, BaseViewHolder> adapterEven = new BaseQuickAdapter<InquiryDetail.Medicine, BaseViewHolder>(R.layout.item_text_cm) {
            @Override
            protected void convert(BaseViewHolder holder, InquiryDetail.Medicine medicine) {
                setLayoutMargin(holder.itemView, holder.getAdapterPosition());
                TextView tvOnce = holder.getView(R.id.tv_once);
                TextView tvMedName = holder.getView(R.id.tv_med_name);
                tvMedName.setText(medicine.name);
                if (med.type == 0) {
                    tvOnce.setText(mContext.getString(R.string.med_edit_herb_once));
                } else {
                    tvOnce.setText(medicine.amount + mContext.getString(R.string.type_capsule_unit) + File.separator + mContext.getString(R.string.app_times));
                }
                if(isHistory){
                    if (med.isused == 1) {
                        tvOnce.setTextColor(colorGray);
                        tvMedName.setTextColor(colorGray);
                    } else {
                        tvOnce.setTextColor(colorBlack);
                        tvMedName.setTextColor(colorBlack);
                    }
                }
            }
        };
        adapterOdd.setNewData(odd);
        adapterEven.setNewData(even);
        recyclerSingle.setAdapter(adapterOdd);
        recyclerPair.setAdapter(adapterEven);
    }

    /**
     * Fills the continuous list from med.detail with one row per medicine, rendered the same way
     * as the single and pair rows.
     */
    private void setContinuityRecycler(RecyclerView recyclerContinuity, final InquiryDetail.Med med) {
        recyclerContinuity.setLayoutManager(new LinearLayoutManager(mContext));
        List<InquiryDetail.Medicine> detail = med.detail;
        BaseQuickAdapter<InquiryDetail.Medicine, BaseViewHolder> adapter = new BaseQuickAdapter<InquiryDetail.Medicine, BaseViewHolder>(R.layout.item_text_cm) {
            @Override
            protected void convert(BaseViewHolder holder, InquiryDetail.Medicine medicine) {
                setLayoutMargin(holder.itemView, holder.getAdapterPosition());
                final TextView tvOnce = holder.getView(R.id.tv_once);
                final TextView tvMedName = holder.getView(R.id.tv_med_name);
                tvMedName.setText(medicine.name);
                if (med.type == 0) {
                    tvOnce.setText(mContext.getString(R.string.med_edit_herb_once));
                } else {
                    tvOnce.setText(medicine.amount + mContext.getString(R.string.type_capsule_unit) + File.separator + mContext.getString(R.string.app_times));
                }
                if(isHistory){
                    if (med.isused == 1) {
                        tvOnce.setTextColor(colorGray);
                        tvMedName.setTextColor(colorGray);
                    } else {
                        tvOnce.setTextColor(colorBlack);
                        tvMedName.setTextColor(colorBlack);
                    }
                }
            }
        };
        adapter.setNewData(detail);
        recyclerContinuity.setAdapter(adapter);
    }

    /**
     * Maps type to icon and title: 0 is decoction, 1 is capsule, and 2 to 6 use the sanfang icon
     * with a title per type, where 2 and 3 share one. Any other value writes nothing, leaving the
     * icon and title unchanged.
     */
    private void setTittlePic(ImageView ivTitle, TextView tvTitle, int type) {
        if (type == 0) {//汤剂type=0
            ivTitle.setImageResource(R.drawable.med_icon_herb_cf_soup_green);
            tvTitle.setText(R.string.med_edit_decoction);
        } else if (type == 1) {//胶囊type=1
            ivTitle.setImageResource(R.drawable.med_icon_herb_cf_capsule_green);
            tvTitle.setText(R.string.med_edit_capsule);
        } else if (type == 2 || type == 3) {//散包
            ivTitle.setImageResource(R.drawable.med_icon_herb_sanfang_green);
            tvTitle.setText(R.string.med_edit_herb);
        } else if (type == 4) {//散包
            ivTitle.setImageResource(R.drawable.med_icon_herb_sanfang_green);
            tvTitle.setText(R.string.med_edit_herb_4);
        } else if (type == 5) {//散包
            ivTitle.setImageResource(R.drawable.med_icon_herb_sanfang_green);
            tvTitle.setText(R.string.med_edit_herb_5);
        } else if (type == 6) {//散包
            ivTitle.setImageResource(R.drawable.med_icon_herb_sanfang_green);
            tvTitle.setText(R.string.med_edit_herb_6);
        }
    }

    //设置条目之间的margin
    private void setLayoutMargin(View view, int pos) {
        // Casts to MarginLayoutParams, which RecyclerView's own LayoutParams extend.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Rows after the first get a 10dp top margin converted to pixels; for position 0 the
        // margin is not written.
        if (pos != 0) {
            layoutParams.topMargin = AppSizeCalUtil.dp2px(mContext, 10.0f);
        }
        view.setLayoutParams(layoutParams);
    }
    public interface OnMedTakeListener {
        /**
         * isTouchSan receives the flag computed in SetTakeType, which is true only for a taken
         * type-2 prescription.
         */
        void onMedTake(boolean isTouchSan, PrescriptionCm cm);
    }

    public interface OnHerbEvaluateClickListener {
        void onclick(PrescriptionCm cm);
    }
}
