/*
 * Callback interface whose single method reports an integer result code.
 */
package app.account.intcallback;

/**
 * 回调结果处理
 */
public interface CodeCallback {
    void onResult(int code);
}
