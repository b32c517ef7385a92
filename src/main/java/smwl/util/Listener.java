/*
 * Callback base whose methods all do nothing, so subclasses override only the events they need.
 */
package smwl.util;

public abstract class Listener {
    public void onStart() {
    }

    public void onProgress(int progress) {
    }

    public void onError(String message) {
    }

    public void onFinish() {
    }

    public void onResult(String result) {
    }
}
