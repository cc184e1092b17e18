/*
 * Shows labelled info rows. Both the title and the text are taken by the row's adapter position
 * from infoTitles and the data list, rather than from the bound item.
 */
package com.lanrinex.reborn.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrinex.reborn.R;

public class ReportDetailInfoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Must hold at least as many titles as there are data entries, or indexing by position throws.
     */
    private String[] infoTitles;

    public ReportDetailInfoAdapter(String[] infoTitles) {
        super(R.layout.item_repo_info_rv);
        this.infoTitles = infoTitles;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        int position = helper.getAdapterPosition();
        helper.setText(R.id.tv_tittle, infoTitles[position]);
        // Rows 1 and 2 show the must-input marker and rows 0 and 3 hide it. A position above 3
        // gets only its title, with no text or marker set.
        switch (position) {
            case 0:
                helper.setText(R.id.tv_desc, mData.get(0));
                helper.setVisible(R.id.tv_must_input, false);
                break;
            case 1:
                helper.setText(R.id.tv_desc, mData.get(1));
                helper.setVisible(R.id.tv_must_input, true);
                break;
            case 2:
                helper.setText(R.id.tv_desc, mData.get(2));
                helper.setVisible(R.id.tv_must_input, true);
                break;
            case 3:
                helper.setText(R.id.tv_desc, mData.get(3));
                helper.setVisible(R.id.tv_must_input, false);
                break;
        }
    }
}
