/*
 * Data holder for a list of short timed items: each DataBean pairs a content text with an addTime
 * string. Fields stay null until set, and nothing here parses addTime.
 */
package com.seltevel.lcb.decemberthree.servise.model;

import java.util.List;

public class FastBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String content;
        private String addTime;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }
    }
}
