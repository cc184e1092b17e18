/*
 * Loads pages of articles of type "TANGYOU" into mList, ten per request, and informs observers
 * through notifyPageDataChanged. A first load, which the constructor also starts, replaces the
 * list; load-more continues from the id of the last article held. changeRespToList maps the reply
 * into ArticleEntity objects in the order received. Success and code 1001 notify with an
 * ObserveEntity carrying the outcome, while other codes and request failures notify without one.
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

public class TangYouFragmentVM extends AppBaseViewModel {
    private Context mContext;
    /**
     * The displayed list; only a successful first-page load clears it, and every successful load
     * appends to it.
     */
    public List<ArticleEntity> mList = new ArrayList<>();

    public TangYouFragmentVM(Context context) {
        mContext = context;

        // The first page is requested as soon as the view model is created.
        articleAndMealBiz(false);
    }

    public void articleAndMealBiz(boolean isLoadMore) {
        // One ObserveEntity per request, filled in the callback to report success or failure.
        ObserveEntity observeEntity = new ObserveEntity();

        List<Object> paramsList = new ArrayList<>();
        ListArticleAPPHeadPageReq listArticleAPPHeadPageReq = new ListArticleAPPHeadPageReq();
        listArticleAPPHeadPageReq.setSize(10);
        ListArticleAPPHeadPageReq.ArticleEntity tempArticleEntity = new ListArticleAPPHeadPageReq.ArticleEntity();
        tempArticleEntity.setArticleType("TANGYOU");
        listArticleAPPHeadPageReq.setArticle(tempArticleEntity);
        // Load-more reads the last item's id, so it may only be called once mList is non-empty;
        // get(size() - 1) on an empty list throws.
        if (isLoadMore) {// 上拉加载更多
            listArticleAPPHeadPageReq.setBeginIndex(mList.get(mList.size() - 1).getId());
        }
        paramsList.add(listArticleAPPHeadPageReq);

        RequestOlder.getInstance().doPostHealth(mContext, "article", paramsList, new ReqCallback() {
            @Override
            public void onSuccess(String result) {
                int resultCode = ResultParser.getResultCodeFromOlder(result);
                // -1 is the success code here. A first load clears mList before appending, so 10
                // old items plus 10 new ones leave 10, while load-more leaves 20. 1001 reports
                // failure, and any other code notifies without an entity.
                switch (resultCode) {
                    case -1:
                        if (!isLoadMore) {// 加载成功先清空之前的数据
                            mList.clear();
                        }

                        observeEntity.setSuccess(true);
                        changeRespToList(result, mList);
                        notifyPageDataChanged(observeEntity);
                        break;
                    case 1001:
                        observeEntity.setSuccess(false);
                        notifyPageDataChanged(observeEntity);
                        break;
                    default:
                        notifyPageDataChanged();
                        break;
                }
            }

            @Override
            public void onFail(Throwable e) {
                // A request failure notifies the same way as an unrecognized code.
                super.onFail(e);
                notifyPageDataChanged();
            }
        });
    }

    /**
     * Copies each article of the response into a new ArticleEntity, mapping link to url, name to
     * tittle, surfaceUrl to photo and summary to desc, and appends them to list in response order;
     * the result, value and articles objects must all be present.
     */
    private void changeRespToList(String result, List<ArticleEntity> list) {
        ListArticleAPPHeadPageResp listArticleAPPHeadPageResp = GsonUtil.json2Bean(result, ListArticleAPPHeadPageResp.class);
        for (int i = 0; i < listArticleAPPHeadPageResp.getResult().getValue().getArticles().size(); i++) {
            ArticleEntity articleEntity = new ArticleEntity();
            articleEntity.setUrl(listArticleAPPHeadPageResp.getResult().getValue().getArticles().get(i).getLink());
            articleEntity.setTittle(listArticleAPPHeadPageResp.getResult().getValue().getArticles().get(i).getName());
            articleEntity.setRecTime(listArticleAPPHeadPageResp.getResult().getValue().getArticles().get(i).getRecTime());
            articleEntity.setPhoto(listArticleAPPHeadPageResp.getResult().getValue().getArticles().get(i).getSurfaceUrl());
            articleEntity.setDesc(listArticleAPPHeadPageResp.getResult().getValue().getArticles().get(i).getSummary());
            articleEntity.setWeight(listArticleAPPHeadPageResp.getResult().getValue().getArticles().get(i).getWeight());
            articleEntity.setHeight(listArticleAPPHeadPageResp.getResult().getValue().getArticles().get(i).getHeight());
            articleEntity.setId(listArticleAPPHeadPageResp.getResult().getValue().getArticles().get(i).getId());

            list.add(articleEntity);
        }
    }

}
