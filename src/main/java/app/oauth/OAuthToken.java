/*
 * Holds an OAuth access token and its expiry time. The expiry is 0 when the one-argument
 * constructor is used, and toString adds the refresh token and scope only when they are non-null.
 */
package app.oauth;

public class OAuthToken {

	private String accessToken;
	private long expiresAt = 0;
	private String refreshToken = null;
	private String grantedScope = null;

	public OAuthToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public long getExpiresAt() {
		return expiresAt;
	}

	@Override
	public String toString() {
		String str = "{access_token: " + this.accessToken + ", expidation: "
				+ Long.toString(this.expiresAt);
		if (this.refreshToken != null) {
			str += ", refresh_token: " + this.refreshToken;
		}
		if (this.grantedScope != null) {
			str += ", scope: " + this.grantedScope;
		}
		str += "}";
		return str;
	}

	public OAuthToken(String accessToken, long expiresAt) {
		this.accessToken = accessToken;
		this.expiresAt = expiresAt;
	}
}
