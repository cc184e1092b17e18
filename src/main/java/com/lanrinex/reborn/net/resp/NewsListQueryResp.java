/*
 * Holder with getters only: status_code and msg give the outcome, and news lists the NewsEntity
 * rows of the page.
 */
package com.lanrinex.reborn.net.resp;

import com.lanrinex.reborn.bean.NewsEntity;
import java.util.List;

/**
 * A page of notifications.
 */
public class NewsListQueryResp {
    private String status_code;
    private String msg;
    private List<NewsEntity> news;

    public String getStatus_code() {
        return status_code;
    }

    public String getMsg() {
        return msg;
    }

    public List<NewsEntity> getNews() {
        return news;
    }
}
