package app.oauth;

import java.util.Arrays;
import java.util.List;

public class ResponseType {

	private String types;

	public ResponseType(String types) {
		this.types = types;
	}

	public boolean hasAccessToken() {
		return hasType("token");
	}

	public boolean hasIdToken() {
		return hasType("id_token");
	}

	/**
	 * A null response type matches nothing. Matching is exact and case-sensitive on single-space
	 * separators. For example, "token id_token" matches both "token" and "id_token".
	 */
	private boolean hasType(String s) {
		if (this.types == null) {
			return false;
		}

		String[] array = this.types.split(" ", -1);
		List<String> list = Arrays.asList(array);
		return list.contains(s);
	}
}
