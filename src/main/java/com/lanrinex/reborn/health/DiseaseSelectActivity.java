/*
 * Lets the user pick one disease, either from a hot-disease header or from the grouped list in
 * DiseaseListFragment, and returns it to the caller with RESULT_OK. A nonzero doctorId extra marks
 * the doctor path, which skips the header. Both pick sources copy the chosen id and name into
 * mBean and switch the bottom label between the choose and complete texts. Each source also clears
 * the other's highlight, so only one pick is shown. The confirm tap finishes only when mBean is
 * set.
 */
package com.lanrinex.reborn.health;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.library.AutoFlowLayout;
import com.jakewharton.rxbinding2.view.RxView;
import com.lanrinex.reborn.App;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.DiseaseKindBean;
import com.lanrinex.reborn.presenter.BasePresenter;
import com.lanrinex.reborn.util.AppUtil;
import com.lanrinex.reborn.util.ToastUtil;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class DiseaseSelectActivity extends BaseActivity{
    /**
     * Hot-disease kinds from the header request; set only once onDiseaseGet runs.
     */
    private List<DiseaseKindBean.DiseaseKind> mDiseaseKinds;
    /**
     * Bottom label that also acts as the confirm button; its text flips between the choose and
     * complete strings as the pick changes.
     */
    @BindView(R.id.tv_select)TextView mTvSelect;
    private DiseaseListFragment mDiseaseListFragment;
    AutoFlowLayout mFlowLayout;
    /**
     * Current pick, or null for none. It is a separate object filled with an id and name, so
     * clearing isSelected flags in the list leaves it unchanged. Hot picks store the kind's id and
     * name here too.
     */
    private DiseaseKindBean.DiseaseKind.ChildListBean mBean;
    private int colorSelect;
    private int colorUnSelect;
    /**
     * True when a nonzero doctorId extra was passed; then no header is requested and mFlowLayout
     * stays null.
     */
    private boolean isFromDoctor;
    @Override
    protected int initLayoutResId() {
        return R.layout.activity_disease_list;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void init() {
        colorSelect = ContextCompat.getColor(App.instance, R.color.green);
        colorUnSelect = ContextCompat.getColor(App.instance, R.color.black);
        if (mDiseaseListFragment == null){
            mDiseaseListFragment = new DiseaseListFragment();
        }
        // A missing extra reads as 0, which is the not-from-doctor case.
        long id = getIntent().getLongExtra("doctorId", 0);
        isFromDoctor = (id != 0);
        Log.w("DiseaseSelectActivity", "doctorId:" + id);
        Bundle args = new Bundle();
        // Arguments must be set before the transaction below attaches the fragment.
        args.putBoolean("isSelect", true);
        args.putLong("doctorId", id);
        mDiseaseListFragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().add(R.id.frame, mDiseaseListFragment).commit();
        // Only the non-doctor path has the hot-disease header. Its list listener is installed again
        // in onDiseaseGet after the header exists. Both paths install it once the fragment's adapter
        // is created, so list picks work even without the header.
        if (!isFromDoctor){
            getHotDisease();
            // Registers a refresh callback with an empty body, so a refresh does nothing in this
            // activity.
            mDiseaseListFragment.setOnRefreshListener(new DiseaseListFragment.OnRefreshListener() {
                @Override
                public void onRefresh() {
                }
            });
        }
        mDiseaseListFragment.setOnAdapterInitListener(new DiseaseListFragment.OnAdapterInitListener() {
            @Override
            public void onAdapterInit() {
                setDiseaseFragmentSelectListener();
            }
        });
        // throttleFirst lets one tap through per second, so a fast double tap does not run this
        // twice.
        RxView.clicks(mTvSelect).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (mBean == null){
                    ToastUtil.show(getString(R.string.consultation_choose_disease));
                }else{
                    Intent intent = new Intent();
                    // The caller reads the pick from the "disease" extra.
                    intent.putExtra("disease", mBean);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    private void getHotDisease(){
        // The response passes through RxHttpResponseCompose; onNext runs the base subscriber's
        // handling first and then hands the bean to onDiseaseGet.
        mAPIService.getDiseaseList(mAccessSession, AppUtil.getLanguage(), 0, 10, 0, null, null)
                .compose(RxHttpResponseCompose.<DiseaseKindBean>compose())
                .subscribe(new ProgressDialogSubscriber<DiseaseKindBean>(this) {
                    @Override
                    public void onNext(DiseaseKindBean bean) {
                        super.onNext(bean);
                        onDiseaseGet(bean);
                    }
                });
    }
    private void onDiseaseGet(DiseaseKindBean bean){
        // Reuses the list's row layout so the header looks like a disease group, with the hot
        // title and a red tips bar. It is inflated against the fragment's RecyclerView for layout
        // params but not attached until addHeader.
        View view = LayoutInflater.from(this).inflate(R.layout.item_disease_select, mDiseaseListFragment.getRecyclerView(), false);
        TextView tvTitle = (TextView)view.findViewById(R.id.tv_title);
        tvTitle.setText(R.string.consultation_hot);
        ((TextView)view.findViewById(R.id.tv_tips)).setBackgroundColor(ContextCompat.getColor(this, R.color.red));
        mFlowLayout = (AutoFlowLayout)view.findViewById(R.id.afl);
        mDiseaseKinds = bean.data;
        if (mDiseaseKinds != null && mDiseaseKinds.size() > 0){
            for (final DiseaseKindBean.DiseaseKind kind : mDiseaseKinds) {
                FrameLayout flKind = (FrameLayout) LayoutInflater.from(this).inflate(R.layout.item_doctor_field, mFlowLayout, false);
                final TextView textView = (TextView)flKind.findViewById(R.id.tv_field);
                textView.setText(kind.name);
                // The name is also stored as the tag. reSetHotSelect(String) matches chips by this
                // tag, so every chip carrying the same name keeps its selected state.
                textView.setTag(kind.name);
                mFlowLayout.addView(flKind);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Example: chip A is selected and the user taps B. B is marked selected,
                        // resetAllSelect with B's name paints every chip black, unselects A and
                        // clears all list flags. Then B is painted green and mBean takes B's kind
                        // id and name.
                        if (textView.isSelected()) {
                            textView.setSelected(false);
                            // The chip is already unselected here, so the reset just repaints all
                            // chips black and clears the list flags.
                            resetAllSelect(textView.getText().toString());
                            mTvSelect.setText(R.string.consultation_choose_disease);
                            mBean = null;
                        } else {
                            textView.setSelected(true);
                            resetAllSelect(textView.getText().toString());
                            textView.setTextColor(colorSelect);
                            // mBean is reused when present, so its id and name are overwritten in
                            // place.
                            if (mBean == null) mBean = new DiseaseKindBean.DiseaseKind.ChildListBean();
                            mBean.id = kind.id;
                            mBean.name = kind.name;
                            mTvSelect.setText(R.string.consultation_choose_complete);
                        }
                    }
                });
            }
        }
        // The header is added even when the response has no kinds, which leaves an empty hot
        // group.
        mDiseaseListFragment.addHeader(view);
        setDiseaseFragmentSelectListener();
    }
    /**
     * Casts the fragment's adapter to DiseaseSelectAdapter, so the adapter must already exist.
     * That is why this runs from the adapter-init callback and again after the header is added.
     */
    private void setDiseaseFragmentSelectListener(){
        ((DiseaseSelectAdapter)mDiseaseListFragment.getAdapter()).setOnDiseaseSelectListener(new DiseaseSelectAdapter.OnDiseaseSelectListener() {
            @Override
            public void onSelect(DiseaseKindBean.DiseaseKind.ChildListBean bean) {
                // mFlowLayout exists only in the non-doctor path once the header is built, so the
                // hot reset must be skipped otherwise.
                if (!isFromDoctor && mFlowLayout != null) reSetHotSelect();
                // The adapter passes null when the already-selected child is tapped, so the pick
                // is cleared.
                if (bean == null) {
                    mTvSelect.setText(R.string.consultation_choose_disease);
                    mBean = null;
                } else if (mBean == null) {
                    // Copies the fields instead of keeping the adapter's bean, so later flag
                    // changes on that object do not touch the pick.
                    mBean = new DiseaseKindBean.DiseaseKind.ChildListBean();
                    mBean.id = bean.id;
                    mBean.name = bean.name;
                    mTvSelect.setText(R.string.consultation_choose_complete);
                } else {
                    mBean.id = bean.id;
                    mBean.name = bean.name;
                    mTvSelect.setText(R.string.consultation_choose_complete);
                }
            }
        });
    }
    /**
     * Clears every hot chip and every list child, then redraws the list. It needs mFlowLayout,
     * which is set only by onDiseaseGet.
     */
    private void resetAllSelect(){
        reSetHotSelect();
        // Assumes the adapter data is a list of DiseaseKind.
        for (DiseaseKindBean.DiseaseKind kind :(List<DiseaseKindBean.DiseaseKind>)mDiseaseListFragment.getAdapter().getData()) {
            if (kind.childList == null) continue;
            for (DiseaseKindBean.DiseaseKind.ChildListBean b:kind.childList) {
                b.isSelected = false;
            }
        }
        // A full refresh makes the adapter rebind, which repaints child colors from the cleared
        // flags.
        mDiseaseListFragment.getAdapter().notifyDataSetChanged();
    }
    /**
     * Same as resetAllSelect() except that hot chips tagged with name keep their selected flag;
     * hot chip taps use this.
     */
    private void resetAllSelect(String name) {
        reSetHotSelect(name);
        for (DiseaseKindBean.DiseaseKind kind :(List<DiseaseKindBean.DiseaseKind>)mDiseaseListFragment.getAdapter().getData()) {
             if (kind.childList == null) continue;
             for (DiseaseKindBean.DiseaseKind.ChildListBean b : kind.childList) {
                 b.isSelected = false;
             }
         }
         mDiseaseListFragment.getAdapter().notifyDataSetChanged();
    }
    private void reSetHotSelect(){
        int count = mFlowLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            // Each flow child is the FrameLayout from item_doctor_field, with the chip TextView as
            // its first child; a different layout would break this cast.
            TextView textView = (TextView) ((FrameLayout)mFlowLayout.getChildAt(i)).getChildAt(0);
            textView.setTextColor(colorUnSelect);
            textView.setSelected(false);
        }
    }
    private void reSetHotSelect(String name){
        int count = mFlowLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            TextView textView = (TextView) ((FrameLayout)mFlowLayout.getChildAt(i)).getChildAt(0);
            // Every chip is repainted black, including the kept one, so the caller paints the
            // chosen chip green afterwards.
            textView.setTextColor(colorUnSelect);
            if (!textView.getTag().equals(name)){
                textView.setSelected(false);
            };
        }
    }
}
