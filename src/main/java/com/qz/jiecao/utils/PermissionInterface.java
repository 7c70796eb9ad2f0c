package com.qz.jiecao.utils;

/**
 * 动态权限申请的回调
 */
public interface PermissionInterface {
    /**
     * @return 权限请求码
     */
    int getPermissionsRequestCode();

    /**
     * @return 需要申请的权限
     */
    String[] getPermissions();

    /**
     * 权限全部允许
     */
    void requestPermissionsSuccess();

    /**
     * 有权限被拒绝
     */
    void requestPermissionsFail();
}
