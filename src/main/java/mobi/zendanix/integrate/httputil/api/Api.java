/*
 * Contract for a server call that takes a parameter object and reports through ApiCallback.
 */
package mobi.zendanix.integrate.httputil.api;

import android.content.Context;

import smwl.callback.ApiCallback;

/**
 *  appapi 接口
 *
 */
public interface Api<P, R> {
	public void request(Context context, P params, ApiCallback callback);
}
