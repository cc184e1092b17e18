/*
 * Loads one order by id from the server and shows its status, create and pay times, clinic,
 * delivery block, sub-items and price total. While the order status is 0, it also lets the user
 * choose mail or clinic pickup and pay. The pay path runs as a chain: a tap on the pay button, an
 * optional tip dialog, updateAddress saving the delivery choice, requestPrePay asking the server
 * for WeChat prepay data, then requestWXPay handing that data to the WeChat SDK. The rendered
 * state lives in mOrderDetail, mInquiry, takeType and orderId, and every reload replaces it
 * through getOrderDetail. An OrderEvent on the EventBus and RESULT_OK from the address list both
 * trigger that reload. The activity registers on the EventBus in init and unregisters in
 * onDestroy; the Stripe session objects are released there only if they were created.
 */
package com.lanrinex.reborn.health;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.stripe.android.CustomerSession;
import com.stripe.android.PaymentSession;
import com.stripe.android.PaymentSessionConfig;
import com.stripe.android.PaymentSessionData;
import com.stripe.android.Stripe;
import com.stripe.android.StripeError;
import com.stripe.android.model.ConfirmPaymentIntentParams;
import com.stripe.android.model.Customer;
import com.stripe.android.model.PaymentIntent;
import com.stripe.android.model.StripeIntent;
import com.lanrinex.reborn.App;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.AddressBean;
import com.lanrinex.reborn.bean.IdSessionReq;
import com.lanrinex.reborn.bean.OrderDetail;
import com.lanrinex.reborn.presenter.BasePresenter;
import com.lanrinex.reborn.util.DialogTipUtil;
import com.lanrinex.reborn.util.LogUtil;
import com.lanrinex.reborn.util.ProgressDialogUtil;
import com.lanrinex.reborn.util.QTimeUtil;
import com.lanrinex.reborn.util.StrFormatUtil;
import com.lanrinex.reborn.util.ToastUtil;
import com.lanrinex.reborn.util.callback.CommonCallback_I;
import com.lanrinex.reborn.view.my.stripe.SampleStoreEphemeralKeyProvider;
import com.lanrinex.reborn.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the radio-group listener so that switching between the mail and pickup buttons calls
 * onCheckedChanged, which rewrites takeType and the delivery texts.
 */
public class OrderDetailActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

  /**
   * Stripe customer callback that reaches the activity only through the base class; each callback
   * returns early when getActivity() yields null, so a closed screen is never touched.
   */
  private static final class PaymentIntentCustomerRetrievalListener
      extends CustomerSession.ActivityCustomerRetrievalListener<OrderDetailActivity> {

    private PaymentIntentCustomerRetrievalListener(OrderDetailActivity activity) {
      super(activity);
    }

    @Override
    public void onCustomerRetrieved(@NonNull Customer customer) {
      final OrderDetailActivity activity = getActivity();
      if (activity == null) {
        return;
      }
      // requireNonNull throws if the retrieved customer has no id, rather than passing null on to
      // capturePayment.
      activity.capturePayment(Objects.requireNonNull(customer.getId()));
    }

    @Override
    public void onError(int httpCode, @Nullable String errorMessage, @Nullable StripeError stripeError) {
      final OrderDetailActivity activity = getActivity();
      if (activity == null) {
        return;
      }
      DialogTipUtil.showIKnow(activity, errorMessage);
    }
  }

  @BindView(R.id.tv_order_number)
  TextView mTvOrderNumber;
  @BindView(R.id.tv_order_create_time)
  TextView mTvOrderCreateTime;
  @BindView(R.id.tv_order_pay_time)
  TextView mTvOrderPayTime;
  @BindView(R.id.tv_clinic)
  TextView mTvClinic;
  /**
   * Payment session callback that forwards data changes to the activity's private
   * onPaymentSessionDataChanged and reports errors in a dialog; changes in communicating state are
   * ignored.
   */
  private static final class PaymentSessionListenerImpl extends PaymentSession.ActivityPaymentSessionListener<OrderDetailActivity> {

    private PaymentSessionListenerImpl(OrderDetailActivity activity) {
      super(activity);
    }

    @Override
    public void onError(int errorCode, @NonNull String errorMessage) {
      final OrderDetailActivity listenerActivity = getListenerActivity();
      if (listenerActivity == null) {
        return;
      }
      DialogTipUtil.showIKnow(listenerActivity, errorMessage);
    }

    @Override
    public void onCommunicatingStateChanged(boolean isCommunicating) {
    }

    @Override
    public void onPaymentSessionDataChanged(@NonNull PaymentSessionData data) {
      final OrderDetailActivity listenerActivity = getListenerActivity();
      if (listenerActivity == null) {
        return;
      }
      listenerActivity.onPaymentSessionDataChanged(data);
    }
  }
  @BindView(R.id.recycler)
  RecyclerView mRecycler;
  @BindView(R.id.tv_total)
  TextView mTvTotal;
  @BindView(R.id.tv_see_health_analyze)
  TextView mTvSeeHealthAnalyze;
  @BindView(R.id.tv_received_type)
  TextView mTvReceivedType;
  @BindView(R.id.iv_edit)
  ImageView mIvEdit;
  @BindView(R.id.tv_name)
  TextView mTvName;
  @BindView(R.id.tv_tel)
  TextView mTvTel;
  @BindView(R.id.rl_address_sub)
  RelativeLayout mRlAddressSub;
  @BindView(R.id.tv_address)
  TextView mTvAddress;
  @BindView(R.id.rl_address)
  RelativeLayout mRlAddress;
  @BindView(R.id.tv_pay)
  TextView mTvPay;
  @BindView(R.id.rb_post)
  RadioButton mRbPost;
  @BindView(R.id.rb_invite)
  RadioButton mRbInvite;
  @BindView(R.id.rg_order)
  RadioGroup mRgOrder;

  /**
   * Prepay data from the last requestPrePay that returned a non-null data field; requestWXPay
   * reads every one of its fields.
   */
  private WXPayResponse mWXPayResponse;

  private PaymentSession mPaymentSession;

  private SampleStoreEphemeralKeyProvider mEphemeralKeyProvider;

  private Stripe mStripe;

  /**
   * Labels indexed directly by the sub-order status, so any status the server sends must be a
   * valid index into R.array.order_status.
   */
  private String[] orderStatus;
  private OrderDetail mOrderDetail;
  private OrderDetail.OrderSub mInquiry;
  /**
   * 1 means mail and 2 means clinic pickup. It is overwritten from the server on each load and
   * then by the radio group, and updateAddress reads it when the user pays.
   */
  private int takeType = 1;
  public static final int REQUEST_ADDRESS = 1;
  public static final int REQUEST_COUPON = 2;
  public static final int REQUEST_PAY = 3;
  /**
   * Defaults to 0 when the starting intent has no "orderId" extra; onOrderEvent can later switch
   * it to another order.
   */
  private int orderId;
  private boolean isInit = true;
  private boolean isFromConsultation;
  private boolean afterPaid;
  /**
   * Set when the Stripe payment session reports a chosen payment method, and later paired with a
   * client secret in onStripeIntentClientSecretResponse.
   */
  private String paymentMethodId;

  @BindView(R.id.tv_order_status)
  TextView mtvOrderStatus;

  @Override
  protected int initLayoutResId() {
    return R.layout.activity_order_detail;
  }

  @Override
  protected void init() {
    // EventBus rejects a second registration of the same subscriber, so the check keeps a repeated
    // init from failing.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    isFromConsultation = getIntent().getBooleanExtra("isFromConsultation", false);
    orderId = getIntent().getIntExtra("orderId", 0);
    orderStatus = getResources().getStringArray(R.array.order_status);
    getOrderDetail(orderId);
  }

  /**
   * The parameter shadows the orderId field, so onOrderEvent can load a different order. A null
   * body shows a toast and leaves the previously shown data as it was.
   */
  private void getOrderDetail(int orderId) {
    mServerApi.getOrderDetail(mAccessSession, orderId)
        .compose(RxHttpResponseCompose.compose())
        .subscribe(new ProgressDialogSubscriber<OrderDetail>(this) {

          @Override
          public void onNext(OrderDetail orderDetail) {
            super.onNext(orderDetail);
            if (orderDetail != null) {
              mOrderDetail = orderDetail;
              // mInquiry is taken from the same response as mOrderDetail so both always describe
              // one order; every setter below reads the pair.
              mInquiry = orderDetail.inquiry;
              onOrderDetailGet();
            } else {
              ToastUtil.show(getString(R.string.order_error));
            }
          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);
          }
        });
  }

  private void onOrderDetailGet() {
    // Order matters here. setOrderData checks a radio button, which fires onCheckedChanged and
    // writes the delivery texts, and setAddressData then overwrites them. For a mail order with no
    // address, setAddressData writes nothing, so the empty prefixes from onCheckedChanged stay on
    // screen.
    setOrderData();
    setAddressData();
    setOrderSubData();
    // When afterPaid is true, the success dialog appears after the reload, and dismissing it
    // closes the screen.
    if (afterPaid) {
      DialogTipUtil.showIKnow(this, App.instance.getString(R.string.order_pay_success), new CommonCallback_I() {
        @Override
        public void onSuccess(String response) {
          finish();
        }
      });
    }
  }

  private void setOrderData() {
    takeType = mOrderDetail.take_type;

    mtvOrderStatus.setText(orderStatus[mInquiry.status]);

    mTvOrderNumber.setText(getString(R.string.order_number_prefix) + " " + mInquiry.id);
    mTvOrderCreateTime.setText(getString(R.string.order_make_time_prefix) + " " + QTimeUtil.toYMDHMString(mInquiry.create_time));
    // Status 0 is the only state in which the pay button is enabled and the delivery choice can be
    // changed.
    if (mInquiry.status == 0) {
      mTvPay.setEnabled(true);
      mTvPay.setText(getString(R.string.order_pay));

      mTvReceivedType.setVisibility(View.GONE);

      mRgOrder.setVisibility(View.VISIBLE);
      // The listener is set before clearCheck, so clearCheck calls onCheckedChanged with -1, which
      // matches no case. Because of that clear, the setChecked that follows fires the listener
      // even when a reload checks the same button again.
      mRgOrder.setOnCheckedChangeListener(this);
      mRgOrder.clearCheck();

      initClick();
      // Any take_type other than 1 selects the pickup button.
      if (mOrderDetail.take_type == 1) {
        mRbPost.setChecked(true);
      } else {
        mRbInvite.setChecked(true);
      }

    } else {

      mTvReceivedType.setText(
          mOrderDetail.take_type == 1 ? R.string.order_consignee_mode_1 : R.string.order_consignee_mode_2); // 收货方式：1-邮寄，2-自取，诊所领取
      mTvReceivedType.setVisibility(View.VISIBLE);

      mRgOrder.setVisibility(View.GONE);
      mTvPay.setEnabled(false);
      // A paid or closed order shows its status label on the disabled pay button instead of the
      // pay text.
      mTvPay.setText(orderStatus[mInquiry.status]);
    }

    // The pay-time line is shown only when the order carries payment_info.
    if (mOrderDetail.payment_info != null) {
      mTvOrderPayTime.setVisibility(View.VISIBLE);
      mTvOrderPayTime.setText(getString(R.string.order_create_pay_prefix) + " " + QTimeUtil.toYMDHMString(mOrderDetail.payment_info.create_time));
    } else {
      mTvOrderPayTime.setVisibility(View.GONE);

    }

    if (mOrderDetail.clinic != null) {
      mTvClinic.setText(mOrderDetail.clinic.full_name);
    }
  }

  private void setAddressData() {
    // The delivery block depends only on prescription being non-null; an empty prescription list
    // still shows it.
    if (mOrderDetail.prescription == null) {
      mRlAddress.setVisibility(View.GONE);
    } else {
      mRlAddress.setVisibility(View.VISIBLE);

      if (mInquiry.status == 0) {
        mIvEdit.setVisibility(View.VISIBLE);

        // Throttling drops taps within one second of the first, so the address list opens once per
        // burst; a RESULT_OK from it reloads the order in onActivityResult.
        RxView.clicks(mRlAddressSub)
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(new Consumer<Object>() {
              @Override
              public void accept(Object o) throws Exception {
                Intent intent = new Intent(OrderDetailActivity.this, AddressListActivity.class);
                intent.putExtra("orderId", orderId);
                startActivityForResult(intent, REQUEST_ADDRESS);
              }
            });

        if (mOrderDetail.take_type == 1) {
          mIvEdit.setVisibility(View.VISIBLE);

          if (mOrderDetail.address != null) {
            mTvName.setText(getString(R.string.order_consignee_prefix) + " " + mOrderDetail.address.name);
            mTvTel.setText(getString(R.string.order_consignee_tel_prefix) + " +" + mOrderDetail.address.phone);
            // SplicingAddress reads mOrderDetail.address without its own check, so it is called
            // only inside the non-null branch.
            StringBuffer buffer = SplicingAddress();
            mTvAddress.setText(buffer);
          }
        } else {
          mIvEdit.setVisibility(View.GONE);
          mTvName.setText(getString(R.string.order_clinic_name_prefix) + " " + mOrderDetail.clinic.full_name);
        }
      } else {
        mIvEdit.setVisibility(View.GONE);
        // For a paid mail order this branch expects the server to have sent an address, since its
        // fields are read without a null check.
        if (mOrderDetail.take_type == 1) {

          mTvName.setText(getString(R.string.order_consignee_prefix) + " " + mOrderDetail.address.name);
          mTvTel.setText(getString(R.string.order_consignee_tel_prefix) + " +" + mOrderDetail.address.phone);
          StringBuffer buffer = SplicingAddress();
          mTvAddress.setText(buffer);
        } else {
          mTvName.setText(getString(R.string.order_clinic_name_prefix) + " " + mOrderDetail.clinic.full_name);
        }
      }
    }
  }

  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId) {
    switch (checkedId) {
      case R.id.rb_post:
        takeType = 1;
        mIvEdit.setVisibility(View.VISIBLE);
        // With no saved address, only the bare prefixes are shown; paying then opens the address
        // list from updateAddress.
        if (mOrderDetail.address == null) {
          mTvName.setText(getString(R.string.order_consignee_prefix));
          mTvTel.setText(getString(R.string.order_consignee_tel_prefix));
          mTvAddress.setText(getString(R.string.order_consignee_aaddress_prefix));
        } else {
          mTvName.setText(getString(R.string.order_consignee_prefix) + " " + mOrderDetail.address.name);
          mTvTel.setText(getString(R.string.order_consignee_tel_prefix) + " +" + mOrderDetail.address.phone);
          StringBuffer buffer = SplicingAddress();
          mTvAddress.setText(buffer);
        }
        mRlAddressSub.setEnabled(true);
        break;
      case R.id.rb_invite:
        mIvEdit.setVisibility(View.GONE);
        // Reads the clinic name directly, so this case expects mOrderDetail.clinic to be present.
        mTvName.setText(getString(R.string.order_clinic_name_prefix) + " " + mOrderDetail.clinic.full_name);
        mTvTel.setText("");
        mTvAddress.setText("");
        takeType = 2;
        mRlAddressSub.setEnabled(false);
        break;
    }
  }

  private void setOrderSubData() {

    // Rows are listed as the inquiry first, then prescriptions, then acupuncture items; null or
    // empty lists add nothing.
    List<OrderDetail.OrderSub> subs = new ArrayList<>();
    if (mInquiry != null) {
      subs.add(mInquiry);
    }
    if (mOrderDetail.prescription != null && !mOrderDetail.prescription.isEmpty()) {
      subs.addAll(mOrderDetail.prescription);
    }
    if (mOrderDetail.acupuncture != null && !mOrderDetail.acupuncture.isEmpty()) {
      subs.addAll(mOrderDetail.acupuncture);
    }

    // A new adapter is built on each reload, so the list always matches the latest response.
    OrderMedAdapter orderMedAdapter = new OrderMedAdapter(this);
    orderMedAdapter.showSubOrderStatus(true);
    orderMedAdapter.setNewData(subs);
    mRecycler.setLayoutManager(new LinearLayoutManager(this));
    mRecycler.setAdapter(orderMedAdapter);
    mRecycler.setNestedScrollingEnabled(false);
    mRecycler.setFocusableInTouchMode(false);

    // Prices are summed as integers and divided by 100 for display. For example, items of 1500 and
    // 250 add up to 1750, which becomes 17.5 before StrFormatUtil.getFloat2 formats it behind the
    // ¥ sign.
    int total = 0;
    for (OrderDetail.OrderSub sub : subs) {
      total += sub.price;
    }
    mTvTotal.setText("\u00a5" + StrFormatUtil.getFloat2(((float) total) / 100));

  }

  private void initClick() {

    // Throttled to the first tap per second, so a double tap does not start two payment chains.
    RxView.clicks(mTvPay)
        .throttleFirst(1, TimeUnit.SECONDS)
        .subscribe(new Consumer<Object>() {
          @Override
          public void accept(Object o) throws Exception {
            // Orders with a prescription first show a tip dialog, and confirming it saves the
            // delivery choice through updateAddress before prepay. Orders without a prescription
            // go straight to prepay.
            if (mOrderDetail.prescription != null) {
              String msg = getString(R.string.order_pay_tips);
              SpannableString s = new SpannableString(msg);
              // Colours characters 9 through 14 of the tip text, so the string resource must be at
              // least 15 characters long or setSpan throws.
              s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(OrderDetailActivity.this, R.color.green)), 9, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
              DialogTipUtil.showIKnowCancelable(OrderDetailActivity.this, s, new CommonCallback_I() {
                @Override
                public void onSuccess(String response) {
                  updateAddress();
                }
              });
            } else {
              requestPrePay();
            }
          }
        });
  }

  private void requestPrePay() {
    // The server identifies the order to prepay from the session and the id alone.
    IdSessionReq idSessionReq = new IdSessionReq();
    idSessionReq.access_session = mAccessSession;
    idSessionReq.id = orderId;
    mServerApi.requestWXOrder(idSessionReq)
        .compose(RxHttpResponseCompose.compose())
        .subscribe(new ProgressDialogSubscriber<WXPayResponseBean>(this) {
          @Override
          public void onNext(WXPayResponseBean wxPayResponseBean) {
            super.onNext(wxPayResponseBean);
            // This activity is itself subscribed to OrderEvent, so the posted event also reaches
            // onOrderEvent. When the screen was opened from a consultation, it then closes with
            // RESULT_OK.
            if (wxPayResponseBean.data == null) {
              // 无需微信支付，通知订单更新并刷新订单详情
              EventBus.getDefault().post(new OrderEvent());
              getOrderDetail(orderId);
            } else {
              mWXPayResponse = wxPayResponseBean.data;
              requestWXPay();
            }
          }
        });
  }

  private IWXAPI api;


  private void requestWXPay() {
    // The app id from the server is stored in a static field of WXPayEntryActivity, so every later
    // reader of that field sees the id of the latest payment.
    WXPayEntryActivity.WXPAY_AppID = mWXPayResponse.appid;
    api = WXAPIFactory.createWXAPI(this, WXPayEntryActivity.WXPAY_AppID);
    // When WeChat is not installed, only a toast is shown and no payment request is sent.
    if (!api.isWXAppInstalled()) {
      Toast.makeText(mApp, "请安装微信以使用微信支付", Toast.LENGTH_SHORT).show();
    } else {
      // registerApp runs before sendReq so the SDK knows the app id. The PayReq fields are copied
      // one for one from the server response, including its sign.
      api.registerApp(WXPayEntryActivity.WXPAY_AppID);
      PayReq request = new PayReq();
      request.appId = mWXPayResponse.appid;
      request.partnerId = mWXPayResponse.partnerid;
      request.prepayId = mWXPayResponse.prepay_id;
      request.packageValue = mWXPayResponse.pack;
      request.nonceStr = mWXPayResponse.noncestr;
      request.timeStamp = mWXPayResponse.timestamp;
      request.sign = mWXPayResponse.sign;
      api.sendReq(request);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only RESULT_OK from the address list or coupon screens reloads the order; any other result
    // leaves the screen as it is.
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        case REQUEST_ADDRESS:
        case REQUEST_COUPON:
          getOrderDetail(orderId);
          break;
      }
    }
  }

  /**
   * Runs on the main thread because every branch either updates views through a reload or finishes
   * the activity.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onOrderEvent(OrderEvent orderEvent) {
    Log.w("OrderDetailActivity", "onOrderEvent");

    if (isFromConsultation) {
      // 来自问诊，返回结果并关闭页面
      setResult(RESULT_OK);
      finish();
    } else {
      // The request is made with the new id directly; orderId is updated right after it, so later
      // reloads, address edits and payments also use the new order.
      if (orderEvent.id == -1) {
        // 只刷新订单
        getOrderDetail(orderId);
      } else if (orderEvent.id > 0) {
        // 刷新订单，并进入新订单
        getOrderDetail(orderEvent.id);
        orderId = orderEvent.id;
      } else {
        // 刷新当前订单
        LogUtil.w("OrderDetailActivity", "getOrderDetail");
        getOrderDetail(orderId);
      }
    }
  }


  @Override
  protected BasePresenter initPresenter() {
    return null;
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
    // The Stripe objects exist only after setupCustomerSession or setupPaymentSession has run,
    // hence the null checks.
    if (mEphemeralKeyProvider != null) {
      mEphemeralKeyProvider.destroy();
    }
    if (mPaymentSession != null) {
      mPaymentSession.onDestroy();
    }
  }

  private void updateAddress() {
    AddressBean.Address address;
    // Mail reuses the loaded address object and changes it in place: id carries the order id, and
    // order_id is cleared. When mOrderDetail.address is null, the address list opens instead. Any take
    // type other than 1 sends a fresh pickup address of type 2.
    if (takeType == 1) {
      if (mOrderDetail.address == null) {
        Intent intent = new Intent(this, AddressListActivity.class);
        intent.putExtra("orderId", orderId);
        startActivityForResult(intent, REQUEST_ADDRESS);
        return;
      }
      address = mOrderDetail.address;
      address.access_session = mAccessSession;
      address.id = orderId;
      address.order_id = null;
      address.type = 1;
    } else {
      address = new AddressBean.Address();
      address.access_session = mAccessSession;
      address.id = orderId;
      address.type = 2;
    }
    // The prepay request starts only after the address update succeeds, so the server always has
    // the chosen delivery mode before payment.
    mServerApi.updateOrderAddress(address)
        .compose(RxHttpResponseCompose.compose())
        .subscribe(new ProgressDialogSubscriber<Object>(this) {
          @Override
          public void onNext(Object o) {
            super.onNext(o);
            requestPrePay();
          }
        });
  }

  /**
   * Builds a single display line from mOrderDetail.address and returns an empty buffer when the
   * country is empty. A country equal to the app_china string gives province, city, region and
   * detail separated by spaces. Any other country gives detail, region, city, province and
   * postcode. For example, detail D, city C and postcode P with the other parts empty yield the
   * prefix followed by "D, C, P".
   */
  private StringBuffer SplicingAddress() {
    StringBuffer buffer = new StringBuffer();
    if (!TextUtils.isEmpty(mOrderDetail.address.country)) {
      buffer.append(getString(R.string.order_consignee_aaddress_prefix) + " ");
      if (mOrderDetail.address.country.equals(getString(R.string.app_china))) {
        if (!TextUtils.isEmpty(mOrderDetail.address.province)) {
          buffer.append(mOrderDetail.address.province);
          buffer.append(" ");
        }
        if (!TextUtils.isEmpty(mOrderDetail.address.city)) {
          buffer.append(mOrderDetail.address.city);
          buffer.append(" ");
        }
        if (!TextUtils.isEmpty(mOrderDetail.address.region)) {
          buffer.append(mOrderDetail.address.region);
          buffer.append(" ");
        }
        if (!TextUtils.isEmpty(mOrderDetail.address.detail)) {
          buffer.append(mOrderDetail.address.detail);
        }
      } else {
        if (!TextUtils.isEmpty(mOrderDetail.address.detail)) {
          buffer.append(mOrderDetail.address.detail);
          buffer.append(", ");
        }
        if (!TextUtils.isEmpty(mOrderDetail.address.region)) {
          buffer.append(mOrderDetail.address.region);
          buffer.append(", ");
        }
        if (!TextUtils.isEmpty(mOrderDetail.address.city)) {
          buffer.append(mOrderDetail.address.city);
          buffer.append(", ");
        }
        if (!TextUtils.isEmpty(mOrderDetail.address.province)) {
          buffer.append(mOrderDetail.address.province);
          buffer.append(" ");
        }
        if (!TextUtils.isEmpty(mOrderDetail.address.postcode)) {
          buffer.append(mOrderDetail.address.postcode);
        }
      }
    }
    return buffer;
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onAddressDelete(AddressBean.Address address) {
    LogUtil.w("OrderDetailActivity", "address:" + address);
    LogUtil.w("OrderDetailActivity", "mOrderDetail.address:" + mOrderDetail.address);
    equalDeleteAddress(address);
  }

  private void setupCustomerSession() {
    // The key provider reports through ProgressListenerImpl, which re-enables the pay button once
    // a key response arrives without an error.
    mEphemeralKeyProvider = new SampleStoreEphemeralKeyProvider(this, new ProgressListenerImpl(mTvPay, this));
    CustomerSession.initCustomerSession(this, mEphemeralKeyProvider);
  }

  private void setupPaymentSession() {
    // Uses the default session configuration; the only data change it acts on is a chosen payment
    // method.
    mPaymentSession = new PaymentSession(this);
    mPaymentSession.init(
        new PaymentSessionListenerImpl(this),
        new PaymentSessionConfig.Builder().build()
    );
  }

  private boolean equalDeleteAddress(AddressBean.Address address) {
    return false;
  }

  private void onPaymentSessionDataChanged(@NonNull PaymentSessionData data) {
    // Acts only once a payment method is chosen. It stores the method id and shows the paying
    // progress, then fetches the customer, whose id the retrieval listener passes to
    // capturePayment.
    if (data.getPaymentMethod() != null) {
      Log.i("PaymentActivity", "data.getPaymentMethod().id:" + data.getPaymentMethod().id);
      paymentMethodId = data.getPaymentMethod().id;
      ProgressDialogUtil.show(this, getString(R.string.order_paying));
      CustomerSession.getInstance().retrieveCurrentCustomer(new PaymentIntentCustomerRetrievalListener(this));
    }
  }

  private void processStripeIntent(@NonNull StripeIntent stripeIntent) {
    LogUtil.w("PaymentActivity", "stripeIntent.getStatus():" + stripeIntent.getStatus());
    LogUtil.w("PaymentActivity", "stripeIntent.requiresAction():" + stripeIntent.requiresAction());
    LogUtil.w("PaymentActivity", "stripeIntent.requiresConfirmation():" + stripeIntent.requiresConfirmation());
    LogUtil.w("PaymentActivity", "stripeIntent.getId():" + stripeIntent.getId());

    // A succeeded PaymentIntent goes on to finishPayment, while a succeeded intent of any other
    // type does nothing. Every other status closes the progress dialog and shows that status.
    if (stripeIntent.getStatus() == StripeIntent.Status.Succeeded) {
      if (stripeIntent instanceof PaymentIntent) {
        finishPayment();
      }
    } else {
      ProgressDialogUtil.close();
      DialogTipUtil.showIKnow(this, "Unhandled Payment Intent Status: " + Objects.requireNonNull(stripeIntent.getStatus()).toString());
    }
  }

  private void onStripeIntentClientSecretResponse(String clientSecret) {
    // Needs paymentMethodId from onPaymentSessionDataChanged and an initialized mStripe before it
    // is called.
    ConfirmPaymentIntentParams params = ConfirmPaymentIntentParams.createWithPaymentMethodId(paymentMethodId, clientSecret);
    mStripe.confirmPayment(this, params);
  }

  private void capturePayment(String customerId) {
  }

  private void finishPayment() {
  }

  /**
   * Holds the activity through a weak reference so a pending key request does not keep a closed
   * screen alive. A response beginning with "Error: " is shown in a dialog, and any other response
   * re-enables the button.
   */
  private static final class ProgressListenerImpl implements SampleStoreEphemeralKeyProvider.ProgressListener {
    @Nullable
    private TextView mTextView;
    @NonNull
    private final WeakReference<Activity> mActivityRef;

    private ProgressListenerImpl(@Nullable TextView textView, Activity activity) {
      mActivityRef = new WeakReference<>(activity);
      mTextView = textView;
    }

    @Override
    public void onStringResponse(@NonNull String string) {
      final Activity activity = mActivityRef.get();
      if (activity == null) {
        return;
      }
      if (mTextView == null) {
        return;
      }
      if (string.startsWith("Error: ")) {
        DialogTipUtil.showIKnow(activity, string);
        return;
      }
      mTextView.setEnabled(true);
    }
  }
}
