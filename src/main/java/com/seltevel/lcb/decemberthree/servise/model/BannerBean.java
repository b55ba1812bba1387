/*
 * Data holder for a list of banner entries, each a nested DataBean with a title, an image address
 * and a link address. Every getter returns exactly what its setter stored, so data and each entry
 * field stay null until set.
 */
package com.seltevel.lcb.decemberthree.servise.model;

import java.util.List;

public class BannerBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String title;
        private String img;
        private String url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
