// Stand-in for Twitter Kit's TwitterSession: the signed-in user and the token for this app.
package com.twitter.sdk.android.core;

public class TwitterSession {
    private final TwitterAuthToken authToken;
    private final long userId;

    public TwitterSession(TwitterAuthToken authToken, long userId) {
        this.authToken = authToken;
        this.userId = userId;
    }

    public TwitterAuthToken getAuthToken() {
        return authToken;
    }

    public long getUserId() {
        return userId;
    }
}
