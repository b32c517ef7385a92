/*
 * Callback interface whose single method receives a loaded BindInfoApi.Data result.
 */
package app.account.callback;

import mobi.zendanix.integrate.account.api.BindInfoApi;

/**
 * 用来做异步处理绑定信息，用来接收返回结果
 */
public interface BindInfoCallback {
    void onBindInfoLoaded(BindInfoApi.Data data);
}
