/*
 * Maps a numeric login type to the resource ID of that type's background, looking the drawable up
 * by name through ResourceUtil; type 1 and any type that matches none of the branches both get
 * "mg_bg".
 */
package smwl.util;

import android.content.Context;

import mobi.zendanix.integrate.game.sdk.FacebookController;

public abstract class LoginIconResolver {
    /**
     * 根据登陆类型生成背景图片资源 ID(id)
     * @param context 上下文
     * @param loginType 登陆类型
     * @return background resource id
     */
    public static int getLoginIconResId(Context context, int loginType) {
        if (loginType == 1)
            return ResourceUtil.getResourceId(context, "mg_bg");
        else if (loginType == 3)
            return ResourceUtil.getResourceId(context, "google_bg");
        else if (loginType == FacebookController.getFacebookClientLoginType())
            return ResourceUtil.getResourceId(context, "fb_bg");
        else if (loginType == 5)
            return ResourceUtil.getResourceId(context, "line_bg");
        else if (loginType == 7)
            return ResourceUtil.getResourceId(context, "email_bg");
        else if (loginType == 9)
            return ResourceUtil.getResourceId(context, "twitter_bg");
        else if (loginType == 10)
            return ResourceUtil.getResourceId(context, "yahoo_bg");
        else
            return ResourceUtil.getResourceId(context, "mg_bg");
    }
}
