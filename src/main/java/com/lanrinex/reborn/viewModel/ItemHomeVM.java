/*
 * Drives one tile of the home grid. initData reads the entry's type and value and fills either a
 * two-row layout (label plus icon) or a three-row layout (value, caption, icon), and numOfRow
 * records which one applies. The visibility getters read numOfRow so that only one layout shows. A
 * click is debounced, sends a logged-out user to login, and otherwise opens the screen that
 * matches the entry type.
 */
package com.lanrinex.reborn.viewModel;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.HomeItemEntity;
import com.lanrinex.reborn.health.BloodPreListActivity;
import com.lanrinex.reborn.health.HealthAnalyzeListActivity;
import com.lanrinex.reborn.health.MedListActivity;
import com.lanrinex.reborn.util.UserInfoUtil;
import com.lanrinex.reborn.util.eNumber.HomeItemType;
import com.lanrinex.reborn.view.input.GluListActivity;
import com.lanrinex.reborn.view.input.RepoListActivity;
import com.lanrinex.reborn.view.input.StepRankActivity;
import com.lanrinex.reborn.view.input.WeightInputActivity;
import com.lanrinex.reborn.view.login.LoginActivity;
import com.lanrinex.reborn.view.measure.MeasureMainActivityB;
import com.lanrinex.reborn.view.message.MessageListActivity;
import com.lanrinex.reborn.viewModel.base.AppBaseViewModel;

public class ItemHomeVM extends AppBaseViewModel {

    private Context context;
    /**
     * Replacing this through setEntity reruns initData, and the tile's text and icon fields follow
     * from it.
     */
    private HomeItemEntity entity;

    /**
     * 2行 / 3行
     */
    private int numOfRow = 2;

    /**
     * The two-row fields and the three-row fields below are filled independently, and neither set
     * is cleared when the other is used. A tile that moves from three rows to two keeps its old
     * tv_3row_* values, but they stay hidden.
     */
    public String tv_2row_1;
    public int iv_2row_2;

    public String tv_3row_1;
    public String tv_3row_2;
    public int iv_3row_3;

    /**
     * If initData throws, the error is only printed, so the tile keeps its defaults: numOfRow 2
     * and null text.
     */
    public ItemHomeVM(HomeItemEntity entity, Context context) {
        this.entity = entity;
        this.context = context;
        try {
            initData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public HomeItemEntity getEntity() {
        return entity;
    }

    /**
     * Unlike the constructor, this path does not catch exceptions thrown from initData.
     */
    public void setEntity(HomeItemEntity entity) {
        this.entity = entity;
        initData();
    }

    /**
     * Returns GONE rather than INVISIBLE, so the hidden layout takes up no space.
     */
    public int get2RowVisible() {
        if (numOfRow == 2)
            return View.VISIBLE;
        else
            return View.GONE;
    }

    public int get3RowVisible() {
        if (numOfRow == 3)
            return View.VISIBLE;
        else
            return View.GONE;
    }

    /**
     * Static helper that takes the target view and a drawable resource id, such as iv_2row_2 or
     * iv_3row_3.
     */
    public static void setSrc(ImageView imageView, int resId) {
        imageView.setImageResource(resId);
    }

    /**
     * Holds the time in milliseconds of the last click that was accepted. It starts at 0, so the
     * first click always passes.
     */
    private Long lastTimeClick = 0L;

    public void onItemClick(View v) {
        // Ignores any click less than 300 ms after the last accepted one. After an accepted click
        // at 1000, a click at 1250 is dropped and one at 1300 goes through, because 1300 - 1000 is
        // not under 300.
        if (System.currentTimeMillis() - lastTimeClick < 300) {
            return;
        }
        lastTimeClick = System.currentTimeMillis();
        // The timestamp is stored before this check, so a click that redirects to login also
        // starts the 300 ms window.
        if (!UserInfoUtil.isLogin()) {
            Intent mIntent = new Intent(context, LoginActivity.class);
            mIntent.putExtra("fromWhere", "fromMainActivity");
            context.startActivity(mIntent);
            return;
        }
        Intent intent;
        // EAT has a tile in initData but no case here, so clicking it does nothing.
        switch (entity.getType()) {
            case GLU:
                intent = new Intent(context, GluListActivity.class);
                context.startActivity(intent);
                break;
            case WEIGHT:
                intent = new Intent(context, WeightInputActivity.class);
                context.startActivity(intent);
                break;
            case STEP_COUNTER:
                intent = new Intent(context, StepRankActivity.class);
                context.startActivity(intent);
                break;
            case DOC_ADVICE:
                intent = new Intent(context, MedListActivity.class);
                context.startActivity(intent);
                break;
            case BLOOD_PRE:
                intent = new Intent(context, BloodPreListActivity.class);
                context.startActivity(intent);
                break;
            case TEST_REPORT:
                intent = new Intent(context, RepoListActivity.class);
                context.startActivity(intent);
                break;
            case HEALTH_ANALYSE:
                intent = new Intent(context, HealthAnalyzeListActivity.class);
                context.startActivity(intent);
                break;
            case USER_MSG:
                intent = new Intent(context, MessageListActivity.class);
                context.startActivity(intent);
                break;
            case MEASURE:
                intent = new Intent(context, MeasureMainActivityB.class);
                context.startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void initData() {
        HomeItemType type = entity.getType();
        if (type == HomeItemType.GLU) {
            // 特例 血糖
            if (entity.getValue() == null) {
                numOfRow = 2;
                tv_2row_1 = context.getResources().getString(R.string.home_item_glu);
                iv_2row_2 = R.drawable.home_item_glu2;
            } else {
                numOfRow = 3;
                tv_3row_1 = entity.getValue();
                tv_3row_2 = entity.getAddInfo();
                iv_3row_3 = R.drawable.home_item_glu2;
                // The glucose icon set just above stays in place for a null emotion and for any
                // string not listed here.
                if (entity.getEmotion() == null) {
                    iv_3row_3 = R.drawable.home_item_glu2;
                } else if (entity.getEmotion().equals("EMOTICON4")) {
                    iv_3row_3 = R.drawable.emo_zan;
                } else if (entity.getEmotion().equals("EMOTICON3")) {
                    iv_3row_3 = R.drawable.emo_smile;
                } else if (entity.getEmotion().equals("EMOTICON2")) {
                    iv_3row_3 = R.drawable.emo_cry;
                } else if (entity.getEmotion().equals("EMOTICON1")) {
                    iv_3row_3 = R.drawable.emo_bone;
                } else if (entity.getEmotion().equals("EMOTICON0")) {
                    iv_3row_3 = R.drawable.emo_sweat;
                } else if (entity.getEmotion().equals("EMOTICON5")) {
                    iv_3row_3 = R.drawable.emo_shock;
                } else if (entity.getEmotion().equals("EMOTICON6")) {
                    iv_3row_3 = R.drawable.emo_read;
                } else if (entity.getEmotion().equals("EMOTICON7")) {
                    iv_3row_3 = R.drawable.emo_ganbatte;
                }
            }
        } else if (type == HomeItemType.WEIGHT) {
            if (entity.getValue() == null) {
                numOfRow = 2;
                tv_2row_1 = context.getResources().getString(R.string.home_item_weight);
                iv_2row_2 = R.drawable.home_item_weight;
            } else {
                numOfRow = 3;
                tv_3row_1 = entity.getValue();
                // The weight value always gets the fixed "kg" caption.
                tv_3row_2 = "kg";
                iv_3row_3 = R.drawable.home_item_weight;
            }
        } else if (type == HomeItemType.STEP_COUNTER) {
            // A step value is shown only while the user is logged in. Otherwise the tile falls
            // back to the plain step label, even when a value exists.
            if (entity.getValue() == null || !UserInfoUtil.isLogin()) {
                numOfRow = 2;
                tv_2row_1 = context.getResources().getString(R.string.home_item_step);
                iv_2row_2 = R.drawable.home_item_step;
            } else {
                numOfRow = 3;
                tv_3row_1 = entity.getValue();
                tv_3row_2 = context.getResources().getString(R.string.home_item_step);
                iv_3row_3 = R.drawable.home_item_step;
            }
        } else if (type == HomeItemType.DOC_ADVICE) {
            // This type and every type below it always use the two-row layout with a fixed label
            // and icon, whatever the entry's value.
            numOfRow = 2;
            tv_2row_1 = context.getResources().getString(R.string.home_item_doc_advice);
            iv_2row_2 = R.drawable.home_item_advice2;
        } else if (type == HomeItemType.BLOOD_PRE) {
            numOfRow = 2;
            tv_2row_1 = context.getResources().getString(R.string.home_item_blood_pre);
            iv_2row_2 = R.drawable.home_item_blood_pre;
        } else if (type == HomeItemType.EAT) {
            numOfRow = 2;
            tv_2row_1 = context.getResources().getString(R.string.home_item_eat);
            iv_2row_2 = R.drawable.home_item_eat;
        } else if (type == HomeItemType.TEST_REPORT) {
            numOfRow = 2;
            tv_2row_1 = context.getResources().getString(R.string.home_item_report);
            iv_2row_2 = R.drawable.home_item_report;
        } else if (type == HomeItemType.HEALTH_ANALYSE) {
            numOfRow = 2;
            tv_2row_1 = context.getResources().getString(R.string.home_item_analyse);
            iv_2row_2 = R.drawable.home_item_analyse;
        } else if (type == HomeItemType.USER_MSG) {
            numOfRow = 2;
            tv_2row_1 = context.getResources().getString(R.string.home_item_user_msg);
            iv_2row_2 = R.drawable.home_item_msg;
        } else if (type == HomeItemType.MEASURE) {
            numOfRow = 2;
            tv_2row_1 = context.getResources().getString(R.string.measure_pulse);
            iv_2row_2 = R.drawable.ic_main_small;
        }
    }

}
