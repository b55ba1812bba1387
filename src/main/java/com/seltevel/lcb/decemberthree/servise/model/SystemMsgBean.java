/*
 * Data holder for system messages, nested one level deeper than the other list holders: data is a
 * single DataBean whose list holds ListBean items, each a title and a time string. Reaching an
 * item takes getData().getList().get(i), and either step yields null if its setter never ran.
 */
package com.seltevel.lcb.decemberthree.servise.model;

import java.util.List;

public class SystemMsgBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String title;
            private String time;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }
    }
}
