/*
 * Data holder for a login result: a numeric code and one DataBean, not a list, carrying user_id,
 * user_user, user_phone, token and type as strings. The accessors mirror the underscored field
 * names, as in getUser_phone. data stays null until setData runs, so a caller must check it before
 * reading any user field.
 */
package com.seltevel.lcb.decemberthree.servise.model;

public class LoginBean {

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

        private String user_id;
        private String user_user;
        private String user_phone;
        private String token;
        /**
         * A string, not a number; nothing here restricts its values.
         */
        private String type;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUser_user() {
            return user_user;
        }

        public void setUser_user(String user_user) {
            this.user_user = user_user;
        }

        public String getUser_phone() {
            return user_phone;
        }

        public void setUser_phone(String user_phone) {
            this.user_phone = user_phone;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
