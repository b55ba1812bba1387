/*
 * Data holder for a code and a list of price rows, each DataBean with a name, an openPrice and a
 * rangePercent. Both values are kept as strings, so a caller must parse them before any
 * arithmetic, and a field never set stays null.
 */
package com.seltevel.lcb.decemberthree.servise.model;

import java.util.List;

public class PriceBean {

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

        private String name;
        private String openPrice;
        /**
         * Stored exactly as given; nothing here decides whether it carries a percent sign.
         */
        private String rangePercent;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOpenPrice() {
            return openPrice;
        }

        public void setOpenPrice(String openPrice) {
            this.openPrice = openPrice;
        }

        public String getRangePercent() {
            return rangePercent;
        }

        public void setRangePercent(String rangePercent) {
            this.rangePercent = rangePercent;
        }
    }
}
