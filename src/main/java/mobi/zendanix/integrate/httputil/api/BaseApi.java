/*
 * Base for server calls: it turns the parameter object into JSON, merges in shared basicJson
 * fields, and posts the result to getUrl(). It then turns the reply into R, which it reads from
 * the subclass's generic declaration, and delivers the result or an error code to the callback on
 * the main thread.
 */
package mobi.zendanix.integrate.httputil.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import smwl.callback.ApiCallback;
import smwl.callback.HttpCallback;
import smwl.network.HttpClient;
import smwl.util.ThreadDispatcher;

/**
 *  appapi接口访问封装类
 *
 */
public abstract class BaseApi<P, R> implements Api<P, R> {

	
	protected abstract String getUrl();

	/**
	 * Optional fields added to every request from this instance, once set through setBasicJson.
	 */
	protected  JSONObject basicJson;

	private void appendBasicJson(JSONObject src,JSONObject des) {
		if (src == null || des == null) {
			return;
		}

		try {
			Iterator<String> keys = src.keys();
			while (keys.hasNext()){
				String key = keys.next();
				Object value = src.opt(key);
				// An existing key in des is overwritten, so basicJson values win over parameter
				// fields that have the same name.
				des.put(key,value);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void request(Context context, P params, final ApiCallback callback) {

		JSONObject json = null;
		if (params != null) {
			try {
				Gson gson = new GsonBuilder().create();
				// If serialization fails, the exception is printed and the request goes out with
				// only the basicJson fields.
				json = new JSONObject(gson.toJson(params));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		if (json == null) {
			json = new JSONObject();
		}

		if (basicJson != null) {
			appendBasicJson(basicJson,json);
		}



		HttpClient.getInstance().postJson(context, getUrl(), json, new HttpCallback() {

			@Override
			public void onFinish(String response) {

				try {
					JSONObject resObj = new JSONObject(response);
					// getInt and getString throw JSONException when the field is missing, which
					// the catch below reports as -20003.
					int code = resObj.getInt("code");
					String message = resObj.getString("message");
					if (code == 0) {

						final R r = BaseApi.this.response(response);


						if (r != null) {
							// Success is delivered on the main thread, the same as every error
							// path through callErr.
							ThreadDispatcher.getInstance().postToMain(new Runnable() {

								@Override
								public void run() {
									if (callback != null) {
										callback.onSuccess(r);
									}

								}
							});
						} else {
							if (callback != null) {
								// -20003 means the reply had code 0 but could not be turned into
								// R.
								callErr(callback, -20003, "parsing fail");
							}

						}
					} else {
						callErr(callback, code, message);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					callErr(callback, -20003, "parsing fail");
				}
			}

			@Override
			public void onError(String message) {
				// -20004 carries the HTTP layer's message when the request itself fails.
				callErr(callback, -20004, message);
			}
		});

	}
	
	private void callErr(final ApiCallback callback, final int code, final String errMsg) {
		ThreadDispatcher.getInstance().postToMain(new Runnable() {

			@Override
			public void run() {
				if (callback != null) {
					callback.onError(code, errMsg);
				}
			}
		});
	}
	
	
	private R response(String response) {

		if (response == null) {
			return null;
		}

		// Reads the type arguments from the direct subclass's declaration, such as extends
		// BaseApi<Params, Result>, so R must be declared there as a concrete type.
		Type type = this.getClass().getGenericSuperclass();
		if (type == null) {
			return null;
		}
		// Index 1 is R, the second type parameter; the whole reply body is parsed into it.
		type = ((ParameterizedType) type).getActualTypeArguments()[1];
		try {
			return new Gson().fromJson(response, type);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public void setBasicJson(JSONObject basicJson) {
		this.basicJson = basicJson;
	}
}
