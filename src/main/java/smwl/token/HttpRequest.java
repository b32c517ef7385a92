package smwl.token;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import smwl.net.AuthNetworkException;
import smwl.network.HttpClient;
import smwl.util.FileStorage;

/**
 * One blocking request to the authorization server (call it off the main thread). The base-URL
 * setting of HttpClient applies, as for every other request of the SDK.
 */
class HttpRequest {
    int status;
    String body;

    /**
     * Sends the request and keeps the status code and body; a failed connection throws
     * AuthNetworkException.
     */
    HttpRequest(String url, String method, String bearerToken, String formBody) throws AuthNetworkException {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(HttpClient.applyBaseUrl(url)).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setRequestMethod(method);
            if (bearerToken != null) {
                conn.setRequestProperty("Authorization", "Bearer " + bearerToken);
            }
            if (formBody != null) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = conn.getOutputStream();
                out.write(formBody.getBytes(StandardCharsets.UTF_8));
                out.close();
            }
            status = conn.getResponseCode();
            InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
            body = in == null ? "" : FileStorage.readAll(in);
        } catch (Exception e) {
            throw new AuthNetworkException(url + ": " + e.getMessage());
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
