/*
 * Data holder for a code and a list of entries, each with a title and a page address in pageUrl.
 * Fields stay at their defaults, 0 and null, until set, and getData hands back the stored list
 * itself rather than a copy.
 */
package com.seltevel.lcb.decemberthree.servise.model;

import java.util.List;

public class HotBean {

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
        private String pageUrl;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPageUrl() {
            return pageUrl;
        }

        public void setPageUrl(String pageUrl) {
            this.pageUrl = pageUrl;
        }
    }
}
