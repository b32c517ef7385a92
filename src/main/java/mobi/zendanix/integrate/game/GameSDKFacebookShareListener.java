package mobi.zendanix.integrate.game;

import app.facebook.FacebookShare;

/**
 * The game's share listener is FacebookShare's callback.
 */
public interface GameSDKFacebookShareListener extends FacebookShare.ShareCallback {
}
