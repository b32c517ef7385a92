// Stand-in for the LINE SDK's LineApiClient: the channel's current access token, and logout.
package com.linecorp.linesdk.api;

import android.content.Context;

import com.linecorp.linesdk.LineAccessToken;
import com.linecorp.linesdk.LineApiResponse;
import com.linecorp.linesdk.auth.internal.LineAuthenticationActivity;

public class LineApiClient {
    private final Context context;
    private final String channelId;

    LineApiClient(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    public LineApiResponse<LineAccessToken> getCurrentAccessToken() {
        String token = LineAuthenticationActivity.prefs(context).getString("current_token_" + channelId, null);
        return new LineApiResponse<LineAccessToken>(token == null ? null : new LineAccessToken(token));
    }

    /**
     * Only drops the stored token and always reports success; the SDK's logout also revokes the
     * token with LINE's server.
     */
    public LineApiResponse<?> logout() {
        LineAuthenticationActivity.prefs(context).edit().remove("current_token_" + channelId).apply();
        return new LineApiResponse<Object>(Boolean.TRUE);
    }
}
