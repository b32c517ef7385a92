package app.oauth;

import android.net.Uri;
import android.util.Base64;

import org.json.JSONObject;

/**
 * Reads an implicit-flow redirect (parameters in the fragment, or the query for errors): the
 * access token, its lifetime and the ID token. An error reply, a state other than the one sent,
 * or an ID token whose nonce is not the one sent throws AuthException.
 */
public class AuthResponseParser {
	private OAuthToken token = new OAuthToken(null);
	private String idToken;

	public AuthResponseParser(Uri callbackUri, String expectedState, String expectedNonce) throws AuthException {
		String params = callbackUri.getEncodedFragment();
		if (params == null) {
			params = callbackUri.getEncodedQuery();
		}
		Uri reply = Uri.parse("reply:/?" + (params == null ? "" : params));

		if (reply.getQueryParameter("error") != null) {
			throw new AuthException(reply.getQueryParameter("error"), reply.getQueryParameter("error_description"));
		}
		if (expectedState != null && !expectedState.equals(reply.getQueryParameter("state"))) {
			throw new AuthException("invalid_state", "state does not match the request");
		}

		String accessToken = reply.getQueryParameter("access_token");
		if (accessToken != null) {
			long expiresIn = Long.parseLong(reply.getQueryParameter("expires_in") == null ? "0" : reply.getQueryParameter("expires_in"));
			token = new OAuthToken(accessToken, System.currentTimeMillis() + expiresIn * 1000L);
		}

		idToken = reply.getQueryParameter("id_token");
		if (idToken != null && expectedNonce != null && !expectedNonce.equals(readClaim(idToken, "nonce"))) {
			throw new AuthException("invalid_nonce", "nonce does not match the request");
		}
	}

	/**
	 * One claim from the payload (second part) of a JWT, or null.
	 */
	private static String readClaim(String jwt, String claim) {
		String[] parts = jwt.split("\\.");
		if (parts.length < 2) {
			return null;
		}
		try {
			byte[] payload = Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
			return new JSONObject(new String(payload, "UTF-8")).optString(claim, null);
		} catch (Exception e) {
			return null;
		}
	}

	public OAuthToken getToken() {
		return token;
	}

	public String getIdToken() {
		return idToken;
	}
}
