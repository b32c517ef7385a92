/*
 * Singleton that drives an OAuth-style browser login. configure stores client and request
 * settings, and buildAuthUri turns them into the authorization URI. launchLogin opens that URI in
 * a custom tab or a browser, and handleRedirect parses the returned callback URI into the access
 * token and ID token kept on the instance. requestToken and fetchUserInfo make separate network
 * calls, and only fetchUserInfo stores its result. configure must run first, because authRequest
 * is null until then.
 */
package smwl.auth;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.browser.CustomTabsLauncher;
import smwl.net.AuthNetworkException;
import smwl.network.HttpClient;
import app.oauth.AuthException;
import app.oauth.AuthResponseParser;
import app.oauth.AuthorizeRequest;
import app.oauth.OAuthToken;
import app.oauth.ResponseType;
import app.util.StringUtils;
import smwl.token.AuthTokenException;
import smwl.token.AuthValidationException;
import smwl.token.IdTokenValidator;
import smwl.token.TokenRequest;
import smwl.token.UserInfo;
import smwl.token.UserInfoRequest;

public class AuthManager {

    private static AuthManager instance;

    private AuthorizeRequest authRequest;

    /**
     * Fixed request type. buildAuthUri sends it, and handleRedirect parses it again to decide
     * which tokens to keep.
     */
    private String responseType = "id_token token";

    /**
     * These defaults hold only until configure, which overwrites display and prompt even with
     * null.
     */
    private String display = "touch";
    private String prompt = "login";
    private String nonce = null;
    private String bail = null;
    private String maxAge = null;

    private AuthResponseParser authResponse;

    /**
     * Starts as a token built from null rather than as null, so getAccessToken and getExpiresAt
     * have an object to call before any redirect is handled.
     */
    private OAuthToken tokenInfo = new OAuthToken(null);
    private String idToken = null;
    private IdTokenValidator idTokenValidator;
    private UserInfo userInfo;

    private AuthManager() {

    }

    /**
     * Created lazily on the first call and shared afterwards, so all state below lives on this one
     * instance.
     */
    public static AuthManager getInstance() {
        if (instance == null) {
            instance = new AuthManager();
        }
        return instance;
    }

    public String getAccessToken() {
        return tokenInfo.getAccessToken();
    }

    /**
     * Returns the token's expires-at value.
     */
    public long getExpiresAt() {
        return tokenInfo.getExpiresAt();
    }

    public String getIdToken() {
        return idToken;
    }

    public IdTokenValidator getIdTokenValidator() {
        return idTokenValidator;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void configure(String clientId,
                          String redirectUri, String state,
                          String display, String[] prompts, String[] scopeArray,
                          String nonce, String bail, String maxAge
    ) {
        authRequest = new AuthorizeRequest(HttpClient.applyBaseUrl("https://auth.login.yahoo.co.jp/yconnect/v2/authorization"), clientId);
        authRequest.setRedirectUri(redirectUri);
        authRequest.setState(state);
        this.display = display;
        this.prompt = StringUtils.joinWithSpace(prompts);
        String scope = StringUtils.joinWithSpace(scopeArray);
        authRequest.setScope(scope);
        this.nonce = nonce;
        this.bail = bail;
        this.maxAge = maxAge;
    }

    public Uri buildAuthUri() {
        authRequest.setResponseType(responseType);
        // display, nonce, bail and max_age are left out when null. prompt is passed on with
        // whatever configure left in it.
        if (this.display != null) {
            authRequest.addParameterIfAbsent("display", this.display);
        }
        authRequest.addParameterIfAbsent("prompt", this.prompt);
        if (this.nonce != null) {
            authRequest.addParameterIfAbsent("nonce", this.nonce);
        }
        if (this.bail != null) {
            authRequest.addParameterIfAbsent("bail", this.bail);
        }
        if (this.maxAge != null) {
            authRequest.addParameterIfAbsent("max_age", this.maxAge);
        }
        return authRequest.buildUri();
    }

    public void launchLogin(Context activity) {
        Uri uri = buildAuthUri();
        // If the custom tab launcher returns false, the same URI goes to a plain ACTION_VIEW
        // intent instead.
        boolean launcherResponse = new CustomTabsLauncher().requestAuthorization(activity, uri);
        if (!launcherResponse) {
            startBrowser(activity, uri);
        }
    }

    private void startBrowser(Context activity, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        activity.startActivity(intent);
    }


    /**
     * Replaces any earlier parse. A token kind not reported by the response type leaves the
     * earlier access token or ID token in place.
     */
    public void handleRedirect(Uri callbackUri, String expectedState, String expectedNonce) throws AuthException {
        authResponse = new AuthResponseParser(callbackUri, expectedState, expectedNonce);
        ResponseType responseTypes = new ResponseType(responseType);
        if (responseTypes.hasAccessToken()) {
            tokenInfo = authResponse.getToken();
        }
        if (responseTypes.hasIdToken()) {
            idToken = authResponse.getIdToken();
        }
    }

    public boolean requestToken(String clientId,
                                String tokenEndpoint,
                                String code,
                                String codeVerifier,
                                String clientSecret
    ) throws AuthNetworkException, AuthTokenException, AuthValidationException {
        // The validator is replaced before the request runs, so it is set even when execute
        // throws. The fourth argument to execute is always null here.
        idTokenValidator = new IdTokenValidator(clientId);
        return TokenRequest.execute(
                clientId,
                tokenEndpoint,
                code,
                null,
                codeVerifier,
                clientSecret);
    }

	/*
     * 使用 access_token, 获取用户信息
	 */

    public void fetchUserInfo(String accessToken) throws AuthNetworkException {
        UserInfoRequest userInfoRequest = new UserInfoRequest(accessToken);
        userInfoRequest.request("https://userinfo.yahooapis.jp/yconnect/v2/attribute", "GET");
        // userInfo is replaced only if request returns without throwing.
        userInfo = userInfoRequest.getResult();
    }


}
