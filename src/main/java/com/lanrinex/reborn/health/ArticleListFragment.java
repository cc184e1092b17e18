/*
 * Shows a paged list of Article rows and opens a detail screen for the tapped row. initType stores
 * the "type" argument in the type field, and isIdIndex and setLayoutManager later read that field.
 * Both decide paging and layout from it. Each row is bound in convert with a cover image, title,
 * formatted release time, read count and author. A throttled click handler sends the row to
 * onHotArticleItemClick. getPageFlag turns the last loaded item's id into the string flag for the
 * next page.
 */
package com.lanrinex.reborn.health;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.model.RecyclerModel;
import com.lanrinex.reborn.push.engine.Time4App;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class ArticleListFragment extends RecyclerFragment<Article> {


    @Override
    protected int initType() {
        // getInt returns 0 when the bundle has no "type" key. If no arguments were set at all,
        // getArguments() returns null and this line throws.
        this.type = getArguments().getInt("type");
        return type;
    }

    @Override
    protected BaseQuickAdapter initAdapter() {
        return new BaseQuickAdapter<Article, BaseViewHolder>(R.layout.item_article) {
            @Override
            protected void convert(BaseViewHolder helper, final Article item) {
                ImageView imageView = helper.getView(R.id.iv_surface);
                // large source images are loaded through the resize suffix
                if (item.getWeightSmall() >= 300) {
                    Glide.with(getActivity()).load(item.getSurfaceUrlSmall() + UploadFileBiz.resize(mContext, 100)).into(imageView);
                } else {
                    Glide.with(getActivity()).load(item.getSurfaceUrlSmall()).into(imageView);
                }
                helper.setText(R.id.tv_title, item.getName())
                        .setText(R.id.tv_time, Time4App.setTime(item.getReleaseTime()))
                        .setText(R.id.tv_read, item.getReadTimes() + getString(R.string.tv_read))
                        .setText(R.id.tv_author, getString(R.string.tv_author) + item.getAuthorName());
                // Hides the divider only under the last row: with 5 items, position 4 hides it and
                // positions 0–3 show it.
                helper.setVisible(R.id.view_divider, helper.getAdapterPosition() != getData().size() - 1);
                // throttleFirst passes the first click in each one-second window and drops the
                // rest, so a quick double tap opens one screen.
                RxView.clicks(helper.itemView).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        onHotArticleItemClick(item);
                    }
                });
            }
        };
    }

    @Override
    protected boolean isIdIndex() {
        // ARTICLE_EVERYONE_WATCHED and ARTICLE_SEARCH are the only types that do not page by id
        // index.
        return this.type != RecyclerModel.ARTICLE_EVERYONE_WATCHED && this.type != RecyclerModel.ARTICLE_SEARCH;
    }

    @Override
    protected String getPageFlag(Article lastItem) {
        // The value is also kept in the pageFlag field. For example, a last item with id 42 gives
        // "42".
        this.pageFlag = Integer.toString(lastItem.getId());
        return this.pageFlag;
    }

    private void onHotArticleItemClick(Article article) {
        Intent intent = new Intent();
        // Each of the three type strings picks its own activity. "treatment_case" is the only one
        // sent without a url extra.
        if (article.getArticleType().equals("article")) {
            intent.setClass(getActivity(), ArticleActivity.class);
            intent.putExtra("url", article.getDetailUrl());
            intent.putExtra("id", article.getId());
        } else if (article.getArticleType().equals("meal")) {
            intent.putExtra("url", article.getDetailUrl());
            intent.putExtra("id", article.getId());
            intent.setClass(getActivity(), MealActivity.class);

        } else if (article.getArticleType().equals("treatment_case")) {
            intent.putExtra("id", article.getId());
            intent.setClass(getActivity(), TreatmentCaseActivity.class);
        }
        // Any other type leaves the intent with no component, so nothing is started.
        if (intent.getComponent() == null) {
            return;
        }
        startActivity(intent);
    }

    @Override
    protected RecyclerView.LayoutManager setLayoutManager() {
        // ARTICLE_CASE is shown as a two-column grid, and every other type uses the parent's
        // layout manager.
        if (type == RecyclerModel.ARTICLE_CASE) {
            return new GridLayoutManager(getContext(), 2);
        }
        return super.setLayoutManager();
    }
}
