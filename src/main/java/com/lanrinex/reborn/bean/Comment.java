/*
 * Holds one comment with read-only identity, author and text fields. The reply count, like count
 * and the user's own like id are the only parts that can change after the object is filled.
 */
package com.lanrinex.reborn.bean;

/**
 * A comment on an article, meal or case. likeId is the id of the user's own like, 0 when not
 * liked.
 */
public class Comment extends BaseEntity {
    private int id;
    /**
     * Boxed, so it stays null until assigned, and unboxing a null into a long throws
     * NullPointerException.
     */
    private Long articleId;
    private String articleType;
    private String uid;
    private String nickName;
    private String portraitUrl;
    private String comments;
    private String createTime;
    private int commentsCount;
    private int likeCount;
    private int likeId;

    public int getId() {
        return id;
    }

    public Long getArticleId() {
        return articleId;
    }

    public String getArticleType() {
        return articleType;
    }

    public String getUid() {
        return uid;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public String getComments() {
        return comments;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getCommentsCount() {
        return commentsCount;
    }

    public void setCommentsCount(int commentsCount) {
        this.commentsCount = commentsCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getLikeId() {
        return likeId;
    }

    /**
     * A non-zero id marks the comment as liked by this user and 0 as not liked. The like count is
     * a separate field and does not follow it, so callers must set both.
     */
    public void setLikeId(int likeId) {
        this.likeId = likeId;
    }
}
