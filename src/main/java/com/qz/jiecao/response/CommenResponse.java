/*
 * Generic reply parsed by Gson: a return code, which callers treat as success when it is 0, and a
 * message.
 */
package com.qz.jiecao.response;

/**
 * 通用返回结果
 */
public class CommenResponse {
    private int returnCode;
    private String returnMsg;

    public int getReturnCode() {
        return returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }
}
