/*
 * Data holder for a news list: a numeric code plus DataBean entries, each with a title, a time
 * string and an article address. N_Base passes getData() straight to its adapter and treats a null
 * or empty list as the last page.
 */
package com.seltevel.lcb.decemberthree.servise.model;

import java.util.List;

public class HomeBean {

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

        private String title;
        /**
         * Kept as text; nothing here parses or formats it.
         */
        private String entitytime;
        private String entityurl;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getEntitytime() {
            return entitytime;
        }

        public void setEntitytime(String entitytime) {
            this.entitytime = entitytime;
        }

        public String getEntityurl() {
            return entityurl;
        }

        public void setEntityurl(String entityurl) {
            this.entityurl = entityurl;
        }
    }
}
