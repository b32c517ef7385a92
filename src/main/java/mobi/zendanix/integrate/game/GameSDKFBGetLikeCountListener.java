/*
 * Receives a Facebook like count as one int through getCount.
 */
package mobi.zendanix.integrate.game;

public interface GameSDKFBGetLikeCountListener {
    void getCount(int count);
}
