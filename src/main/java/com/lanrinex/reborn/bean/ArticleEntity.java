package com.lanrinex.reborn.bean;

/**
 * A web page to open: its title and url.
 */
public class ArticleEntity extends BaseEntity {
    private String tittle;
    private String url;

    public void setTittle(String tittle) {
        this.tittle = tittle;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
