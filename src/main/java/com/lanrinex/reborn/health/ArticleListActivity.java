/*
 * Hosts a list screen whose content depends on the "type" extra: a fragment chosen by type is
 * added to the frame with its arguments in a Bundle. The epidemic type fills its own RecyclerView
 * from the epidemic article request and hides the frame. Tapping an epidemic article opens
 * ArticleActivity with the "epidemic" flag and the article id. The order-list type, and
 * notifyToOrderList later on, add a right-hand button that opens the address list.
 */
package com.lanrinex.reborn.health;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.model.RecyclerModel;
import com.lanrinex.reborn.presenter.BasePresenter;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ArticleListActivity extends BaseActivity {
    @BindView(R.id.iv_back1)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.frame)
    FrameLayout mFrameLayout;
    @BindView(R.id.recycler_epidemic)
    RecyclerView mRecyclerEpidemic;
    /**
     * Fragment placed in the frame; it gets the Bundle built in init, always including "type".
     */
    private RecyclerFragment mFragment;
    private int mType;
    /**
     * Built lazily on the first initEpidemic call and reused after that.
     */
    private BaseQuickAdapter<Article, BaseViewHolder> articleAdapter;

    @Override
    protected void init() {
        String title = getIntent().getStringExtra("title");
        mTvTitle.setText(title);
        mType = getIntent().getIntExtra("type", 0);
        Bundle bundle = new Bundle();
        // Later checks can replace this choice, so the last matching check decides; for example
        // ARTICLE_DIET ends up as MealListFragment with "id" and "tagType" arguments.
        if (mType == RecyclerModel.ARTICLE_CASE) {
            mFragment = new TreatmentCaseFragment();
        } else {
            mFragment = new ArticleListFragment();
        }
        if (mType == RecyclerModel.ARTICLE_DIET) {
            mFragment = new MealListFragment();
            bundle.putInt("id", getIntent().getIntExtra("id", 0));
            bundle.putString("tagType", getIntent().getStringExtra("tagType"));
        }
        if (mType == RecyclerModel.ARTICLE_SEARCH) {
            mFragment = new ArticleListFragment();
            bundle.putString("name", getIntent().getStringExtra("name"));
        }
        // Both these types share the goods list fragment.
        if (mType == RecyclerModel.SLOW_CARBON_LIFE || mType == RecyclerModel.HEALTH_SERVICE) {
            mFragment = new GoodsListFragment();
        }
        if (mType == RecyclerModel.MY_ORDER) {
            mFragment = new OrderListFragment();
            mTvRight.setVisibility(View.VISIBLE);
            mTvTitle.setText(R.string.order_list);
            // The right-hand button, throttled to one tap per second, opens the address list.
            RxView.clicks(mTvRight)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            Intent intent = new Intent(ArticleListActivity.this, AddressListActivity.class);
                            startActivity(intent);
                        }
                    });
        }
        // The epidemic type still adds the chosen fragment to the frame, but initEpidemic hides
        // that frame.
        if (mType == RecyclerModel.ARTICLE_EPIDEMIC) {
            initEpidemic();
        }
        // The back icon acts the same as the system back key.
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // "type" is added last, after any type-specific arguments, so every fragment receives it.
        bundle.putInt("type", mType);
        mFragment.setArguments(bundle);
        // The fragment is added, not replaced, on each init.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.frame, mFragment)
                .commit();
    }

    /**
     * Shows the epidemic list in place of the fragment frame, builds its adapter once, and loads
     * the articles.
     */
    private void initEpidemic() {
        mRecyclerEpidemic.setVisibility(View.VISIBLE);
        mFrameLayout.setVisibility(View.GONE);
        mTvTitle.setText(R.string.consultation_epidemic);
        if (articleAdapter == null) {
            articleAdapter = new BaseQuickAdapter<Article, BaseViewHolder>(R.layout.item_article_epidemic) {
                @Override
                protected void convert(BaseViewHolder holder, Article item) {
                    ImageView ivIcon = holder.getView(R.id.iv_surface);
                    // Small images of width 300 or more get the resize suffix for 100; narrower
                    // ones load at their original address.
                    if (item.getWeightSmall() >= 300) {
                        Glide.with(ArticleListActivity.this)
                                .load(item.getSurfaceUrlSmall() + UploadFileBiz.resize(mContext, 100))
                                .into(ivIcon);
                    } else {
                        Glide.with(ArticleListActivity.this)
                                .load(item.getSurfaceUrlSmall())
                                .into(ivIcon);
                    }
                    holder.setText(R.id.tv_title, item.getName());
                    // Only the text before the first space of the release time is shown; a value
                    // with no space is shown whole.
                    holder.setText(R.id.tv_time, item.getReleaseTime().split(" ")[0]);
                    // The divider is hidden on the last row.
                    holder.setVisible(R.id.view_divider, holder.getAdapterPosition() != getData().size() - 1);
                    // Each bind subscribes the row to taps; a tap opens ArticleActivity, which
                    // builds the environment-specific address from the "epidemic" flag and id.
                    RxView.clicks(holder.itemView)
                            .throttleFirst(1, TimeUnit.SECONDS)
                            .subscribe(new Consumer<Object>() {
                                @Override
                                public void accept(Object o) throws Exception {
                                    Intent intent = new Intent();
                                    intent.setClass(ArticleListActivity.this, ArticleActivity.class);
                                    intent.putExtra("epidemic", true);
                                    intent.putExtra("id", item.getId());
                                    startActivity(intent);
                                }
                            });
                }
            };
        }
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerEpidemic.setLayoutManager(manager);
        mRecyclerEpidemic.setAdapter(articleAdapter);
        mRecyclerEpidemic.setNestedScrollingEnabled(false);
        // The result replaces the adapter's data, and isShowDialog returning false keeps the
        // progress dialog hidden.
        mAPIService.getEpidemicArticle(1,
                19, 100, 0)
                .compose(RxHttpResponseCompose.compose())
                .subscribe(new ProgressDialogSubscriber<List<Article>>(this) {
                    @Override
                    public void onNext(List<Article> articles) {
                        super.onNext(articles);
                        articleAdapter.setNewData(articles);
                        Log.e("ArticleListActivity", "articles.size():" + articles.size());
                    }

                    @Override
                    public boolean isShowDialog() {
                        return false;
                    }
                });

    }



    /**
     * Returns the type read from the intent in init.
     */
    public int getFragmentType() {
        return mType;
    }

    /**
     * Replaces the frame's fragment with a new order list and sets up the title and right-hand
     * button like the order-list branch of init.
     */
    public void notifyToOrderList() {
        OrderListFragment fragment = new OrderListFragment();
        mTvRight.setVisibility(View.VISIBLE);
        mTvTitle.setText(R.string.order_list);
        RxView.clicks(mTvRight)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Intent intent = new Intent(ArticleListActivity.this, AddressListActivity.class);
                        startActivity(intent);
                    }
                });
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame, fragment)
                .commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected int initLayoutResId() {
        // Layout holding the title bar, the fragment frame and the epidemic list.
        return R.layout.activity_article_list;
    }

    @Override
    protected BasePresenter initPresenter() {
        // No presenter is used by this screen.
        return null;
    }
}
