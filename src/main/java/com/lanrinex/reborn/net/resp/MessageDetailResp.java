/*
 * Holder for one message reply: status_code and msg give the outcome, the other fields describe
 * the message itself, and reply lists its answers.
 */
package com.lanrinex.reborn.net.resp;

import java.util.List;

/**
 * One message to the doctor with its replies.
 */
public class MessageDetailResp {
    private String status_code;
    private String msg;
    private String author;
    private String portraitUrl;
    private String content;
    private String time;
    private List<ReplyBean> reply;

    public String getStatus_code() {
        return status_code;
    }

    public String getMsg() {
        return msg;
    }

    public String getAuthor() {
        return author;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public List<ReplyBean> getReply() {
        return reply;
    }

    /**
     * One answer in the thread; role is plain text with no fixed set of values in this class.
     */
    public static class ReplyBean {
        private String author;
        private String portraitUrl;
        private String content;
        private String time;
        private String role;

        public String getAuthor() {
            return author;
        }

        public String getPortraitUrl() {
            return portraitUrl;
        }

        public String getContent() {
            return content;
        }

        public String getTime() {
            return time;
        }

        public String getRole() {
            return role;
        }
    }
}
