/*
 * Data holder for a list of posts: a code plus DataBean items with id, user_id, user, content,
 * time, laud, islaud and reply_num. All are strings except islaud, a primitive int that reads 0
 * until set, while the others read null. getData returns the stored list itself.
 */
package com.seltevel.lcb.decemberthree.servise.model;

import java.util.List;

public class SquareBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String id;
        private String user_id;
        private String user;
        private String content;
        private String time;
        /**
         * Kept as text, so changing it by one means parsing it first; Integer.parseInt throws
         * NumberFormatException on null or non-numeric text.
         */
        private String laud;
        /**
         * The only int field in the entry; being primitive it can't be null and reads 0 when never
         * set.
         */
        private int islaud;
        private String reply_num;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUser() {
            return user;
        }

        public void setUser(String user) {
            this.user = user;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getLaud() {
            return laud;
        }

        public void setLaud(String laud) {
            this.laud = laud;
        }

        public int getIslaud() {
            return islaud;
        }

        public void setIslaud(int islaud) {
            this.islaud = islaud;
        }

        public String getReply_num() {
            return reply_num;
        }

        public void setReply_num(String reply_num) {
            this.reply_num = reply_num;
        }
    }
}
