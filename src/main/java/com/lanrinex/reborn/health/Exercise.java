package com.lanrinex.reborn.health;

/**
 * A health-care exercise of the hot tab: picture, video, number and title.
 */
public class Exercise {

    private String imgUrl;
    private String videoUrl;
    private String num;
    private String title;

    public Exercise(String imgUrl, String videoUrl, String num, String title) {
        this.imgUrl = imgUrl;
        this.videoUrl = videoUrl;
        this.num = num;
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getNum() {
        return num;
    }

    public String getTitle() {
        return title;
    }
}
