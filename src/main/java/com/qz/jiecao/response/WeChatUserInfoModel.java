/*
 * Read-only holder for a user reply: its three fields keep the key names and stay null unless
 * something fills them reflectively.
 */
package com.qz.jiecao.response;

/**
 * 微信用户信息
 */
public class WeChatUserInfoModel {
    private String openid;
    private String nickname;
    private String headimgurl;

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
