/*
 * Holds a result made of an integer code, a message and a list of DataBean entries. Each entry
 * holds string fields plus a list of KeywordsBean pairs, each pair being a keyword and a url. All
 * three classes only store and return values: no setter checks or converts its input, and no
 * getter computes anything. Before any setter runs, every reference field is null and code is 0,
 * so readers must allow for null data, null keywords and null strings. Lists are kept by
 * reference, so changing a list obtained from a getter changes the bean's contents.
 */
package com.seltevel.lcb.decemberthree.servise.model;

import java.util.List;

public class FoundBean {

    /**
     * Plain int with no range check; it stays 0 until setCode runs, so a code of 0 cannot be told
     * apart from one that was never set.
     */
    private int code;
    private String msg;
    /**
     * Null until setData is called; an empty list and null are different states, and callers must
     * handle both.
     */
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

    /**
     * Returns the stored list itself, so adding or removing items through it changes this bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list by reference without copying, so later changes the caller makes to
     * it show up here; null is accepted.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One entry of data, declared static so it can be created as new FoundBean.DataBean() without
     * an outer instance. All 35 fields from ContId to thum are Strings, including View, IsPhone
     * and CreatedTime. No field holds a number, boolean or date type, so any arithmetic, flag test
     * or time handling must first parse the text and cope with null.
     */
    public static class DataBean {

        /**
         * Most field names start with a capital letter, while cUrl and thum start lowercase; the
         * accessors add get or set and capitalize the first letter either way.
         */
        private String ContId;
        private String CatId;
        private String Title;
        private String SubTitle;
        private String TitleState;
        private String Color;
        private String Summary;
        private String Tags;
        private String Source;
        private String SourceUrl;
        private String Author;
        private String Auditing;
        private String Url;
        /**
         * Thumb, Thumb2 and thum are three independent fields; setting one leaves the other two
         * untouched.
         */
        private String Thumb;
        private String PostUserId;
        private String PostUser;
        private String ModifiedUserId;
        private String ModifiedUser;
        private String AuditingUserId;
        private String AuditingUser;
        private String CreatedTime;
        private String ModifiedTime;
        private String TplId;
        private String View;
        private String IsForward;
        private String LinkA;
        private String Model;
        private String IsPhone;
        private String ThumbType;
        private String Thumb2;
        private String IsCreate;
        private String IsShowImg;
        private String Name;
        /**
         * Its accessors are getCUrl and setCUrl with a capital C, although the field itself starts
         * lowercase.
         */
        private String cUrl;
        private String thum;
        /**
         * Null until setKeywords runs; stored and returned by reference, the same way data is in
         * the outer class.
         */
        private List<KeywordsBean> keywords;

        public String getContId() {
            return ContId;
        }

        public void setContId(String ContId) {
            this.ContId = ContId;
        }

        public String getCatId() {
            return CatId;
        }

        public void setCatId(String CatId) {
            this.CatId = CatId;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getSubTitle() {
            return SubTitle;
        }

        public void setSubTitle(String SubTitle) {
            this.SubTitle = SubTitle;
        }

        public String getTitleState() {
            return TitleState;
        }

        public void setTitleState(String TitleState) {
            this.TitleState = TitleState;
        }

        public String getColor() {
            return Color;
        }

        public void setColor(String Color) {
            this.Color = Color;
        }

        public String getSummary() {
            return Summary;
        }

        public void setSummary(String Summary) {
            this.Summary = Summary;
        }

        public String getTags() {
            return Tags;
        }

        public void setTags(String Tags) {
            this.Tags = Tags;
        }

        public String getSource() {
            return Source;
        }

        public void setSource(String Source) {
            this.Source = Source;
        }

        public String getSourceUrl() {
            return SourceUrl;
        }

        public void setSourceUrl(String SourceUrl) {
            this.SourceUrl = SourceUrl;
        }

        public String getAuthor() {
            return Author;
        }

        public void setAuthor(String Author) {
            this.Author = Author;
        }

        public String getAuditing() {
            return Auditing;
        }

        public void setAuditing(String Auditing) {
            this.Auditing = Auditing;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String Url) {
            this.Url = Url;
        }

        public String getThumb() {
            return Thumb;
        }

        public void setThumb(String Thumb) {
            this.Thumb = Thumb;
        }

        public String getPostUserId() {
            return PostUserId;
        }

        public void setPostUserId(String PostUserId) {
            this.PostUserId = PostUserId;
        }

        public String getPostUser() {
            return PostUser;
        }

        public void setPostUser(String PostUser) {
            this.PostUser = PostUser;
        }

        public String getModifiedUserId() {
            return ModifiedUserId;
        }

        public void setModifiedUserId(String ModifiedUserId) {
            this.ModifiedUserId = ModifiedUserId;
        }

        public String getModifiedUser() {
            return ModifiedUser;
        }

        public void setModifiedUser(String ModifiedUser) {
            this.ModifiedUser = ModifiedUser;
        }

        public String getAuditingUserId() {
            return AuditingUserId;
        }

        public void setAuditingUserId(String AuditingUserId) {
            this.AuditingUserId = AuditingUserId;
        }

        public String getAuditingUser() {
            return AuditingUser;
        }

        public void setAuditingUser(String AuditingUser) {
            this.AuditingUser = AuditingUser;
        }

        public String getCreatedTime() {
            return CreatedTime;
        }

        public void setCreatedTime(String CreatedTime) {
            this.CreatedTime = CreatedTime;
        }

        public String getModifiedTime() {
            return ModifiedTime;
        }

        public void setModifiedTime(String ModifiedTime) {
            this.ModifiedTime = ModifiedTime;
        }

        public String getTplId() {
            return TplId;
        }

        public void setTplId(String TplId) {
            this.TplId = TplId;
        }

        public String getView() {
            return View;
        }

        public void setView(String View) {
            this.View = View;
        }

        public String getIsForward() {
            return IsForward;
        }

        public void setIsForward(String IsForward) {
            this.IsForward = IsForward;
        }

        public String getLinkA() {
            return LinkA;
        }

        public void setLinkA(String LinkA) {
            this.LinkA = LinkA;
        }

        public String getModel() {
            return Model;
        }

        public void setModel(String Model) {
            this.Model = Model;
        }

        public String getIsPhone() {
            return IsPhone;
        }

        public void setIsPhone(String IsPhone) {
            this.IsPhone = IsPhone;
        }

        public String getThumbType() {
            return ThumbType;
        }

        public void setThumbType(String ThumbType) {
            this.ThumbType = ThumbType;
        }

        public String getThumb2() {
            return Thumb2;
        }

        public void setThumb2(String Thumb2) {
            this.Thumb2 = Thumb2;
        }

        public String getIsCreate() {
            return IsCreate;
        }

        public void setIsCreate(String IsCreate) {
            this.IsCreate = IsCreate;
        }

        public String getIsShowImg() {
            return IsShowImg;
        }

        public void setIsShowImg(String IsShowImg) {
            this.IsShowImg = IsShowImg;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getCUrl() {
            return cUrl;
        }

        public void setCUrl(String cUrl) {
            this.cUrl = cUrl;
        }

        public String getThum() {
            return thum;
        }

        public void setThum(String thum) {
            this.thum = thum;
        }

        /**
         * Returns the stored list itself rather than a copy; it is null if setKeywords was never
         * called.
         */
        public List<KeywordsBean> getKeywords() {
            return keywords;
        }

        public void setKeywords(List<KeywordsBean> keywords) {
            this.keywords = keywords;
        }

        /**
         * One keyword with its url, both plain Strings that are null until set; setUrl does not
         * check that the value is well formed.
         */
        public static class KeywordsBean {

            /**
             * Keyword starts with a capital letter and url with a lowercase one, yet the accessors
             * are getKeyword and getUrl.
             */
            private String Keyword;
            private String url;

            public String getKeyword() {
                return Keyword;
            }

            public void setKeyword(String Keyword) {
                this.Keyword = Keyword;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }


}
