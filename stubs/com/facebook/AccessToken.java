// Stand-in for the Facebook SDK's AccessToken (Facebook Login can't be had here): the token, its
// user and permissions, and the process-wide current token.
package com.facebook;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class AccessToken {
    private static AccessToken currentAccessToken;

    private final String token;
    private final String applicationId;
    private final String userId;
    private final Set<String> permissions;
    private final Set<String> declinedPermissions;
    private final long expiresAt;

    public AccessToken(String token, String applicationId, String userId, Collection<String> permissions,
                       Collection<String> declinedPermissions, long expiresAt) {
        this.token = token;
        this.applicationId = applicationId;
        this.userId = userId;
        this.permissions = new HashSet<String>(permissions == null ? new ArrayList<String>() : permissions);
        this.declinedPermissions = new HashSet<String>(declinedPermissions == null ? new ArrayList<String>() : declinedPermissions);
        this.expiresAt = expiresAt;
    }

    public static AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    /** Replaces the current token and tells every tracking AccessTokenTracker. */
    public static void setCurrentAccessToken(AccessToken accessToken) {
        AccessToken old = currentAccessToken;
        currentAccessToken = accessToken;
        List<AccessTokenTracker> trackers = new ArrayList<AccessTokenTracker>(AccessTokenTracker.TRACKERS);
        for (AccessTokenTracker tracker : trackers) {
            tracker.onCurrentAccessTokenChanged(old, accessToken);
        }
    }

    public String getToken() {
        return token;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getUserId() {
        return userId;
    }

    public Set<String> getPermissions() {
        return permissions;
    }

    public Set<String> getDeclinedPermissions() {
        return declinedPermissions;
    }

    public boolean isExpired() {
        return System.currentTimeMillis() >= expiresAt;
    }

    @Override
    public String toString() {
        return "{AccessToken userId:" + userId + " permissions:" + permissions + "}";
    }
}
