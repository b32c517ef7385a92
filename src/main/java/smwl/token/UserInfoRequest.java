/*
 * Sends the access token as a Bearer header and accepts only status 200. It keeps a UserInfo
 * holding the reply's "sub". getResult is null until request has succeeded.
 */
package smwl.token;

import org.json.JSONException;
import org.json.JSONObject;

import smwl.net.AuthNetworkException;

/**
 * Reads the signed-in user's attributes with an access token (a blocking call).
 */
public class UserInfoRequest {
    private String accessToken;
    private UserInfo result;

    public UserInfoRequest(String accessToken) {
        this.accessToken = accessToken;
    }

    public void request(String url, String method) throws AuthNetworkException {
        HttpRequest request = new HttpRequest(url, method, accessToken, null);
        if (request.status != 200) {
            throw new AuthNetworkException("user info: HTTP " + request.status);
        }
        try {
            // A body that isn't JSON, or has no "sub", throws JSONException, which is reported as
            // AuthNetworkException.
            result = new UserInfo(new JSONObject(request.body).getString("sub"));
        } catch (JSONException e) {
            throw new AuthNetworkException("user info: " + e.getMessage());
        }
    }

    public UserInfo getResult() {
        return result;
    }
}
