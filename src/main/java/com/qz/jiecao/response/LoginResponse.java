/*
 * Login reply parsed by Gson. Only the adminid inside returnData is read, and returnData is null
 * when the JSON omits it.
 */
package com.qz.jiecao.response;

/**
 * 登录结果
 */
public class LoginResponse {
    private ReturnDataBean returnData;

    public ReturnDataBean getReturnData() {
        return returnData;
    }

    public static class ReturnDataBean {
        private String adminid;

        public String getAdminid() {
            return adminid;
        }
    }
}
