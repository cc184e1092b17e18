package com.lanrinex.reborn.bean;

import java.util.List;

/**
 * One food group on the eating guide: picture, title and its lines of advice.
 */
public class EatBean {
    private int imgRes;
    private String title;
    private List<String> content;

    public int getImgRes() {
        return imgRes;
    }

    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getContent() {
        return content;
    }

    public void setContent(List<String> content) {
        this.content = content;
    }
}
