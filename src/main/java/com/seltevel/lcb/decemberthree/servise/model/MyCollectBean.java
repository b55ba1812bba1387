/*
 * Data holder for a list of collected entries: a numeric code plus DataBean items with id, title,
 * url, time and other2, all strings. Because id is text, any comparison of ids compares strings,
 * where "10" orders before "9". Every field stays null until set, and getData returns the stored
 * list itself, so changes made through it show to every holder of this object.
 */
package com.seltevel.lcb.decemberthree.servise.model;

import java.util.List;

public class MyCollectBean {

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
        private String title;
        private String url;
        private String time;
        private String other2;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getOther2() {
            return other2;
        }

        public void setOther2(String other2) {
            this.other2 = other2;
        }
    }
}
