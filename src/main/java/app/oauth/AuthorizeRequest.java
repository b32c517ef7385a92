/*
 * Builds an OAuth authorization URL. The scheme, authority and path of the base URL are copied
 * into a builder, then client_id, response_type, state, scope and redirect_uri are appended as
 * query parameters unless already present.
 */
package app.oauth;

import android.net.Uri;

import smwl.log.Logger;

public class AuthorizeRequest {
	private static final String TAG = "c";

	private String authorizationUrl;
	private String clientId;
	private String responseType;
	private String state;
	private String redirectUri;
	private String scope;
	/**
	 * Kept across buildUri calls, so a repeated call keeps the parameters already added, and their
	 * first values win.
	 */
	private Uri.Builder uriBuilder;

	public AuthorizeRequest(String authorizationUrl, String clientId) {

		this.authorizationUrl = authorizationUrl;
		this.clientId = clientId;
		uriBuilder = new Uri.Builder();
	}

	/**
	 * Generate URL.
	 */
	public Uri buildUri() {
		Uri base = Uri.parse(this.authorizationUrl);
		uriBuilder.scheme(base.getScheme());
		uriBuilder.encodedAuthority(base.getEncodedAuthority());
		uriBuilder.path(base.getPath());

		addParameterIfAbsent("client_id", this.clientId);
		addParameterIfAbsent("response_type", this.responseType);
		addParameterIfAbsent("state", this.state);
		addParameterIfAbsent("scope", this.scope);
		addParameterIfAbsent("redirect_uri", this.redirectUri);
		Logger.info(TAG, uriBuilder.build().toString());
		return uriBuilder.build();
	}

	public void setResponseType(String responseType) {
		this.responseType = responseType;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setRedirectUri(String redirectUri) {
		this.redirectUri = redirectUri;
	}

	public void addParameterIfAbsent(String key, String value) {
		// Rebuilds the URI each time to test for the key. For example, if state is set, built,
		// then changed and built again, the URI keeps the first state.
		Uri uri = uriBuilder.build();
		String param = uri.getQueryParameter(key);
		if (param == null) {
			uriBuilder.appendQueryParameter(key, value);
		}
	}
}
