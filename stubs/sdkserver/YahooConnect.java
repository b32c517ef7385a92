/*
 * Stand-in for Yahoo! JAPAN's YConnect v2 endpoints, which can't be had, served by BackendServer
 * beside the SDK's backend (the SDK reaches them through the sdk.base_url setting). The implicit
 * flow's authorization endpoint signs in the browser's Yahoo user (made on the first visit and kept
 * in a cookie) and redirects to redirect_uri with an access token, the state and an unsigned ID
 * token carrying the nonce; the attribute endpoint names the user (sub) of a bearer token. The
 * backend's /rh/verify asks userOf(token) whom a Yahoo token belongs to.
 */
package sdkserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

class YahooConnect implements HttpHandler {
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> users = new HashMap<>(); // access token -> sub

    synchronized String userOf(String accessToken) {
        return users.get(accessToken);
    }

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        Map<String, String> q = new HashMap<>();
        BackendServer.putQuery(ex.getRequestURI().getRawQuery(), q);
        String path = ex.getRequestURI().getPath();
        if (path.equals("/yconnect/v2/authorization") && q.get("redirect_uri") != null) {
            String cookie = ex.getRequestHeaders().getFirst("Cookie");
            String sub = cookie != null && cookie.startsWith("ysub=") ? cookie.substring(5) : token(26);
            String accessToken = token(40);
            users.put(accessToken, sub);
            String fragment = "access_token=" + accessToken + "&token_type=Bearer&expires_in=3600";
            if (q.get("state") != null) {
                fragment += "&state=" + URLEncoder.encode(q.get("state"), "UTF-8");
            }
            if (String.valueOf(q.get("response_type")).contains("id_token")) {
                fragment += "&id_token=" + idToken(sub, q.get("client_id"), q.get("nonce"));
            }
            ex.getResponseHeaders().set("Set-Cookie", "ysub=" + sub + "; Path=/yconnect");
            ex.getResponseHeaders().set("Location", q.get("redirect_uri") + "#" + fragment);
            ex.sendResponseHeaders(302, -1);
            ex.close();
        } else if (path.equals("/yconnect/v2/attribute")) {
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            String sub = auth != null && auth.startsWith("Bearer ") ? users.get(auth.substring(7)) : null;
            reply(ex, sub == null ? 401 : 200, sub == null ? "{\"error\":\"invalid_token\"}" : "{\"sub\":\"" + sub + "\"}");
        } else {
            reply(ex, 400, "{\"error\":\"invalid_request\"}");
        }
    }

    /** An unsigned JWT (alg none) with the claims the client checks. */
    private static String idToken(String sub, String clientId, String nonce) {
        long now = System.currentTimeMillis() / 1000;
        String claims = "{\"iss\":\"https://auth.login.yahoo.co.jp/yconnect/v2\",\"sub\":\"" + sub + "\",\"aud\":[\""
                + clientId + "\"],\"nonce\":\"" + nonce + "\",\"iat\":" + now + ",\"exp\":" + (now + 3600) + "}";
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        return b64.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(claims.getBytes(StandardCharsets.UTF_8)) + ".";
    }

    private String token(int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789".charAt(random.nextInt(62)));
        }
        return sb.toString();
    }

    private static void reply(HttpExchange ex, int status, String json) throws IOException {
        BackendServer.send(ex, status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }
}
