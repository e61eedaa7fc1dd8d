/*
 * Carries three credential strings as a plain bean: each setter stores its value unchanged and
 * each getter returns it, with no checks, so a field never set reads as null.
 */
package com.norrilin.nnleraylib.net;

/**
 * Temporary OSS credentials from api/AssumeRole, used by FilesUpload to upload one file.
 */
public class UpLoadImageBean {
    /**
     * The fields keep a leading capital, unlike the setter parameters, so each setter assigns
     * without needing this.
     */
    private String AccessKeyId;
    private String AccessKeySecret;
    private String SecurityToken;

    public String getAccessKeyId() {
        return AccessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        AccessKeyId = accessKeyId;
    }

    public String getAccessKeySecret() {
        return AccessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        AccessKeySecret = accessKeySecret;
    }

    public String getSecurityToken() {
        return SecurityToken;
    }

    public void setSecurityToken(String securityToken) {
        SecurityToken = securityToken;
    }
}
