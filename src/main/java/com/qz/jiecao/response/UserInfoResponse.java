/*
 * User profile reply parsed by Gson that exposes only head_pic and nickname from returnData, both
 * read-only.
 */
package com.qz.jiecao.response;

/**
 * 用户信息
 */
public class UserInfoResponse {
    private ReturnDataBean returnData;

    public ReturnDataBean getReturnData() {
        return returnData;
    }

    public static class ReturnDataBean {
        private String head_pic;
        private String nickname;

        public String getHead_pic() {
            return head_pic;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
