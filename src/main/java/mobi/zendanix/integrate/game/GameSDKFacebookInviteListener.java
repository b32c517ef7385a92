package mobi.zendanix.integrate.game;

import app.facebook.FacebookShare;

/**
 * The game's invite listener is FacebookShare's callback.
 */
public interface GameSDKFacebookInviteListener extends FacebookShare.InviteCallback {
}
