// Stand-in for the LINE SDK's LineLoginApi: reads the sign-in screen's activity result.
package com.linecorp.linesdk.auth;

import android.content.Intent;

import com.linecorp.linesdk.LineAccessToken;
import com.linecorp.linesdk.LineApiError;
import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.LineCredential;
import com.linecorp.linesdk.auth.internal.LineAuthenticationActivity;

public class LineLoginApi {
    /** Request code of the sign-in screen. */
    public static final int REQUEST_CODE = 0x1ea;

    public static LineLoginResult getLoginResultFromIntent(Intent data) {
        String token = data == null ? null : data.getStringExtra(LineAuthenticationActivity.EXTRA_ACCESS_TOKEN);
        if (token == null) {
            return new LineLoginResult(LineApiResponseCode.CANCEL, null, new LineApiError("Login cancelled"));
        }
        return new LineLoginResult(LineApiResponseCode.SUCCESS, new LineCredential(new LineAccessToken(token)), null);
    }
}
