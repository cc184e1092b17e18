/*
 * Shows one meal recipe by id. init requests the meal detail, and onMealGet fills in the cover,
 * name, tags, cook time, difficulty, servings, ingredients, tips and steps, then prepares sharing.
 * The JSON parser and Gson instance created in onMealGet are shared by initIngredients and
 * initStep, so those helpers must run after them, as they do there. A scroll listener blends the
 * title bar and status bar from transparent to dark and slides the name into the bar, using
 * positions captured after layout. Comments are paged through mAdapter with beginIndex and size,
 * and onResume adopts a session once the user has logged in.
 */
package com.lanrinex.reborn.health;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding2.view.RxView;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.BaseBean;
import com.lanrinex.reborn.bean.Comment;
import com.lanrinex.reborn.bean.UserInfoBean;
import com.lanrinex.reborn.presenter.BasePresenter;
import com.lanrinex.reborn.ui.CommentLayout;
import com.lanrinex.reborn.ui.CommentView;
import com.lanrinex.reborn.ui.ReadView;
import com.lanrinex.reborn.util.AppSizeCalUtil;
import com.lanrinex.reborn.util.UShareUtil;
import com.lanrinex.reborn.util.UserInfoUtil;
import com.lanrinex.reborn.util.statusbar.StatusBarUtil;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Acts as the load-more listener of the comment adapter, so reaching the end of the comment list
 * calls onLoadMoreRequested.
 */
public class MealActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.iv_surface)
    ImageView mIvSurface;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.recycler_tag)
    RecyclerView mRecyclerTag;
    @BindView(R.id.tv_cook_time)
    TextView mTvCookTime;
    @BindView(R.id.rt_cook_difficult)
    AppCompatRatingBar mAppCompatRatingBar;
    @BindView(R.id.tv_num_of_people)
    TextView mTvNumOfPeople;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;
    @BindView(R.id.view)
    View mView;
    @BindView(R.id.recycler_ingredients)
    RecyclerView mRecyclerIngredients;
    @BindView(R.id.tv_careful)
    TextView mTvCareful;
    @BindView(R.id.tv_taboo)
    TextView mTvTaboo;
    @BindView(R.id.recycler_step)
    RecyclerView mRecyclerStep;
    @BindView(R.id.nested_sv)
    HomeNestedScrollView mNestedSv;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.rv_read)
    ReadView mReadView;
    @BindView(R.id.view_comment)
    CommentView mCommentView;
    @BindView(R.id.comment)
    CommentLayout mCommentLayout;

    /**
     * Total vertical scroll in pixels, summed from each scroll delta; it drives the title
     * transition.
     */
    private float y;
    /**
     * Laid-out position of the name, with targetX below as its end x; the slide is measured
     * between them, and all three stay 0 until the posted capture in onMealGet runs.
     */
    private float primaryY;
    private float primaryX;
    private float targetX;
    /**
     * Progress of the title transition, y divided by range, from 0 up to but not including 1.
     */
    private float percent = 0f;
    /**
     * Offset of the next comment page; it is reset to 0 to reload from the start and advanced by
     * size after each page.
     */
    private int beginIndex;
    /**
     * Page size for comments; a page shorter than this ends load-more.
     */
    private int size = 10;

    private JsonParser mParser;
    private Gson mGson;

    private int articleId;
    private CommentAdapter mAdapter;
    private int statusBarHeight;
    /**
     * Scroll distance in pixels over which the title transition runs; past it the end state is
     * held.
     */
    private int range = 600;
    private ArgbEvaluator evaluator;

    @BindView(R.id.spacer)
    View spacer;

    @Override
    protected int initLayoutResId() {
        return R.layout.activity_meal;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected boolean fitSystemWindows() {
        return false;
    }

    @Override
    protected boolean translucentStatus() {
        return true;
    }

    /**
     * Order matters here: the status bar height and the evaluator must be ready before the first
     * scroll event, and articleId must be read before the detail and read requests that use it. A
     * missing "id" extra gives 0.
     */
    @Override
    protected void init() {
        mReadView.setVisibility(View.VISIBLE);
        mCommentLayout.setVisibility(View.GONE);
        spacer.setVisibility(View.GONE);
        statusBarHeight = StatusBarUtil.getStatusBarHeight(this);
        StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, android.R.color.transparent));
        evaluator = new ArgbEvaluator();
        Intent intent = getIntent();
        this.articleId = intent.getIntExtra("id", 0);
        // The detail arrives in onNext; the read and collect views get their counts and ids only
        // after the page has been filled.
        HttpManager.getInstance().provideZhiTangAPI().getMealDetail(mAccessSession, (long) articleId)
                .compose(RxHttpResponseCompose.compose())
                .subscribe(new ProgressDialogSubscriber<DietFragmentItem.MealsBean>(this) {
                    @Override
                    public void onNext(DietFragmentItem.MealsBean mealsBean) {
                        super.onNext(mealsBean);
                        onMealGet(mealsBean);
                        mReadView.setData(mAccessSession, articleId, "meal", mealsBean.getReadTimes(), mealsBean.getLikeCount(), mealsBean.getLikeId());
                        mCommentLayout.setData(mAccessSession, articleId, "meal", mealsBean.getCollectId());
                    }
                });
        // Sends a read report for this article as type "meal" on the io scheduler; the result is
        // not used.
        mAPIService.readAdd(mAccessSession, articleId, "meal")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) {
                    }
                });

        mTvName.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {

                        if (Build.VERSION.SDK_INT >= 16) {
                            mTvName.getViewTreeObserver()
                                    .removeOnGlobalLayoutListener(this);
                        } else {
                            mTvName.getViewTreeObserver()
                                    .removeGlobalOnLayoutListener(this);
                        }
                    }
                });
        // Fades the title bar in and slides the name into the bar as the page scrolls
        mNestedSv.setScrollInterface(new HomeNestedScrollView.ScrollInterface() {
            @Override
            public void onSChanged(int l, int t, int oldl, int oldt) {
                // Accumulates deltas rather than reading t, so y follows the scroll offset only as
                // long as every change is reported.
                y += t - oldt;
                // Inside the range the colors and offsets are interpolated by percent; outside it,
                // including for a negative y, the fully collapsed state is set.
                if (y >= 0 && y < range) {
                    percent = y / range;
                    // Blends from 0, a fully transparent color, to text_black; at y = 300, percent
                    // is 0.5 and the bar is a half-opaque text_black.
                    int color = (int) evaluator.evaluate(percent, 0, ContextCompat.getColor(MealActivity.this, R.color.text_black));
                    mRlTitle.setBackgroundColor(color);
                    StatusBarUtil.setStatusBarColor(MealActivity.this, color);

                    // The name fades the other way, from text_black to white, so it stays readable
                    // on the darkening bar.
                    int evaluate = (int) evaluator.evaluate(percent, ContextCompat.getColor(MealActivity.this, R.color.text_black), ContextCompat.getColor(MealActivity.this, R.color.white));
                    mTvName.setTextColor(evaluate);
                    // At percent 1 the name's top sits at statusBarHeight and its x is targetX.
                    // For example, primaryY 900, statusBarHeight 60 and percent 0.5 give a
                    // translationY of (-900 + 60) * 0.5 = -420.
                    mTvName.setTranslationY((-primaryY + statusBarHeight) * percent);
                    mTvName.setTranslationX((targetX - primaryX) * percent);
                } else {
                    StatusBarUtil.setStatusBarColor(MealActivity.this, ContextCompat.getColor(MealActivity.this, R.color.text_black));
                    mRlTitle.setBackgroundColor(ContextCompat.getColor(MealActivity.this, R.color.text_black));
                    mTvName.setTextColor(ContextCompat.getColor(MealActivity.this, R.color.white));
                    mTvName.setTranslationY(-primaryY + statusBarHeight);
                    mTvName.setTranslationX(targetX - primaryX);
                }
            }
        });
        // throttleFirst keeps only the first tap in each one-second window, so quick repeat taps
        // call share once.
        RxView.clicks(mIvShare)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        UShareUtil.getInstance().share();
                    }
                });
    }

    /**
     * Called from the detail subscriber. It must run before initIngredients and initStep, because
     * they use mParser and mGson, which are created here.
     */
    private void onMealGet(DietFragmentItem.MealsBean mealsBean) {
        mParser = new JsonParser();
        mGson = new Gson();
        // Covers whose weightSmall is above 900 load with the suffix from UploadFileBiz.resize for
        // 300 appended; others, including exactly 900, load as given.
        if (mealsBean.getWeightSmall() > 900) {
            Glide.with(this)
                    .load(mealsBean.getSurfaceUrlSmall()+UploadFileBiz.resize(this, 300))
                    .into(mIvSurface);
        } else {
            Glide.with(this)
                    .load(mealsBean.getSurfaceUrlSmall())
                    .into(mIvSurface);
        }
        mTvName.setText(mealsBean.getName());
        mIvBack.setColorFilter(ContextCompat.getColor(this, R.color.white));
        initTag(mealsBean);
        // Shown with a "min" suffix, so a cook time of 25 reads 25min.
        mTvCookTime.setText(mealsBean.getCookTime() + "min");
        // Difficulty is shown against a maximum of 5; setProgress clamps values outside 0 to 5.
        mAppCompatRatingBar.setMax(5);
        mAppCompatRatingBar.setProgress(mealsBean.getDifficulty());
        mTvNumOfPeople.setText(mealsBean.getPersons() + getString(R.string.meal_persons));
        initIngredients(mealsBean);
        // Tips must be a JSON object with string entries careful and taboo; if a key is absent,
        // get returns null and the getAsString call throws.
        JsonObject object = mParser.parse(mealsBean.getTips()).getAsJsonObject();
        String careful = object.get("careful").getAsString();
        String taboo = object.get("taboo").getAsString();
        mTvCareful.setText(careful);
        mTvTaboo.setText(taboo);
        initStep(mealsBean);

        // post defers the read until after layout, so getX, getY and getWidth reflect the laid-out
        // name; targetX is the x that centres it across the width from AppSizeCalUtil.getWidth().
        mTvName.post(new Runnable() {
            @Override
            public void run() {
                primaryX = mTvName.getX();
                primaryY = mTvName.getY();
                targetX = (AppSizeCalUtil.getWidth() - mTvName.getWidth()) / 2;
            }
        });
        // The share action is built here from the meal's detail URL, its name and a small cover
        // thumb, so the share button can use it.
        UShareUtil.getInstance()
                .with(this)
                .setUrl(mealsBean.getDetailUrl())
                .setTitle(mealsBean.getName())
                .setDescription(getString(R.string.share_meal_sub_title))
                .setThumb(mealsBean.getSurfaceUrlSmall()+ UploadFileBiz.resize(this, 30))
                .setUpShareAction();
    }

    /**
     * Passes results on to UMShareAPI, so share flows that return through an activity result reach
     * the share SDK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Tags go in a horizontal list, one item_meal_tag row per tag name.
     */
    private void initTag(DietFragmentItem.MealsBean mealsBean) {
        List<DietFragmentItem.MealsBean.TagListBean> tagList = mealsBean.getTagList();
        mRecyclerTag.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        BaseQuickAdapter<DietFragmentItem.MealsBean.TagListBean, BaseViewHolder> tagAdapter = new BaseQuickAdapter<DietFragmentItem.MealsBean.TagListBean, BaseViewHolder>(R.layout.item_meal_tag) {
            @Override
            protected void convert(BaseViewHolder helper, DietFragmentItem.MealsBean.TagListBean item) {
                helper.setText(R.id.tv_tag, item.getName());
            }
        };
        tagAdapter.setNewData(tagList);
        mRecyclerTag.setAdapter(tagAdapter);
    }

    /**
     * cookIngredients must be a JSON array; each element is mapped, in order, to an Ingredients
     * object, and a string that is not an array makes getAsJsonArray throw.
     */
    private void initIngredients(DietFragmentItem.MealsBean mealsBean) {
        String cookIngredients = mealsBean.getCookIngredients();
        JsonArray array = mParser.parse(cookIngredients).getAsJsonArray();
        List<DietFragmentItem.Ingredients> ingredients = new ArrayList<>();
        for (JsonElement j : array) {
            DietFragmentItem.Ingredients mIngredients = mGson.fromJson(j, DietFragmentItem.Ingredients.class);
            ingredients.add(mIngredients);
        }
        BaseQuickAdapter<DietFragmentItem.Ingredients, BaseViewHolder> ingredientsAdapter = new BaseQuickAdapter<DietFragmentItem.Ingredients, BaseViewHolder>(R.layout.item_meal_ingredients) {
            @Override
            protected void convert(BaseViewHolder helper, DietFragmentItem.Ingredients item) {
                // Rows alternate by adapter position: 0, 2 and 4 get white, and 1, 3 and 5 get
                // gray_light3.
                if (helper.getAdapterPosition() % 2 == 0) {
                    helper.itemView.setBackgroundColor(ContextCompat.getColor(MealActivity.this, R.color.white));
                } else {
                    helper.itemView.setBackgroundColor(ContextCompat.getColor(MealActivity.this, R.color.gray_light3));
                }
                helper.setText(R.id.tv_ingredient, item.getName());
                helper.setText(R.id.tv_num, item.getUse());
            }
        };
        ingredientsAdapter.setNewData(ingredients);
        mRecyclerIngredients.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is off, so the outer scroll view does the scrolling while the list lays
        // out inside it.
        mRecyclerIngredients.setNestedScrollingEnabled(false);
        mRecyclerIngredients.setAdapter(ingredientsAdapter);
    }

    private void initStep(DietFragmentItem.MealsBean mealsBean) {
        // The TypeToken keeps the List element type, so Gson builds CookSteps objects rather than
        // maps.
        List<DietFragmentItem.CookSteps> steps = mGson.fromJson(mealsBean.getCookSteps(), new TypeToken<List<DietFragmentItem.CookSteps>>() {
        }.getType());
        BaseQuickAdapter<DietFragmentItem.CookSteps, BaseViewHolder> stepsAdapter = new BaseQuickAdapter<DietFragmentItem.CookSteps, BaseViewHolder>(R.layout.item_meal_step) {
            @Override
            protected void convert(BaseViewHolder helper, DietFragmentItem.CookSteps item) {
                // Labels count from 1, so position 0 shows STEP 1.
                helper.setText(R.id.tv_step, "STEP " + (helper.getAdapterPosition() + 1));
                helper.setText(R.id.tv_desc, item.getDesc());
                // Step images get the resize suffix for half the screen width, converted from
                // pixels to dip.
                Glide.with(MealActivity.this)
                    .load(item.getImgSrc()+UploadFileBiz.resize(MealActivity.this, AppSizeCalUtil.px2dip(MealActivity.this, AppSizeCalUtil.getWidth()) / 2))
                    .into((ImageView) helper.getView(R.id.iv_step));
            }
        };
        stepsAdapter.setNewData(steps);
        mRecyclerStep.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerStep.setNestedScrollingEnabled(false);
        mRecyclerStep.setAdapter(stepsAdapter);
    }

    /**
     * Sets up the comment list. The adapter is built only once, while the layout manager and the
     * view listeners are set again on every call.
     */
    private void initComment() {
        mRecycler.setNestedScrollingEnabled(false);
        mReadView.setVisibility(View.VISIBLE);
        mRecycler.setVisibility(View.VISIBLE);
        if (null == mAdapter) {
            mAdapter = new CommentAdapter(true);
            mAdapter.setOnCommentListener(new CommentAdapter.OnCommentClickListener() {
                @Override
                public void onClick(int position, Comment mComment) {
                    mCommentView.showContent(mComment, mAccessSession, "meal", position, articleId);
                    // Opening a reply hides the keyboard from the comment input if it is active.
                    InputMethodManager inputMethodManager = (InputMethodManager) MealActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputMethodManager.isActive()) {
                        inputMethodManager.hideSoftInputFromWindow(mCommentLayout.getWindowToken(), 0);
                    }
                }
            });
            mAdapter.setOnLoadMoreListener(this);
            mAdapter.setAccessSession(mAccessSession);
        }
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(mAdapter);
        mCommentView.setListener(new CommentView.OnCommentListener() {
            @Override
            public void onComment(int position, Comment mComment) {
                if (null != mAdapter) {
                    // After a reply, only the changed row is redrawn.
                    mAdapter.notifyItemChanged(position);
                }
            }
        });
        mCommentLayout.setOnCommentListener(new CommentLayout.OnCommentListener() {
            @Override
            public void onComment() {
                // Posting a comment scrolls to the list and reloads it from offset 0.
                mNestedSv.smoothScrollTo(0, mRecycler.getTop());
                beginIndex = 0;
                getComment();
            }
        });
    }

    /**
     * Fetches size comments from beginIndex for this meal without a progress dialog; the offset is
     * advanced in onCommentGet, not here.
     */
    private void getComment() {
        mAPIService.getComment(mAccessSession, beginIndex, size, "meal", articleId, 0, "0")
                .compose(RxHttpResponseCompose.<List<Comment>>compose())
                .subscribe(new ProgressDialogSubscriber<List<Comment>>(this) {
                    @Override
                    public void onNext(List<Comment> commentList) {
                        super.onNext(commentList);
                        onCommentGet(commentList);
                    }

                    @Override
                    public boolean isShowDialog() {
                        return false;
                    }
                });
    }

    private void onCommentGet(List<Comment> commentList) {
        // Offset 0 replaces the list; a later page is appended and load-more is marked complete.
        if (beginIndex == 0) {
            mAdapter.setNewData(commentList);
        } else {
            mAdapter.addData(commentList);
            mAdapter.loadMoreComplete();
        }
        // A null or short page means no more data. With size 10, a first page of 10 moves
        // beginIndex to 10; a second page of 4 is appended, disables load-more and moves
        // beginIndex to 20.
        if (null == commentList || commentList.size() < size) {
            mAdapter.setEnableLoadMore(false);
        }
        beginIndex += size;
    }

    @Override
    public void onLoadMoreRequested() {
        getComment();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A session is adopted only when none is held and the user is now logged in, such as after
        // returning from login; the comment offset is reset and the read view gets the new
        // session.
        if (UserInfoUtil.isLogin() && null == mAccessSession) {
            UserInfoBean user = UserInfoUtil.getUser();
            if (user != null) {
                mAccessSession = user.getAccess_session();
                beginIndex = 0;
                mReadView.setAccessSession(mAccessSession);
            }
        }
    }
}
