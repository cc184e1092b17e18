/*
 * Binds report values into rows in one of two modes fixed at construction. In mode 0 the unit is
 * shown with an arrow picked from the item's level. In any other mode the unit and arrow are
 * hidden and the value's color depends on its text. An empty value is always shown as "-".
 */
package com.lanrinex.reborn.adapter;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.ReportValueItem;

public class ReportDetailDataAdapter extends BaseQuickAdapter<ReportValueItem, BaseViewHolder> {

    private int type;
    /**
     * When true, mode 0 hides the arrow for every row, whatever the level.
     */
    private boolean isSelfAdd;

    //类型：0 普通型，1 文字型
    public ReportDetailDataAdapter(int layoutResId, int type, boolean isSelfAdd) {
        super(layoutResId);
        this.type = type;
        this.isSelfAdd = isSelfAdd;
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportValueItem item) {
        helper.setText(R.id.tv_tittle, item.name);
        helper.setText(R.id.tv_value, TextUtils.isEmpty(item.value) ? "-" : item.value + "");
        if (type == 0) {

            helper.setText(R.id.tv_unit, item.unit);
            // Level 0 hides the arrow, level 1 shows the blue one, and any other level shows the
            // red one.
            if (isSelfAdd || item.level == 0) {
                helper.setVisible(R.id.iv_arrow, false);
            } else {
                if (item.level == 1) {
                    helper.setVisible(R.id.iv_arrow, true);
                    helper.setImageResource(R.id.iv_arrow, R.drawable.repo_arrow_blue);
                } else {
                    helper.setVisible(R.id.iv_arrow, true);
                    helper.setImageResource(R.id.iv_arrow, R.drawable.repo_arrow_red);
                }
            }
        } else {
            helper.setVisible(R.id.iv_arrow, false);
            helper.setVisible(R.id.tv_unit, false);
            // Only an empty value, "-" or the repo_negative string stay black; any other text
            // turns red.
            if (TextUtils.isEmpty(item.value) || item.value.equals("-") || item.value.equals(mContext.getString(R.string.repo_negative))) {
                helper.setTextColor(R.id.tv_value, ContextCompat.getColor(mContext, R.color.text_black));
            } else {
                helper.setTextColor(R.id.tv_value, ContextCompat.getColor(mContext, R.color.red));
            }

        }
    }
}
