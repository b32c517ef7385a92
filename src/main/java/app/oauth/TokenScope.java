package app.oauth;

import java.util.Arrays;
import java.util.List;

public class TokenScope {

	private String scopes;

	public TokenScope(String scopes) {
		this.scopes = scopes;
	}

	public boolean hasAccessToken() {
		return hasScope("token");
	}

	public boolean hasIdToken() {
		return hasScope("id_token");
	}

	/**
	 * Null scopes match nothing. Matching is exact and case-sensitive on single-space separators.
	 * For example, "token id_token" matches both "token" and "id_token".
	 */
	private boolean hasScope(String s) {
		if (this.scopes == null) {
			return false;
		}

		String[] array = this.scopes.split(" ", -1);
		List<String> list = Arrays.asList(array);
		return list.contains(s);
	}
}
