/*
 * Builds an authorization_code form body, POSTs it to the token endpoint through HttpRequest, and
 * reads the JSON reply. An "error" member becomes AuthTokenException. A body that isn't JSON
 * becomes AuthNetworkException with the HTTP status. Otherwise the result is whether
 * "access_token" is present; the token itself is neither returned nor kept.
 */
package smwl.token;

import java.net.URLEncoder;

import org.json.JSONObject;

import smwl.net.AuthNetworkException;

/**
 * Exchanges an authorization code at the token endpoint (a blocking call).
 */
public class TokenRequest {

    /**
     * Returns true when the endpoint issues an access token. Null redirectUri, codeVerifier and
     * clientSecret are left out of the request.
     */
    public static boolean execute(String clientId, String tokenEndpoint, String code, String redirectUri,
                                  String codeVerifier, String clientSecret)
            throws AuthNetworkException, AuthTokenException {
        StringBuilder form = new StringBuilder("grant_type=authorization_code");
        appendParam(form, "code", code);
        appendParam(form, "client_id", clientId);
        appendParam(form, "redirect_uri", redirectUri);
        appendParam(form, "code_verifier", codeVerifier);
        appendParam(form, "client_secret", clientSecret);
        // No bearer token is sent; the client's credentials travel in the form.
        HttpRequest request = new HttpRequest(tokenEndpoint, "POST", null, form.toString());
        JSONObject reply;
        try {
            reply = new JSONObject(request.body);
        } catch (Exception e) {
            // For example, an HTML error page with status 502 becomes "token: HTTP 502".
            throw new AuthNetworkException("token: HTTP " + request.status);
        }
        if (reply.has("error")) {
            throw new AuthTokenException(reply.optString("error"), reply.optString("error_description"));
        }
        return reply.has("access_token");
    }

    private static void appendParam(StringBuilder form, String key, String value) {
        if (value == null) {
            return;
        }
        try {
            form.append('&').append(key).append('=').append(URLEncoder.encode(value, "UTF-8"));
        } catch (Exception e) {
            // Every Java platform supports UTF-8, so the encoding exception is not expected here.
            throw new IllegalStateException(e);
        }
    }
}
