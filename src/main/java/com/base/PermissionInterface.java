/*
 * Supplies the permissions and request code for PermissionHelper and receives its success or
 * failure.
 */
package com.base;

/**
 * 权限申请的回调与参数
 */
public interface PermissionInterface {
    void requestPermissionsSuccess();

    void requestPermissionsFail();

    String[] getPermissions();

    int getPermissionsRequestCode();
}
