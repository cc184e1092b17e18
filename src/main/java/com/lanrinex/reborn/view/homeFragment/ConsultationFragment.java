/*
 * Shows the consultation home tab: a pull-to-refresh page with a grid of disease entries, a
 * horizontal row of recommended doctors, three fixed treatment plan cards, assistant contact
 * dialogs and a plan bar for users in telehealth. The fragment asks ConsultationMainPresenter for
 * data in onLazyLoad, init and refreshData. The presenter answers through the ConsultationView
 * callbacks, which fill the adapters, toggle views or start activities. The isOnPaused flag is set
 * in onStop and cleared when the doctor list arrives, so onResume reloads only after the page was
 * stopped. Login state from UserInfoUtil decides whether the home query runs and whether the start
 * button checks the user's archive or opens login.
 */
package com.lanrinex.reborn.view.homeFragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.lanrinex.reborn.App;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.DoctorBean;
import com.lanrinex.reborn.bean.PlanBean;
import com.lanrinex.reborn.event.LoginResultEvent;
import com.lanrinex.reborn.health.Banner;
import com.lanrinex.reborn.health.BaseLazyFragment;
import com.lanrinex.reborn.health.BlockSwipeRefreshLayout;
import com.lanrinex.reborn.health.DiseaseDetailActivity;
import com.lanrinex.reborn.health.DiseaseListActivity;
import com.lanrinex.reborn.health.DoctorDetailActivity;
import com.lanrinex.reborn.health.FillInDiseaseInfoActivity;
import com.lanrinex.reborn.health.GlideRoundTransform;
import com.lanrinex.reborn.health.GridSpacingItemDecoration;
import com.lanrinex.reborn.health.PlanActivity;
import com.lanrinex.reborn.health.SpecialTreat;
import com.lanrinex.reborn.health.SupplyUserInfoActivity;
import com.lanrinex.reborn.health.UploadFileBiz;
import com.lanrinex.reborn.model.ConsultationModel;
import com.lanrinex.reborn.net.resp.GetUserInfoResp;
import com.lanrinex.reborn.net.resp.HomeQueryResp;
import com.lanrinex.reborn.presenter.BasePresenter;
import com.lanrinex.reborn.presenter.ConsultationMainPresenter;
import com.lanrinex.reborn.push.engine.Time4App;
import com.lanrinex.reborn.ui.view.ConsultationView;
import com.lanrinex.reborn.util.AppSizeCalUtil;
import com.lanrinex.reborn.util.LogUtil;
import com.lanrinex.reborn.util.UserInfoUtil;
import com.lanrinex.reborn.view.login.LoginActivity;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页--图文诊疗
 */
public class ConsultationFragment extends BaseLazyFragment<ConsultationMainPresenter> implements ConsultationView {
    @BindView(R.id.btn_start)
    Button btnStart;
    @BindView(R.id.recycler_ill)
    RecyclerView recyclerIll;
    @BindView(R.id.recycler_doctor)
    RecyclerView recyclerDoctor;
    @BindView(R.id.ll_doctor)
    LinearLayout llDoctor;
    @BindView(R.id.ll_disease)
    LinearLayout llDisease;
    @BindView(R.id.recycler_special)
    RecyclerView recyclerSpecial;
    /**
     * Holds the ButterKnife binding made in onCreateView; onDestroyView unbinds it, after which
     * the bound view fields are cleared.
     */
    Unbinder unbinder;
    @BindView(R.id.iv_assistant_1)
    ImageView mIvAssistant1;
    @BindView(R.id.iv_assistant_2)
    ImageView mIvAssistant2;
    @BindView(R.id.iv_assistant_3)
    ImageView mIvAssistant3;
    @BindView(R.id.iv_assistant_4)
    ImageView mIvAssistant4;
    @BindView(R.id.iv_assistant_6)
    ImageView mIvAssistant6;
    @BindView(R.id.iv_assistant_7)
    ImageView mIvAssistant7;
    @BindView(R.id.swipe)
    BlockSwipeRefreshLayout mSwipe;
    @BindView(R.id.ll_vip)
    LinearLayout llVip;
    @BindView(R.id.tv_plan_disease)
    TextView tvPlanDisease;
    @BindView(R.id.tv_top)
    TextView tvTop;
    /*咨询专员dialog*/
    private Dialog dialDialog;
    /**
     * Views inside the assistant dialog layout, looked up once in init and overwritten by
     * showDialog before each show.
     */
    ImageView iv_portrait;
    TextView tv_title;
    TextView tv_content;
    TextView tv_dial;

    private BaseQuickAdapter<SpecialTreat, BaseViewHolder> specialAdapter;
    private BaseQuickAdapter<DoctorBean.Doctor, BaseViewHolder> doctorAdapter;
    private BaseQuickAdapter<Banner, BaseViewHolder> diseaseAdapter;
    /**
     * One LayoutParams instance built in initRecyclerDisease and shared by every disease grid
     * cell, so all cells get the same size.
     */
    private LinearLayout.LayoutParams mParams;
    /**
     * True from onStop until onDocListGet runs; the first resume after creation sees false and
     * leaves the initial load to onLazyLoad.
     */
    private boolean isOnPaused;

    /**
     * Number used by dial, set by showDialog for the chosen assistant; it keeps the last value, or
     * null before any dialog was shown.
     */
    private String phoneNum;

    @Override
    public void onStop() {
        super.onStop();
        // Set in onStop rather than onPause, so only a full stop, such as another activity
        // covering the page, triggers a reload on the next resume.
        isOnPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isOnPaused) {
            refreshData();
        }
    }

    @Override
    protected void onLazyLoad() {
        // The banner key selects the disease grid content; the home query is separate because it
        // needs a logged-in session.
        mPresenter.getBanner("banner_consultation_symptom");
        mPresenter.getDocList();
    }

    @Override
    protected BasePresenter initPresenter() {
        return new ConsultationMainPresenter(new ConsultationModel(), this);
    }

    @Override
    protected void init() {
        initSpecialRecycler();

        mSwipe.setColorSchemeColors(getResources().getColor(R.color.green));
        // A pull runs the same reload as returning to the page; the spinner is only stopped in
        // onDocListGet.
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });

        // throttleFirst passes the first click and drops any others within the next second, so a
        // double tap cannot open two screens. When the user is logged in, checkInfo asks for the
        // archive and onUserArchives picks the next activity.
        RxView.clicks(btnStart).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (UserInfoUtil.isLogin()) {
                    checkInfo();
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            }
        });

        initRecyclerDoctor();
        initRecyclerDisease();

        // Guests have no session to send, so the home query and the plan bar that depends on it
        // are skipped for them.
        if (UserInfoUtil.isLogin()) {
            getHome();
        }

        // Each assistant image passes its own number to showDialog, which picks the matching
        // title, text, phone number and portrait.
        RxView.clicks(mIvAssistant1).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                showDialog(1);
            }
        });
        RxView.clicks(mIvAssistant3).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                showDialog(3);
            }
        });
        RxView.clicks(mIvAssistant4).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                showDialog(4);
            }
        });
        RxView.clicks(mIvAssistant6).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                showDialog(6);
            }
        });
        RxView.clicks(mIvAssistant7).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                showDialog(7);
            }
        });

        //咨询专员dialog
        dialDialog = new Dialog(getContext(), R.style.simpleDialogStyle);
        // Inflated with no parent, so the layout params are supplied in setContentView; -1 for
        // both is MATCH_PARENT.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_dial, null);
        iv_portrait = (ImageView) view.findViewById(R.id.iv_portrait);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_content = (TextView) view.findViewById(R.id.tv_content);
        tv_dial = (TextView) view.findViewById(R.id.tv_i_know);
        dialDialog.setContentView(view, new ViewGroup.MarginLayoutParams(-1, -1));
        // Lets the back key dismiss the dialog.
        dialDialog.setCancelable(true);
    }

    /**
     * Fills the shared dialog views for the given assistant and shows it. An unlisted number falls
     * to default and keeps whatever text, portrait and phoneNum the previous call left.
     */
    private void showDialog(int assistantId) {
        switch (assistantId) {
            case 1:
                tv_title.setText(R.string.dialog_tip_dial_ty);
                tv_content.setText(R.string.dialog_tip_dial_assistant_1);
                phoneNum = getString(R.string.dialog_tip_dial_assistant_mobile_1);
                iv_portrait.setImageResource(R.drawable.ic_assistant_1);
                break;
            case 2:
                tv_title.setText(R.string.dialog_tip_dial_ty_doctor);
                tv_content.setText(R.string.dialog_tip_dial_assistant_2);
                phoneNum = getString(R.string.dialog_tip_dial_assistant_mobile_2);
                iv_portrait.setImageResource(R.drawable.ic_assistant_2);
                break;
            case 3:
                tv_title.setText(R.string.dialog_tip_dial_rb);
                tv_content.setText(R.string.dialog_tip_dial_assistant_3);
                phoneNum = getString(R.string.dialog_tip_dial_assistant_mobile_3);
                iv_portrait.setImageResource(R.drawable.ic_assistant_3);
                break;
            case 4:
                tv_title.setText(R.string.dialog_tip_dial_sz);
                tv_content.setText(R.string.dialog_tip_dial_assistant_4);
                phoneNum = getString(R.string.dialog_tip_dial_assistant_mobile_4);
                iv_portrait.setImageResource(R.drawable.ic_assistant_4);
                break;
            case 5:
                tv_title.setText(R.string.dialog_tip_dial_rb);
                tv_content.setText(R.string.dialog_tip_dial_assistant_5);
                phoneNum = getString(R.string.dialog_tip_dial_assistant_mobile_5);
                iv_portrait.setImageResource(R.drawable.ic_assistant_5);
                break;
            case 6:
                tv_title.setText(R.string.dialog_tip_dial_am);
                tv_content.setText(R.string.dialog_tip_dial_assistant_6);
                phoneNum = getString(R.string.dialog_tip_dial_assistant_mobile_6);
                iv_portrait.setImageResource(R.drawable.ic_assistant_6);
                break;
            case 7:
                tv_title.setText(R.string.dialog_tip_dial_am);
                tv_content.setText(R.string.dialog_tip_dial_assistant_7);
                phoneNum =  getString(R.string.dialog_tip_dial_assistant_mobile_7);
                iv_portrait.setImageResource(R.drawable.ic_assistant_7);
                break;
            default:
                break;
        }
        dialDialog.show();
        // The tap on the dialog's button goes to dial, which reads phoneNum as set above.
        RxView.clicks(tv_dial).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                dial();
            }
        });
    }

    private void dial() {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call; for
        // example phoneNum "12345" becomes the URI "tel:12345".
        intent.setData(Uri.parse("tel:" + phoneNum));
        startActivity(intent);
    }

    private void checkInfo() {
        // getUser is dereferenced directly; this is only reached from the logged-in branch of the
        // start button.
        String access_session = UserInfoUtil.getUser().getAccess_session();
        mPresenter.checkUserArchives(access_session);
    }

    private void getHome() {
        String access_session = UserInfoUtil.getUser().getAccess_session();
        // Sends the session with the current date string from Time4App; the reply arrives in
        // onHomeGet.
        mPresenter.getHome(access_session, new Time4App().toYYMMDDStr3());
    }


    /**
     * 刷新数据
     */
    private void refreshData() {
        // Repeats the lazy-load requests, plus the home query when logged in, so a refresh
        // restores every data-driven section.
        mPresenter.getBanner("banner_consultation_symptom");
        mPresenter.getDocList();
        if (UserInfoUtil.isLogin()) {
            getHome();
        }
    }


    /**
     * 绑定推荐的医生信息数据
     */
    private void initRecyclerDoctor() {
        // Card width in dp is half of the screen width minus 50 dp, so two cards and their gaps
        // fit. If px2dip gives 360 dp on a density-3 screen, then (360 - 50) / 2 = 155 dp, which
        // is 465 px wide and 465 * 2 / 3 = 310 px high.
        int dp = (AppSizeCalUtil.px2dip(App.getContext(), AppSizeCalUtil.getWidth()) - 50) / 2;

        int width = AppSizeCalUtil.dp2px(App.getContext(), dp);
        int height = width * 2 / 3;
        int margin = AppSizeCalUtil.dp2px(App.getContext(), 10);

        // Built once and reused if this method runs again; the sizes above are captured by the
        // adapter when it is first created.
        if (doctorAdapter == null) {
            doctorAdapter = new BaseQuickAdapter<DoctorBean.Doctor, BaseViewHolder>(R.layout.item_doctor) {
                @Override
                protected void convert(BaseViewHolder helper, DoctorBean.Doctor item) {
                    // The cast works because RecyclerView item params extend MarginLayoutParams;
                    // the first item gets no left margin, so the row starts flush and later cards
                    // are 10 dp apart.
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) helper.itemView.getLayoutParams();
                    layoutParams.width = width;
                    layoutParams.height = height;
                    if (helper.getLayoutPosition() == 0) {
                        layoutParams.leftMargin = 0;
                    } else {
                        layoutParams.leftMargin = margin;
                    }
                    helper.itemView.setLayoutParams(layoutParams);
                    helper.setText(R.id.tv_doctor, item.getName());
                    helper.setText(R.id.tv_description, item.getDescription());
                    ImageView iv = (ImageView) helper.getView(R.id.iv_doctor);
                    Glide.with(mContext).load(item.getBigUrl()).into(iv);
                    // Each bind subscribes a click on the recycled item view that opens
                    // DoctorDetailActivity with this doctor's id under "id".
                    RxView.clicks(helper.itemView).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            Intent intent = new Intent(getActivity(), DoctorDetailActivity.class);
                            intent.putExtra("id", item.getId());
                            startActivity(intent);
                        }
                    });
                }
            };
        }
        // Horizontal row; nested scrolling is off so the outer refresh container handles the
        // vertical gesture.
        recyclerDoctor.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerDoctor.setAdapter(doctorAdapter);
        recyclerDoctor.setNestedScrollingEnabled(false);
    }

    /**
     * 初始化查看该病种的所有疾病，点击item触发的事件
     */
    private void initRecyclerDisease() {
        RxView.clicks(llDisease).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Intent intent = new Intent(getActivity(), DiseaseListActivity.class);
                startActivity(intent);
            }
        });

        int padding = AppSizeCalUtil.dp2px(getActivity(), 20);
        // Cell width is a quarter of the screen minus 20 dp on each side. At 1080 px and density
        // 3, padding is 60 px, width is (1080 - 120) / 4 = 240 px, the cell is 240 x 312 and the
        // image is 216 x 216.
        int width = (AppSizeCalUtil.getWidth() - padding * 2) / 4;

        mParams = new LinearLayout.LayoutParams(width, (int) (width * 1.3));

        if (diseaseAdapter == null) {
            diseaseAdapter = new BaseQuickAdapter<Banner, BaseViewHolder>(R.layout.item_disease) {
                @Override
                protected void convert(BaseViewHolder helper, Banner item) {
                    LogUtil.w(TAG, item.toString());
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (width * 0.9), (int) (width * 0.9));
                    params.gravity = Gravity.CENTER_HORIZONTAL;
                    helper.itemView.setLayoutParams(mParams);
                    ImageView iv_disease = (ImageView) helper.getView(R.id.iv_disease);
                    iv_disease.setLayoutParams(params);
                    // Images whose getWeightBig is at least 360 get the suffix from
                    // UploadFileBiz.resize appended to their URL before loading; smaller ones load
                    // unchanged.
                    if (item.getWeightBig() >= 360) {
                        Glide.with(mContext).load(item.getSurfaceUrlBig() + UploadFileBiz.resize(mContext, 120)).into(iv_disease);
                    } else {
                        Glide.with(mContext).load(item.getSurfaceUrlBig()).into(iv_disease);
                    }
                    helper.setText(R.id.tv_disease, item.getSymptomName());
                    RxView.clicks(helper.itemView).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            Intent intent = new Intent(getActivity(), DiseaseDetailActivity.class);
                            // The relation id is cast so the "id" extra is stored as a long.
                            intent.putExtra("id", (long) item.getRelationId());
                            startActivity(intent);
                        }
                    });
                }
            };
        }
        Context context = getContext();
        // Four columns, matching the quarter-width cell size computed above.
        GridLayoutManager mgr = new GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false);
        recyclerIll.setLayoutManager(mgr);
        recyclerIll.addItemDecoration(new GridSpacingItemDecoration(4, 0, true));
        recyclerIll.setAdapter(diseaseAdapter);
        recyclerIll.setNestedScrollingEnabled(false);

    }


    /**
     * 康复计划
     */
    private void initSpecialRecycler() {
        // One rounded-corner transform, applied to every plan card.
        final RequestOptions options = new RequestOptions();
        options.transform(new GlideRoundTransform(getActivity(), 10));

        // Three fixed cards, each holding a drawable resource in its id field, a type key and an
        // article URL. The whole object is passed to PlanActivity under "item", so SpecialTreat
        // must be storable as an intent extra.
        List<SpecialTreat> list = new ArrayList<>();
        SpecialTreat bean1 = new SpecialTreat();
        bean1.setId(R.drawable.ic_treat_1);
        bean1.setType("type_hypoglycemic");
        bean1.setDetailUrl("https://www.health-articles.example/appweb/#/article?id=169&editTime=MjAxOC0wOS0zMCAxNDo1NzoyOA%3D%3D");
        list.add(bean1);
        SpecialTreat bean2 = new SpecialTreat();
        bean2.setType("type_low_blood_pressure");
        bean2.setDetailUrl("https://www.health-articles.example/appweb/#/article?id=171&editTime=MjAxOC0wOS0zMCAxNTowNjo0Mw%3D%3D");
        bean2.setId(R.drawable.ic_treat_2);
        list.add(bean2);
        SpecialTreat bean3 = new SpecialTreat();
        bean3.setType("type_reduce_weight");
        bean3.setDetailUrl("https://www.health-articles.example/appweb/#/article?id=173&editTime=MjAxOC0wOS0zMCAxNTo0MjozNQ%3D%3D");
        bean3.setId(R.drawable.ic_treat_3);
        list.add(bean3);
        // Unlike the other adapters, this one is created anew on each call and filled at once with
        // the fixed list.
        specialAdapter = new BaseQuickAdapter<SpecialTreat, BaseViewHolder>(R.layout.item_special_treat) {
            @Override
            protected void convert(BaseViewHolder helper, SpecialTreat item) {
                // getId holds a drawable resource id here, so Glide loads a local image rather
                // than a URL.
                Glide.with(getContext()).load(item.getId()).apply(options).into((ImageView) helper.getView(R.id.iv_special));

                RxView.clicks(helper.itemView).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Intent intent = new Intent(getActivity(), PlanActivity.class);
                        intent.putExtra("item", item);
                        startActivity(intent);
                    }
                });
            }
        };
        specialAdapter.setNewData(list);
        recyclerSpecial.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerSpecial.setAdapter(specialAdapter);
        recyclerSpecial.setNestedScrollingEnabled(false);
    }

    @Override
    public void onBannerGet(List<Banner> bannerList) {
        // Replaces the whole disease grid with the returned banners.
        diseaseAdapter.setNewData(bannerList);
    }

    @Override
    public void onDocListGet(List<DoctorBean.Doctor> docList) {
        // The doctor list marks the end of a refresh: it clears isOnPaused and stops the spinner.
        // The null check covers a reply arriving after the views were unbound.
        doctorAdapter.setNewData(docList);
        isOnPaused = false;
        if (mSwipe != null && mSwipe.isRefreshing()) {
            mSwipe.setRefreshing(false);
        }
    }

    @Override
    public void onUserArchives(GetUserInfoResp resp) {
        // Both paths pass isHandy true; a complete archive goes straight to entering disease
        // details, an incomplete one to filling in profile data first.
        if (needToSupply(resp)) {
            Intent intent = new Intent(getActivity(), SupplyUserInfoActivity.class);
            intent.putExtra("isHandy", true);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), FillInDiseaseInfoActivity.class);
            intent.putExtra("isHandy", true);
            startActivity(intent);
        }
    }

    /**
     * 判断是否需要补全用户信息
     *
     * @return 是否需要补全
     */
    private boolean needToSupply(GetUserInfoResp resp) {
        // Fields are checked in order and the first empty one is logged and decides the result;
        // TextUtils.isEmpty treats null and "" alike.
        if (TextUtils.isEmpty(resp.nick_name)) {
            LogUtil.w("ConsultationFragment", "nick_name isEmpty");
            return true;
        } else if (TextUtils.isEmpty(resp.gender)) {
            LogUtil.w("ConsultationFragment", "gender isEmpty");
            return true;
        } else if (TextUtils.isEmpty(resp.birthday)) {
            LogUtil.w("ConsultationFragment", "birthday isEmpty");
            return true;
        } else if (TextUtils.isEmpty(resp.allergic_history)) {
            LogUtil.w("ConsultationFragment", "allergic_history isEmpty");
            return true;
        } else if (TextUtils.isEmpty(resp.take_type)) {
            LogUtil.w("ConsultationFragment", "take_type isEmpty");
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onHomeGet(HomeQueryResp resp) {
        // Users in telehealth get a plan request whose reply drives the plan bar; everyone else
        // has the bar hidden.
        if (resp.isInTelehealth()) {
            String access_session = UserInfoUtil.getUser().getAccess_session();
            mPresenter.getPlan(access_session);
        } else {
            if (llVip != null) {
                llVip.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPlanGet(PlanBean body) {
        // The bar is shown only for a plan naming a disease; otherwise its visibility is left as
        // it was.
        if (body != null && !TextUtils.isEmpty(body.disease)) {
            if (llVip != null) {
                llVip.setVisibility(View.VISIBLE);

                // A tap posts the String "VIP" on the default EventBus, for a subscriber elsewhere
                // to handle.
                RxView.clicks(llVip).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        EventBus.getDefault().post("VIP");
                    }
                });
            }

            if (tvPlanDisease != null) {
                // The disease name is put into the app_vip_tip format string using the device
                // locale.
                String tip = String.format(Locale.getDefault(), getString(R.string.app_vip_tip), body.disease);
                tvPlanDisease.setText(tip);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding needs the view returned by the base class, and it must happen before the bound
        // fields are used.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the base teardown; the view fields are null from here on, which is why the
        // callbacks check them.
        unbinder.unbind();
    }

    /**
     * 绑定时接收登录成功事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginResultEvent(LoginResultEvent event) {
        // Delivered on the main thread, so the presenter calls and view updates in refreshData are
        // made on the UI thread after a login.
        refreshData();
    }

    @Override
    protected int initLayoutResId() {
        return R.layout.fragment_consultation;
    }
}
