package smwl.callback;

/**
 * Told once the step it was given to is done.
 */
public interface ResultCallback {
    void onResult();
}
