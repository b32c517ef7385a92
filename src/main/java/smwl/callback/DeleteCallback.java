package smwl.callback;

/**
 * Told when a push message has been deleted on the server.
 */
public interface DeleteCallback {
    void onSuccess();
}
