package smwl.net;

/**
 * A call to the authorization server could not be made or did not answer with HTTP 200.
 */
public class AuthNetworkException extends Exception {
    private static final long serialVersionUID = 1L;

    public AuthNetworkException(String message) {
        super(message);
    }
}
