/*
 * Holds one message sent to a doctor: author, portrait, content and time, an importance flag that
 * code can change, and the list of replies, each tagged with the replier's role.
 */
package com.lanrinex.reborn.bean;

import java.util.List;

/**
 * A message to the doctor with its replies. returnTime is the paging key of the list.
 */
public class Message extends BaseBean {
    /**
     * Primitive long, so a missing id reads as 0 rather than null.
     */
    private long message_id;
    private String author;
    private String portraitUrl;
    private String content;
    private String time;
    private String returnTime;
    private boolean isImportant;
    private List<ReplyBean> reply;

    public long getMessage_id() {
        return message_id;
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

    public String getReturnTime() {
        return returnTime;
    }

    /**
     * isIsImportant and getIsImportant read the same field, so either name returns the flag that
     * setIsImportant last stored.
     */
    public boolean isIsImportant() {
        return isImportant;
    }

    public boolean getIsImportant() {
        return isImportant;
    }

    public void setIsImportant(boolean isImportant) {
        this.isImportant = isImportant;
    }

    public List<ReplyBean> getReply() {
        return reply;
    }

    public static class ReplyBean extends BaseEntity {
        private String author;
        private String portraitUrl;
        private String content;
        private String time;
        /**
         * A free string; nothing here limits the values it can take.
         */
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
