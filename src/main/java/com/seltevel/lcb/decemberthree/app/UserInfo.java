package com.seltevel.lcb.decemberthree.app;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Unique;

@Entity
public class UserInfo {
    private String userName;
    @Unique
    private String userId;
    private String token;
    private String type;
    private String uid;
    private String status;
    private String sessionId;
    private String phone;
    private String issueCount;
    private String collectNum;
    @Id
    private Long id;

    @Generated(hash = 1279772520)
    public UserInfo(String userName, String userId, String token, String type, String uid, String status, String sessionId, String phone, String issueCount, String collectNum, Long id) {
        this.userName = userName;
        this.userId = userId;
        this.token = token;
        this.type = type;
        this.uid = uid;
        this.status = status;
        this.sessionId = sessionId;
        this.phone = phone;
        this.issueCount = issueCount;
        this.collectNum = collectNum;
        this.id = id;
    }

    @Generated(hash = 1614843458)
    public UserInfo() {
    }

    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return this.token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUid() {
        return this.uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getStatus() {
        return this.status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIssueCount() {
        return this.issueCount;
    }

    public void setIssueCount(String issueCount) {
        this.issueCount = issueCount;
    }

    public String getCollectNum() {
        return this.collectNum;
    }

    public void setCollectNum(String collectNum) {
        this.collectNum = collectNum;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
