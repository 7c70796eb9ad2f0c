/*
 * Sign-in status reply parsed by Gson: a code, a message, and returnData holding the issign flag
 * as a string plus a day count.
 */
package com.qz.jiecao.response;

/**
 * 签到信息
 */
public class SignInResponse {
    private int returnCode;
    private String returnMsg;
    private ReturnDataBean returnData;

    public int getReturnCode() {
        return returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public ReturnDataBean getReturnData() {
        return returnData;
    }

    public static class ReturnDataBean {
        private String issign;
        /**
         * Left at 0 when the JSON has no days field.
         */
        private int days;

        public String getIssign() {
            return issign;
        }

        public int getDays() {
            return days;
        }
    }
}
