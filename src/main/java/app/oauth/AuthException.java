/*
 * A checked exception that carries an OAuth error code and its description. The description also
 * serves as the exception message, and toString prints both.
 */
package app.oauth;

public class AuthException extends Exception {
	private static final long serialVersionUID = 1L;
	private String error;
	private String errorDescription;

	public AuthException(String error, String errorDescription) {
		super(errorDescription);
		this.error = error;
		this.errorDescription = errorDescription;
	}

	public String getError() {
		return error;
	}

	public String getErrorDescription() {
		return errorDescription;
	}

	@Override
	public String toString() {
		return "error: " + this.error + " error_description: "
				+ this.errorDescription;
	}
}
