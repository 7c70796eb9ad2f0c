/*
 * Token reply parsed by Gson: a return code, and returnData carrying the token string; returnData
 * is null when the JSON omits it.
 */
package com.qz.jiecao.response;

/**
 * 获取token结果
 */
public class TokenResponse {
    private int returnCode;
    private ReturnDataBean returnData;

    public int getReturnCode() {
        return returnCode;
    }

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
