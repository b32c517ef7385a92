package smwl.token;

/**
 * The token endpoint refused the request; the message is its error and description.
 */
public class AuthTokenException extends Exception {
    private static final long serialVersionUID = 1L;

    public AuthTokenException(String error, String errorDescription) {
        super(error + ": " + errorDescription);
    }
}
