/*
 * Bundles every field that any login mode might need into one flat object. That covers the mode
 * pair id and openType, an account name and password, a phone number and code, a third-party
 * token, unionId, openId and platformInformation.
 */
package com.norrilin.nnleraylib.bean.user;

import java.io.Serializable;

/**
 * What a login sends: id 0 = account (openType 4 phone + code, 5 account + password, 6 token), 7/1/4 = QQ/Weibo/WeChat.
 */
public class LoginUserBean implements Serializable {
    /**
     * Nothing here checks that the filled fields match id and openType. Any combination can be
     * built, so the caller decides which fields to set.
     */
    private int id;
    /**
     * Read id and openType together. The value 4 is an openType for phone login but also an id for
     * WeChat, so testing either field alone can pick the wrong mode.
     */
    private int openType;
    private String userName;
    private String psw;
    private String phone;
    private String regcode;
    private String thirdPartToken;
    private String unionId;
    private String openId;
    /**
     * platformInformation is a free-form String, and the class neither builds nor checks it.
     */
    private String platformInformation;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOpenType() {
        return openType;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPsw() {
        return psw;
    }

    public void setPsw(String psw) {
        this.psw = psw;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRegcode() {
        return regcode;
    }

    public void setRegcode(String regcode) {
        this.regcode = regcode;
    }

    public String getThirdPartToken() {
        return thirdPartToken;
    }

    public void setThirdPartToken(String thirdPartToken) {
        this.thirdPartToken = thirdPartToken;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getPlatformInformation() {
        return platformInformation;
    }

    public void setPlatformInformation(String platformInformation) {
        this.platformInformation = platformInformation;
    }
}
