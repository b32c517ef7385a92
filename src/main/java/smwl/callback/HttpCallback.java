package smwl.callback;

/**
 * Raw result of one HttpClient request: the reply body on HTTP 200, otherwise a message.
 */
public interface HttpCallback {
    void onFinish(String response);

    void onError(String message);
}
