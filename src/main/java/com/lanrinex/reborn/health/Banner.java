/*
 * Banner entity linking an ad to an article, meal or treatment case. It holds the linked item's id
 * and type, a banner type, a large cover image URL with its two size numbers, a detail URL and a
 * symptom name. The type constants use the same strings that ArticleListFragment compares when
 * choosing a detail screen.
 */
package com.lanrinex.reborn.health;

import com.lanrinex.reborn.bean.BaseEntity;

public class Banner extends BaseEntity {
    /**
     * Kept apart from relationId, which holds the id of the linked item.
     */
    private int id;
    /**
     * These values match articleType values, so a check such as ARTICLE.equals(getArticleType())
     * picks the target type.
     */
    public static final String ARTICLE = "article"; //文章
    public static final String TREATMENT_CASE = "treatment_case";//案例
    public static final String MEAL = "meal";

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    private int relationId;//	广告对应的文章，美食，案例id
    private String articleType; //广告对应的文章类型，文章、案例、美食
    /**
     * bannerType is stored and printed here but never compared in this code.
     */
    private String bannerType;
    private String surfaceUrlBig;
    private int heightBig;
    private int weightBig;
    private String detailUrl;
    private String symptomName; //症状名字


    public int getRelationId() {
        return relationId;
    }

    public void setRelationId(int relationId) {
        this.relationId = relationId;
    }

    public String getArticleType() {
        return articleType;
    }

    public void setArticleType(String articleType) {
        this.articleType = articleType;
    }

    public String getBannerType() {
        return bannerType;
    }

    public void setBannerType(String bannerType) {
        this.bannerType = bannerType;
    }

    public String getSurfaceUrlBig() {
        return surfaceUrlBig;
    }

    public void setSurfaceUrlBig(String surfaceUrlBig) {
        this.surfaceUrlBig = surfaceUrlBig;
    }

    public int getHeightBig() {
        return heightBig;
    }

    public void setHeightBig(int heightBig) {
        this.heightBig = heightBig;
    }

    public int getWeightBig() {
        return weightBig;
    }

    public void setWeightBig(int weightBig) {
        this.weightBig = weightBig;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }


    public String getSymptomName() {
        return symptomName;
    }

    public void setSymptomName(String symptomName) {
        this.symptomName = symptomName;
    }

    @Override
    public String toString() {
        // The printed name is "BannerEntity", not the class name, and symptomName is left out of
        // the output.
        return "BannerEntity{" +
                "id=" + id +
                ", relationId=" + relationId +
                ", articleType='" + articleType + '\'' +
                ", bannerType='" + bannerType + '\'' +
                ", surfaceUrlBig='" + surfaceUrlBig + '\'' +
                ", heightBig=" + heightBig +
                ", weightBig=" + weightBig +
                ", detailUrl='" + detailUrl + '\'' +
                '}';
    }
}
