package com.lanrinex.reborn.health;

import com.lanrinex.reborn.bean.BaseBean;

/**
 * An article row of the health lists; the detail request returns one as the whole reply, so it
 * carries the reply's status too. articleType is "article", "meal" or "treatment_case".
 */
public class Article extends BaseBean {

    private int id;
    private String name;
    private String articleType;
    private String authorName;
    private String summary;
    private String detailUrl;
    private String surfaceUrlSmall;
    /**
     * Width of the small surface picture.
     */
    private int weightSmall;
    private String releaseTime;
    private int readTimes;
    private int likeCount;
    private int likeId;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getArticleType() {
        return articleType;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getSummary() {
        return summary;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public String getSurfaceUrlSmall() {
        return surfaceUrlSmall;
    }

    public int getWeightSmall() {
        return weightSmall;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public int getReadTimes() {
        return readTimes;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getLikeId() {
        return likeId;
    }
}
