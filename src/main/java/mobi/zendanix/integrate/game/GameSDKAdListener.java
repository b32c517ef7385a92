/*
 * Callbacks for one ad scenario: shown, closed with a reward flag, or failed.
 */
package mobi.zendanix.integrate.game;

/**
 * 广告结果回调，由 AdManager 调用；scenario 为游戏的广告场景
 */
public interface GameSDKAdListener {
    void onAdShow(String scenario);

    void onAdClose(String scenario, boolean rewarded);

    void onAdFailed(String scenario, int code, String message);
}
