package smwl.callback;

/**
 * Result of one BaseApi request: the parsed reply on success, or the server's (or the client's
 * own negative) error code with its message.
 */
public interface ApiCallback<T> {
    void onSuccess(T result);

    void onError(int code, String message);
}
