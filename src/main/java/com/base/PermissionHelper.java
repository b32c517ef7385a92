/*
 * Runs a runtime permission request for the permissions and request code that a
 * PermissionInterface supplies, and reports the outcome back to that interface. Start with
 * requestPermissions, then forward the activity's permission results to requestPermissionsResult,
 * which ignores any other request code.
 */
package com.base;

import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * 申请 PermissionInterface 列出的权限，结果交回 PermissionInterface
 */
public class PermissionHelper {
    private final Activity mActivity;
    private final PermissionInterface mPermissionInterface;

    public PermissionHelper(Activity activity, PermissionInterface permissionInterface) {
        mActivity = activity;
        mPermissionInterface = permissionInterface;
    }

    public void requestPermissions() {
        String[] deniedPermissions = PermissionUtil.getDeniedPermissions(mActivity, mPermissionInterface.getPermissions());
        // 没有被拒绝的权限时直接成功（Activity.requestPermissions 不接受空数组）
        if (deniedPermissions == null) {
            mPermissionInterface.requestPermissionsSuccess();
        } else {
            // The request code sent here is the one requestPermissionsResult later compares
            // against.
            PermissionUtil.requestPermissions(mActivity, deniedPermissions, mPermissionInterface.getPermissionsRequestCode());
        }
    }

    /**
     * @return true：这是本类申请的结果，已处理
     */
    public boolean requestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != mPermissionInterface.getPermissionsRequestCode()) {
            return false;
        }
        // 结果为空表示申请被中断
        boolean granted = grantResults.length > 0;
        // Every result must be PERMISSION_GRANTED. For example, results {GRANTED, DENIED} end in
        // requestPermissionsFail.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            mPermissionInterface.requestPermissionsSuccess();
        } else {
            mPermissionInterface.requestPermissionsFail();
        }
        return true;
    }
}
