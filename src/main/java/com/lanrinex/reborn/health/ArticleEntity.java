package com.lanrinex.reborn.health;

import com.lanrinex.reborn.bean.BaseEntity;

/**
 * A page ArticleActivity shows by its url alone, with its title.
 */
public class ArticleEntity extends BaseEntity {

    private String tittle;
    private String url;

    public String getTittle() {
        return tittle;
    }

    public void setTittle(String tittle) {
        this.tittle = tittle;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
