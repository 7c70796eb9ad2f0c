package com.qz.jiecao.response;

/**
 * 获取token结果
 */
public class TokenResponse {
    private ReturnDataBean returnData;

    public ReturnDataBean getReturnData() {
        return returnData;
    }

    public static class ReturnDataBean {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
