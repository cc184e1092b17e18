/*
 * Loads meal articles page by page through RequestOlder's meal request and flattens them into
 * ArticleEntity rows in mList for an observing view. Construction starts the first page;
 * articleAndMealBiz(true) asks for the page after the last row. Each call creates its own
 * ObserveEntity, and every outcome ends in a notification: with that entity on result code -1 or
 * 1001, without one on other codes or on failure.
 */
package com.lanrinex.reborn.viewModel;

import android.content.Context;

import com.lanrinex.reborn.model.ArticleEntity;
import com.lanrinex.reborn.model.ObserveEntity;
import com.lanrinex.reborn.net.ReqCallback;
import com.lanrinex.reborn.net.RequestOlder;
import com.lanrinex.reborn.net.parser.ResultParser;
import com.lanrinex.reborn.net.req.ListMealAPPHeadPageReq;
import com.lanrinex.reborn.net.resp.ListMealAPPHeadPageResp;
import com.lanrinex.reborn.util.GsonUtil;
import com.lanrinex.reborn.viewModel.base.AppBaseViewModel;

import java.util.ArrayList;
import java.util.List;

public class MealFragmentVM extends AppBaseViewModel {
  public List<ArticleEntity> mList = new ArrayList<>();
  private Context mContext;

  public MealFragmentVM(Context mContext) {
    this.mContext = mContext;
    articleAndMealBiz(false);
  }

  public void articleAndMealBiz(final boolean isLoadMore) {
    final ObserveEntity observeEntity = new ObserveEntity();
    List<Object> list = new ArrayList<>();
    ListMealAPPHeadPageReq listArticleAPPHeadPageReq = new ListMealAPPHeadPageReq();
    // Page size of 10; the empty MealEntity is set on every request, and beginIndex is added only
    // for load more.
    listArticleAPPHeadPageReq.setSize(10);
    ListMealAPPHeadPageReq.MealEntity mealEntity = new ListMealAPPHeadPageReq.MealEntity();
    listArticleAPPHeadPageReq.setMeal(mealEntity);
    if (isLoadMore) {
      // Load more reads the last row's id as the start index, so mList must hold at least one row.
      listArticleAPPHeadPageReq.setBeginIndex(mList.get(mList.size() - 1).getId());
    }
    // The request object is sent wrapped in a one-element list.
    list.add(listArticleAPPHeadPageReq);
    RequestOlder.getInstance().doPostHealth(mContext, "meal", list, new ReqCallback() {
      @Override public void onSuccess(String result) {
        int parseResult = ResultParser.getResultCodeFromOlder(result);
        switch (parseResult) {
          // Result code -1 is the only branch that changes mList: a refresh clears it first, then
          // the parsed meals are appended and observers get success true. 1001 notifies with
          // success false and leaves the rows as they are.
          case -1:
            if (!isLoadMore) {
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
        }
      }

      @Override public void onFail(Throwable ex) {
        super.onFail(ex);
        notifyPageDataChanged();
      }
    });
  }

  /**
   * Maps each meal in result.value.meals to an ArticleEntity, appending in response order: link
   * goes to url, name to tittle, surfaceUrl to photo, summary to desc, with recTime, weight,
   * height and id copied across. Since load more pages by the last row's id, the response order
   * decides the next start index.
   */
  private void changeRespToList(String result, List<ArticleEntity> mList) {
    ListMealAPPHeadPageResp resp = GsonUtil.json2Bean(result, ListMealAPPHeadPageResp.class);
    for (int i = 0; i < resp.getResult().getValue().getMeals().size(); i++) {
      ArticleEntity articleEntity = new ArticleEntity();
      articleEntity.setUrl(resp.getResult().getValue().getMeals().get(i).getLink());
      articleEntity.setTittle(resp.getResult().getValue().getMeals().get(i).getName());
      articleEntity.setRecTime(resp.getResult().getValue().getMeals().get(i).getRecTime());
      articleEntity.setPhoto(resp.getResult().getValue().getMeals().get(i).getSurfaceUrl());
      articleEntity.setDesc(resp.getResult().getValue().getMeals().get(i).getSummary());
      articleEntity.setWeight(resp.getResult().getValue().getMeals().get(i).getWeight());
      articleEntity.setHeight(resp.getResult().getValue().getMeals().get(i).getHeight());
      articleEntity.setId(resp.getResult().getValue().getMeals().get(i).getId());
      mList.add(articleEntity);
    }
  }
}
