/*
 * Data holder for a code and a list of replies, each DataBean pairing a user string with a content
 * string. Fields stay at 0 or null until set, and getData returns the stored list itself.
 */
package com.seltevel.lcb.decemberthree.servise.model;

import java.util.List;

public class ReplyBean {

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

        private String user;
        private String content;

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
    }
}
