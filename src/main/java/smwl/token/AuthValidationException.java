/*
 * A checked exception whose message is the whole reason; it adds no fields.
 */
package smwl.token;

/**
 * A token failed validation.
 */
public class AuthValidationException extends Exception {
    private static final long serialVersionUID = 1L;

    public AuthValidationException(String message) {
        super(message);
    }
}
