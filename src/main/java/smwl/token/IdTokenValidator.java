package smwl.token;

/**
 * Validator of ID tokens issued for one client id.
 */
public class IdTokenValidator {
    private String clientId;

    public IdTokenValidator(String clientId) {
        this.clientId = clientId;
    }
}
