package com.lanrinex.reborn.net.resp;

import java.util.List;

/**
 * A page of messages to the doctor; returnTime of the last one pages on.
 */
public class MessageFindResp {
    private String status_code;
    private String msg;
    private List<MessagesBean> messages;

    public String getStatus_code() {
        return status_code;
    }

    public String getMsg() {
        return msg;
    }

    public List<MessagesBean> getMessages() {
        return messages;
    }

    public static class MessagesBean {
        private long message_id;
        private String author;
        private String portraitUrl;
        private String content;
        private String time;
        private String returnTime;
        private boolean isImportant;
        private List<MessageDetailResp.ReplyBean> reply;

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

        public boolean isIsImportant() {
            return isImportant;
        }

        public List<MessageDetailResp.ReplyBean> getReply() {
            return reply;
        }
    }
}
