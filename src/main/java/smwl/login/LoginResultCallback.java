package smwl.login;

import smwl.callback.RegisterCallback;
import smwl.params.LoginParams;

/**
 * 登陆回调接口
 *
 */
public interface LoginResultCallback {
    /**
     * 登陆完成
     */
    public void login(LoginParams request, RegisterCallback error);
}
