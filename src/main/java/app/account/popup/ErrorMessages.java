package app.account.popup;

import android.text.TextUtils;

/**
 * Readable text for an exception, for logs and error reports.
 */
public class ErrorMessages {
    private static final ErrorMessages instance = new ErrorMessages();

    public static ErrorMessages getInstance() {
        return instance;
    }

    /**
     * The exception's message, or its class name when it has none.
     */
    public String getMessage(Exception e) {
        String message = e.getLocalizedMessage();
        return TextUtils.isEmpty(message) ? e.getClass().getSimpleName() : message;
    }
}
