/*
 * Read-only holder for a reply: the fields keep the reply's key names and have no setters, so only
 * reflective binding can fill them.
 */
package com.qz.jiecao.response;

/**
 * 微信access_token接口返回
 */
public class WeChatLoginTokenModel {
    private String access_token;
    private String refresh_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public String getOpenid() {
        return openid;
    }
}
