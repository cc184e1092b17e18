/*
 * Shows the user's saved addresses in a list fetched with the session token, and lets the user
 * add, edit, delete or make one the default. When it is opened with a non-zero "orderId" extra,
 * tapping a row attaches that address to the order and returns it to the caller. Setup runs once
 * from onResume, which fetches the list and builds the adapter. Each change that succeeds on the
 * server ends by reloading the list through getAddressList, which passes the response to
 * onAddressListGet.
 */
package com.lanrinex.reborn.health;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.AddressBean;
import com.lanrinex.reborn.bean.AddressKey;
import com.lanrinex.reborn.bean.BaseBean;
import com.lanrinex.reborn.presenter.BasePresenter;
import com.lanrinex.reborn.util.DialogTipUtil;
import com.lanrinex.reborn.view.homeFragment.Fragment3rd;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class AddressListActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.btn)
    Button mBtn;
    /**
     * Keeps the setup in onResume to a single run; otherwise it would repeat each time the screen
     * comes back to the front.
     */
    private boolean firstIn = true;

    private BaseQuickAdapter<AddressBean.Address, BaseViewHolder> mAddressAdapter;
    /**
     * Order being given an address. 0, the default when the extra is absent, means the list is
     * only being managed and rows pick nothing.
     */
    private int orderId;

    @Override
    protected void onResume() {
        super.onResume();
        if (firstIn) {
            firstIn = false;
            orderId = getIntent().getIntExtra("orderId", 0);
            // The request starts before the adapter is built, so onAddressListGet depends on
            // mAddressAdapter being assigned by the time the response arrives.
            getAddressList(mAccessSession);
            mRecycler.setLayoutManager(new LinearLayoutManager(this));
            initAdapter();
            // throttleFirst drops extra taps within one second, so a double tap opens one editor;
            // its reply reaches onActivityResult.
            RxView.clicks(mBtn).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    Intent intent = new Intent(AddressListActivity.this, AddressEditActivity.class);
                    startActivityForResult(intent, 1);
                }
            });
        }
    }

    @Override
    protected void init() {
        //do nothing
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int initLayoutResId() {
        return R.layout.activity_address_list;
    }

    /**
     * convert runs each time a row is bound and wires that row's buttons to the item it currently
     * shows.
     */
    private void initAdapter() {
        mAddressAdapter = new BaseQuickAdapter<AddressBean.Address, BaseViewHolder>(R.layout.item_address) {
            @Override
            protected void convert(final BaseViewHolder helper, final AddressBean.Address item) {
                // 姓名
                helper.setText(R.id.tv_name, item.name);
                // 联系电话
                helper.setText(R.id.tv_tel, "+" + item.phone);

                // 国家,中国与非中国的国家信息显示不同
                if (item.country.equals(getString(R.string.app_china))) {
                    // Reached when country equals the localized China name, so country must be
                    // non-null here.
                    helper.setVisible(R.id.ll_china, true);
                    helper.setVisible(R.id.rl_usa, false);
                    helper.setText(R.id.tv_address, item.detail);

                    // Joins the non-empty parts with spaces: province "A", city "B", region "C"
                    // gives "A B C"; with region empty it gives "A B " with a trailing space.
                    StringBuilder sb = new StringBuilder();
                    if (!TextUtils.isEmpty(item.province)) {
                        sb.append(item.province);
                        sb.append(" ");
                    }
                    if (!TextUtils.isEmpty(item.city)) {
                        sb.append(item.city);
                        sb.append(" ");
                    }
                    if (!TextUtils.isEmpty(item.region)) {
                        sb.append(item.region);
                    }
                    helper.setText(R.id.tv_location, sb.toString());

                } else {
                    helper.setVisible(R.id.ll_china, false);
                    helper.setVisible(R.id.rl_usa, true);
                    helper.setText(R.id.tv_address_us_1, item.detail);
                    // An empty region hides the second address line instead of leaving a blank
                    // row.
                    if (TextUtils.isEmpty(item.region)) {
                        helper.setVisible(R.id.tv_address_us_2, false);
                    } else {
                        helper.setVisible(R.id.tv_address_us_2, true);
                        helper.setText(R.id.tv_address_us_2, item.region);
                    }

                    helper.setText(R.id.tv_city_us, item.city);
                    helper.setText(R.id.tv_state_us, item.province);
                    helper.setText(R.id.tv_postcode_us, item.postcode);
                }

                AppCompatCheckBox checkBox = helper.getView(R.id.acb_default);
                // Only isDefault 1 counts as the default; any other value gets the set-as-default
                // label.
                if (item.isDefault == 1) {
                    checkBox.setChecked(true);
                    checkBox.setText(R.string.user_address_default);
                } else {
                    checkBox.setChecked(false);
                    checkBox.setText(R.string.user_set_address_default_1);
                }
                // 编辑
                RxView.clicks(helper.getView(R.id.tv_edit)).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Intent intent = new Intent(AddressListActivity.this, AddressEditActivity.class);
                        // The editor receives this row's address; its RESULT_OK reply reloads the
                        // list.
                        intent.putExtra("address", item);
                        startActivityForResult(intent, 1);
                    }
                });
                // 删除
                RxView.clicks(helper.getView(R.id.ll_delete)).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Deletion happens only after the user confirms in the dialog; the second
                        // listener just dismisses it.
                        DialogTipUtil.show(AddressListActivity.this, true, false, getString(R.string.user_tips_delete_address),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        AddressKey key = new AddressKey();
                                        key.id = String.valueOf(item.id);
                                        key.access_session = mAccessSession;
                                        mRemoteApi.deleteAddress(key)
                                                .compose(RxHttpResponseCompose.<BaseBean>compose())
                                                .subscribe(new ProgressDialogSubscriber<BaseBean>(AddressListActivity.this) {
                                                    @Override
                                                    public void onNext(BaseBean baseBean) {
                                                        super.onNext(baseBean);
                                                        // Posts the removed address on the default EventBus,
                                                        // and flags Fragment3rd for refresh only when the
                                                        // deleted address was the default.
                                                        EventBus.getDefault().post(item);
                                                        if (item.isDefault == 1) {
                                                            Fragment3rd.needToRefresh = true;
                                                        }
                                                        // Reloads from the server instead of removing the
                                                        // row locally, so the list matches the server.
                                                        getAddressList(mAccessSession);
                                                    }
                                                });
                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                    }
                });

                // Same checkbox as above. The current default is made unclickable so it can't be
                // unchecked, and only the other rows get a click handler.
                final AppCompatCheckBox box = helper.getView(R.id.acb_default);
                if (box.isChecked()) {
                    box.setClickable(false);
                } else {
                    RxView.clicks(box).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("access_session", mAccessSession);
                            map.put("id", item.id);
                            map.put("country", item.country);
                            map.put("province", item.province);
                            map.put("city", item.city);
                            map.put("region", item.region);
                            map.put("detail", item.detail);
                            map.put("phone", item.phone);
                            map.put("person", item.name);
                            // Read after the click, when the checkbox has already toggled itself,
                            // so tapping an unchecked box sends 1.
                            map.put("isDefault", box.isChecked() ? 1 : 0);
                            // Type 3 makes editAddress reload the whole list, so every row's
                            // default mark is redrawn from the server; the position is ignored on
                            // that path.
                            editAddress(map, 3, helper.getAdapterPosition());
                        }
                    });
                }

                // Row taps pick an address only when an order id was passed in.
                if (orderId != 0) {
                    // 为订单选择地址后返回
                    RxView.clicks(helper.itemView).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            updateAddress(item);
                        }
                    });
                }

            }
        };
        // The adapter shows this view when the list is empty. -1 and -2 are MATCH_PARENT and
        // WRAP_CONTENT, so the text spans the width and is centred.
        TextView textView = new TextView(this);
        textView.setPadding(10, 20, 10, 20);
        textView.setGravity(Gravity.CENTER);
        textView.setText(getString(R.string.no_address));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        textView.setLayoutParams(layoutParams);
        mAddressAdapter.setEmptyView(textView);
    }

    private void updateAddress(final AddressBean.Address item) {
        item.access_session = mAccessSession;
        // Overwrites the item's own id with orderId and sets type 1 before sending, so the address
        // put in the result carries the order id.
        item.id = orderId;
        item.type = 1;
        mServerApi.updateOrderAddress(item).compose(RxHttpResponseCompose.compose()).subscribe(new ProgressDialogSubscriber<Object>(this) {

            @Override
            public void onNext(Object o) {
                super.onNext(o);
                Intent intent = new Intent();
                intent.putExtra("address", item);
                // On success the address goes back as the "address" extra with RESULT_OK and the
                // screen closes; if onNext never runs, the screen stays open.
                setResult(RESULT_OK, intent);
                finish();
            }
        });

    }

    /**
     * isShowDialog returning true asks the subscriber to show its progress dialog during the
     * request.
     */
    private void getAddressList(String accessSession) {
        mCenterApi.getAddressList(accessSession).compose(RxHttpResponseCompose.<AddressBean>compose()).subscribe(new ProgressDialogSubscriber<AddressBean>(this) {
            @Override
            public void onNext(AddressBean addressBean) {
                super.onNext(addressBean);
                onAddressListGet(addressBean);
            }

            @Override
            public boolean isShowDialog() {
                return true;
            }
        });
    }

    /**
     * Replaces the adapter data and sets the adapter again on each reload.
     */
    private void onAddressListGet(final AddressBean addressBean) {
        List<AddressBean.Address> address = addressBean.getAddress();
        mAddressAdapter.setNewData(address);
        mRecycler.setAdapter(mAddressAdapter);
    }

    /**
     * Returns true at the first entry with isDefault 1; an empty list gives false.
     */
    private boolean hasDefault(List<AddressBean.Address> list) {
        for (AddressBean.Address address : list) {
            if (address.isDefault == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * On success, type 1 notifies a removal at position, type 2 notifies a change there, and any
     * other type reloads the list.
     */
    private void editAddress(final HashMap<String, Object> map, final int type, final int position) {
        mCenterApi.editAddress(map).compose(RxHttpResponseCompose.<BaseBean>compose()).
                subscribe(new ProgressDialogSubscriber<BaseBean>(this) {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        super.onNext(baseBean);
                        if (type == 1) {
                            mAddressAdapter.notifyItemRemoved(position);
                        } else if (type == 2) {
                            mAddressAdapter.notifyItemChanged(position);
                        } else {
                            getAddressList(mAccessSession);
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK reloads the list whatever the request code; a cancelled edit leaves the
        // list as it is.
        if (RESULT_OK == resultCode)
            getAddressList(mAccessSession);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
