package com.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;

/**
 * 授权公共类
 */
public class PermissionUtil {

    /**
     * 检查某项授权，是否已经获得
     *
     * @param context    上下文
     * @param permission 检查的权限
     * @return true：已经获取到授权
     */
    public static boolean hasPermission(Context context, String permission) {

        // Context.checkSelfPermission exists only from API 23, so callers need API 23 or later.
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * 申请授权
     *
     * @param activity    上下文
     * @param permission  申请的权限
     * @param requestCode 请求的标识只
     */
    public static void requestPermissions(Activity activity, String[] permission, int requestCode) {

        // The result arrives later in the activity's onRequestPermissionsResult with this same
        // requestCode.
        activity.requestPermissions(permission, requestCode);
    }

    /**
     * 获取被拒绝的权限列表
     *
     * @param context     上下文
     * @param permissions 要检查的权限
     * @return 被拒绝的权限，全部已授权时为 null
     */
    public static String[] getDeniedPermissions(Context context, String[] permissions) {

        ArrayList<String> deniedPermissionList = new ArrayList<>();
        for (String permission : permissions) {

            if (!hasPermission(context, permission)) {

                deniedPermissionList.add(permission);
            }
        }
        // Returns null, not an empty array, when nothing is denied. For example, {A, B} with only
        // B denied gives {B}.
        if (deniedPermissionList.size() > 0) {

            String[] deniedPermissionArray = new String[deniedPermissionList.size()];
            return deniedPermissionList.toArray(deniedPermissionArray);
        }
        return null;
    }

}
