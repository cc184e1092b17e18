/*
 * Builds a vertical list of food categories, each row showing an image, a title and a wrapping
 * group of food tags; the fragment argument "type" chooses which category set is loaded. init
 * reads the type and fills eatBeans through initAvoid or initShould. It then hands that list to
 * the adapter made by initAdapter. The tag colours and borders depend on the same type field, so
 * the type must be read before any row is bound.
 */
package com.lanrinex.reborn.health;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.library.AutoFlowLayout;
import com.example.library.FlowAdapter;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.EatBean;
import com.lanrinex.reborn.presenter.BasePresenter;
import com.lanrinex.reborn.util.AppSizeCalUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 饮食Fragment
 */
public class EatFragment extends BaseFragment {
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    /**
     * Read once in init and read again inside convert for every tag, so it must not change after
     * init.
     */
    private int type;
    private List<EatBean> eatBeans;
    private BaseQuickAdapter mAdapter;
    /**
     * Filled in parallel with imgRes: index i of each array describes the same category row.
     */
    private String[] titles;
    private int[] imgRes;

    @Override
    protected int initLayoutResId() {
        return R.layout.fragment_eat;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void init() {
        // getArguments() must be non-null here; if the "type" key is absent getInt returns 0, so
        // the avoid list is shown.
        type = getArguments().getInt("type");//0:该避免，1:该适量
        eatBeans = new ArrayList<>();
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));

        // Any value other than 0 takes the second branch, not only 1.
        if (type == 0) {
            initAvoid();
        } else {
            initShould();
        }
        // The beans are complete at this point, so the adapter receives the full list in one
        // setNewData call.
        mAdapter = initAdapter();
        mAdapter.setNewData(eatBeans);
        mRecycler.setAdapter(mAdapter);

        // 9 is at least the row count of either list (8 or 6), so rows scrolled off screen can
        // stay in the view cache instead of going to the shared recycled pool.
        mRecycler.setItemViewCacheSize(9);
    }

    /**
     * Each row binds image and title on every call, but it creates the tag views only the first
     * time its flow layout is bound.
     */
    private BaseQuickAdapter initAdapter() {
        BaseQuickAdapter adapter = new BaseQuickAdapter<EatBean, BaseViewHolder>(R.layout.item_eat) {
            @Override
            protected void convert(BaseViewHolder helper, EatBean item) {
                helper.setImageResource(R.id.iv_surface, item.getImgRes());
                helper.setText(R.id.tv_name, item.getTitle());

                AutoFlowLayout autoFlowLayout = (AutoFlowLayout) helper.getView(R.id.fl);
                //只在布局还没有子View时填充食物标签
                if (autoFlowLayout.getChildCount() == 0) {
                    List<View> viewList = new ArrayList<>();
                    for (String str : item.getContent()) {
                        // Each tag gets its own inflated FrameLayout with a null parent, because
                        // the flow layout adds and positions the views itself.
                        FrameLayout fl_food = (FrameLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_food, null);
                        TextView textView = (TextView) fl_food.findViewById(R.id.tv_food);
                        textView.setTextColor(type == 0 ? ContextCompat.getColor(getContext(), R.color.eat_avoid) : ContextCompat.getColor(getContext(), R.color.eat_should));
                        // setBackgroundResource can replace the view's padding with the drawable's
                        // own padding, so the padding is set after the background.
                        textView.setBackgroundResource(type == 0 ? R.drawable.textview_round_border_pink : R.drawable.textview_round_border_black_light);
                        int padding = AppSizeCalUtil.dp2px(mContext, 2);
                        textView.setPadding(padding, padding, padding, padding);
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        textView.setText(str);

                        viewList.add(fl_food);

                        // These five names get an orange border and orange text after the default
                        // styling, whatever the type is. The padding is set again because the new
                        // background can reset it.
                        if (str.equals("后期可使用青苹果") || str.equals("原味瓜子") || str.equals("美国榛子") || str.equals("鸡肉") || str.equals("火鸡")) {

                            textView.setBackgroundResource(R.drawable.textview_round_border_orange);
                            int paddingApple = AppSizeCalUtil.dp2px(mContext, 2);
                            textView.setPadding(paddingApple, paddingApple, paddingApple, paddingApple);
                            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.orange));
                        }
                    }

                    // The adapter serves the views built above by position, so the flow layout
                    // receives the same prebuilt instances.
                    autoFlowLayout.setAdapter(new FlowAdapter(viewList) {
                        @Override
                        public View getView(int position) {
                            return viewList.get(position);
                        }
                    });
                }
            }
        };

        return adapter;
    }

    /**
     * Six rows: the title array must have at least six entries, or titles[i] throws
     * ArrayIndexOutOfBoundsException. The switch ties index i to a content array, so images,
     * titles and cases must stay in the same order.
     */
    private void initShould() {
        imgRes = new int[]{
                R.drawable.health_food_should_1,
                R.drawable.health_food_should_2,
                R.drawable.health_food_should_3,
                R.drawable.health_food_should_4,
                R.drawable.health_food_should_5,
                R.drawable.health_food_should_6
        };

        titles = getResources().getStringArray(R.array.title_subject_eat_should);
        for (int i = 0; i < imgRes.length; i++) {
            EatBean eatBean = new EatBean();
            eatBean.setImgRes(imgRes[i]);
            eatBean.setTitle(titles[i]);

            switch (i) {
                case 0:
                    eatBean.setContent(Arrays.asList(getResources().getStringArray(R.array.eat_should_starch)));
                    break;
                case 1:
                    eatBean.setContent(Arrays.asList(getResources().getStringArray(R.array.eat_should_meat)));
                    break;
                case 2:
                    eatBean.setContent(Arrays.asList(getResources().getStringArray(R.array.eat_should_oil)));
                    break;
                case 3:
                    eatBean.setContent(Arrays.asList(getResources().getStringArray(R.array.eat_should_vegetable)));
                    break;
                case 4:
                    eatBean.setContent(Arrays.asList(getResources().getStringArray(R.array.eat_should_fruit)));
                    break;
                case 5:
                    eatBean.setContent(Arrays.asList(getResources().getStringArray(R.array.eat_should_nut)));
                    break;
            }

            eatBeans.add(eatBean);
        }
    }

    /**
     * Eight rows built the same way as initShould. Adding a ninth image without a matching title
     * and a matching case gives an index error or a row with no content set.
     */
    private void initAvoid() {
        imgRes = new int[]{
                R.drawable.health_food_avoid_1,
                R.drawable.health_food_avoid_2,
                R.drawable.health_food_avoid_3,
                R.drawable.health_food_avoid_4,
                R.drawable.health_food_avoid_5,
                R.drawable.health_food_avoid_6,
                R.drawable.health_food_avoid_7,
                R.drawable.health_food_avoid_8
        };

        titles = getResources().getStringArray(R.array.title_subject_eat_avoid);
        for (int i = 0; i < imgRes.length; i++) {
            EatBean eatBean = new EatBean();
            eatBean.setImgRes(imgRes[i]);
            eatBean.setTitle(titles[i]);

            switch (i) {
                case 0:
                    eatBean.setContent(Arrays.asList(getResources().getStringArray(R.array.eat_avoid_starch)));
                    break;
                case 1:
                    eatBean.setContent(Arrays.asList(getResources().getStringArray(R.array.eat_avoid_seafood)));
                    break;
                case 2:
                    eatBean.setContent(Arrays.asList(getResources().getStringArray(R.array.eat_avoid_meat)));
                    break;
                case 3:
                    eatBean.setContent(Arrays.asList(getResources().getStringArray(R.array.eat_avoid_oil)));
                    break;
                case 4:
                    eatBean.setContent(Arrays.asList(getResources().getStringArray(R.array.eat_avoid_vegetable)));
                    break;
                case 5:
                    eatBean.setContent(Arrays.asList(getResources().getStringArray(R.array.eat_avoid_fruit)));
                    break;
                case 6:
                    eatBean.setContent(Arrays.asList(getResources().getStringArray(R.array.eat_avoid_seasoning)));
                    break;
                case 7:
                    eatBean.setContent(Arrays.asList(getResources().getStringArray(R.array.eat_avoid_other)));
                    break;
            }

            eatBeans.add(eatBean);
        }

    }
}
