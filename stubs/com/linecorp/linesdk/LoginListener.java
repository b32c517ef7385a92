// Stand-in for the LINE SDK's LoginListener: the outcome of a LoginButton sign-in.
package com.linecorp.linesdk;

import com.linecorp.linesdk.auth.LineLoginResult;

public interface LoginListener {
    void onLoginSuccess(LineLoginResult result);

    void onLoginFailure(LineLoginResult result);
}
