package smwl.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import smwl.callback.HttpCallback;

/**
 * Singleton for the SDK's HTTP calls. POST sends a JSON body (UTF-8) with the common device and
 * game fields added; GET sends the URL as it is. The network work runs on a worker thread; the
 * body of an HTTP 200 reply goes to onFinish, anything else to onError, both on the main thread.
 */
public class HttpClient {
    private static volatile HttpClient instance = null;

    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private HttpClient() {
    }

    public static HttpClient getInstance() {
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient();
                }
            }
        }
        return instance;
    }

    /**
     * The one setting that points the SDK at another backend: the Java system property
     * "sdk.base_url" (for example http://127.0.0.1:8080). When it is set, its value replaces the
     * scheme://host of every request URL (here) and of the web-page URLs that
     * CommonUrlParams.appendCommonParams builds; when it is unset, URLs are used as written.
     */
    public static String applyBaseUrl(String url) {
        String base = System.getProperty("sdk.base_url");
        if (base == null || base.isEmpty() || url == null) {
            return url;
        }
        int start = url.indexOf("://");
        if (start < 0) {
            return url;
        }
        int end = url.length();
        for (char c : new char[]{'/', '?', '#'}) {
            int index = url.indexOf(c, start + 3);
            if (index >= 0 && index < end) {
                end = index;
            }
        }
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base + url.substring(end);
    }

    public void postJson(Context context, String url, JSONObject json, HttpCallback callback) {
        request(context, url, json, callback);
    }

    public void post(Context context, String url, JSONObject json, HttpCallback callback) {
        request(context, url, json, callback);
    }

    /**
     * POST: the common fields first, then the caller's fields, which win on a shared name.
     */
    public void request(Context context, String url, JSONObject json, HttpCallback callback) {
        JSONObject body = new JSONObject();
        CommonUrlParams.putCommonFields(context, body);
        if (json != null) {
            try {
                Iterator<String> keys = json.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    body.put(key, json.opt(key));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        send(url, body.toString(), callback);
    }

    /**
     * GET.
     */
    public void request(Context context, String url, HttpCallback callback) {
        send(url, null, callback);
    }

    private void send(final String url, final String body, final HttpCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(applyBaseUrl(url)).openConnection();
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(15000);
                    if (body != null) {
                        conn.setRequestMethod("POST");
                        conn.setDoOutput(true);
                        conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                        OutputStream out = conn.getOutputStream();
                        out.write(body.getBytes(StandardCharsets.UTF_8));
                        out.close();
                    }
                    int status = conn.getResponseCode();
                    if (status == 200) {
                        finish(callback, readAll(conn.getInputStream()), null);
                    } else {
                        finish(callback, null, "HTTP " + status);
                    }
                } catch (Exception e) {
                    finish(callback, null, String.valueOf(e.getMessage()));
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        });
    }

    private void finish(final HttpCallback callback, final String response, final String error) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    callback.onFinish(response);
                } else {
                    callback.onError(error);
                }
            }
        });
    }

    public static String readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) != -1) {
            buffer.write(chunk, 0, n);
        }
        in.close();
        return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
    }
}
