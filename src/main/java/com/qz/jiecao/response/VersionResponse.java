/*
 * Update-check reply parsed by Gson: a return code, and returnData with a version string, a path
 * and an info text. No setters exist, so the fields hold only what the JSON supplied.
 */
package com.qz.jiecao.response;

/**
 * 版本信息
 */
public class VersionResponse {
    private int returnCode;
    private ReturnDataBean returnData;

    public int getReturnCode() {
        return returnCode;
    }

    public ReturnDataBean getReturnData() {
        return returnData;
    }

    public static class ReturnDataBean {
        private String version;
        private String path;
        private String info;

        public String getVersion() {
            return version;
        }

        public String getPath() {
            return path;
        }

        public String getInfo() {
            return info;
        }
    }
}
