/*
 * Loads a paged list of articles of type "YANGSHENG" from the "article" service and turns each one
 * into an ArticleEntity held in mList. The constructor makes the first load. Load-more calls send
 * the id of the last held article as the begin index and ask for ten articles per page. The
 * callback reports the outcome through notifyPageDataChanged, passing an ObserveEntity whose
 * success flag tells the page whether new data was applied.
 */
package com.lanrinex.reborn.viewModel;

import android.content.Context;

import com.lanrinex.reborn.model.ArticleEntity;
import com.lanrinex.reborn.model.ObserveEntity;
import com.lanrinex.reborn.net.ReqCallback;
import com.lanrinex.reborn.net.RequestOlder;
import com.lanrinex.reborn.net.parser.ResultParser;
import com.lanrinex.reborn.net.req.ListArticleAPPHeadPageReq;
import com.lanrinex.reborn.net.resp.ListArticleAPPHeadPageResp;
import com.lanrinex.reborn.util.GsonUtil;
import com.lanrinex.reborn.viewModel.base.AppBaseViewModel;

import java.util.ArrayList;
import java.util.List;

public class YangShengFragmentVM extends AppBaseViewModel {

    private Context mContext;
    /**
     * Articles in server order; the id of the last entry is the cursor for the next page.
     */
    public List<ArticleEntity> mList = new ArrayList<>();

    public YangShengFragmentVM(Context mContext) {
        this.mContext = mContext;
        articleAndMealBiz(false);
    }

    public void articleAndMealBiz(final boolean isLoadMore) {
        // Created for each request and captured by the callback, so each response reports its own
        // success flag.
        final ObserveEntity observeEntity = new ObserveEntity();
        List<Object> bodyList = new ArrayList<>();

        ListArticleAPPHeadPageReq listArticleAPPHeadPageReq = new ListArticleAPPHeadPageReq();
        listArticleAPPHeadPageReq.setSize(10);
        ListArticleAPPHeadPageReq.ArticleEntity articleEntity = new ListArticleAPPHeadPageReq.ArticleEntity();
        articleEntity.setArticleType("YANGSHENG");
        listArticleAPPHeadPageReq.setArticle(articleEntity);
        if (isLoadMore) {
            // Load-more needs a non-empty list, because an empty mList makes get(-1) throw.
            listArticleAPPHeadPageReq.setBeginIndex(mList.get(mList.size() - 1).getId());
        }
        bodyList.add(listArticleAPPHeadPageReq);

        RequestOlder.getInstance().doPostHealth(mContext, "article", bodyList, new ReqCallback() {

            @Override
            public void onSuccess(String response) {
                int resultCodeFromOlder = ResultParser.getResultCodeFromOlder(response);
                // A result code of -1 from ResultParser is handled as success: a first load clears
                // the list before the new page is appended, while a load-more only appends.
                if (resultCodeFromOlder == -1) {
                    if (!isLoadMore) {
                        mList.clear();
                    }
                    observeEntity.setSuccess(true);
                    changeRespToList(response, mList);
                    notifyPageDataChanged(observeEntity);
                } else if (resultCodeFromOlder == 1001) {
                    observeEntity.setSuccess(false);
                    notifyPageDataChanged(observeEntity);
                } else {
                    notifyPageDataChanged();
                }
            }

            @Override
            public void onFail(Throwable error) {
                super.onFail(error);
                notifyPageDataChanged();
            }
        });
    }

    /**
     * Copies each article in the response into a new ArticleEntity and appends them in order to
     * the given list. It maps link to url, name to the title set through setTittle, surfaceUrl to
     * photo and summary to desc. The result, its value and its article list must all be present,
     * or this throws.
     */
    private void changeRespToList(String json, List<ArticleEntity> mList) {
        ListArticleAPPHeadPageResp resp = GsonUtil.json2Bean(json, ListArticleAPPHeadPageResp.class);

        for (int i = 0; i < resp.getResult().getValue().getArticles().size(); i++) {
            ArticleEntity empty = new ArticleEntity();
            empty.setUrl(resp.getResult().getValue().getArticles().get(i).getLink());
            empty.setTittle(resp.getResult().getValue().getArticles().get(i).getName());
            empty.setRecTime(resp.getResult().getValue().getArticles().get(i).getRecTime());
            empty.setPhoto(resp.getResult().getValue().getArticles().get(i).getSurfaceUrl());
            empty.setDesc(resp.getResult().getValue().getArticles().get(i).getSummary());
            empty.setWeight(resp.getResult().getValue().getArticles().get(i).getWeight());
            empty.setHeight(resp.getResult().getValue().getArticles().get(i).getHeight());
            empty.setId(resp.getResult().getValue().getArticles().get(i).getId());
            mList.add(empty);
        }
    }
}
