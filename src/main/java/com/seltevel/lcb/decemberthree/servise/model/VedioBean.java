/*
 * Data holder for a video list: a code, a message and a list of DataBean, where each DataBean
 * wraps its own list of ListBean items. Reaching an item therefore takes two indices, as in
 * getData().get(0).getList().get(i). Each item carries id, title, mp4 and img strings, two int
 * flags and a laud_num count kept as a string.
 */
package com.seltevel.lcb.decemberthree.servise.model;

import java.util.List;

public class VedioBean {

    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One element of data; only its nested list carries content.
     */
    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String id;
            private String title;
            private String mp4;
            private String img;
            /**
             * Primitive int, so an unset value reads 0 rather than null; is_laud below behaves the
             * same.
             */
            private int is_collect;
            private int is_laud;
            /**
             * A string, unlike the two int flags; arithmetic on it needs a parse first, and it
             * stays null when never set.
             */
            private String laud_num;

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

            public String getMp4() {
                return mp4;
            }

            public void setMp4(String mp4) {
                this.mp4 = mp4;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public int getIs_collect() {
                return is_collect;
            }

            public void setIs_collect(int is_collect) {
                this.is_collect = is_collect;
            }

            public int getIs_laud() {
                return is_laud;
            }

            public void setIs_laud(int is_laud) {
                this.is_laud = is_laud;
            }

            public String getLaud_num() {
                return laud_num;
            }

            public void setLaud_num(String laud_num) {
                this.laud_num = laud_num;
            }
        }
    }
}
