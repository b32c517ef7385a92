// Stand-in for the LINE SDK's LoginDelegate: the host hands it its activity results, and it passes
// the sign-in screen's result to the listeners of the LoginButton it is set on.
package com.linecorp.linesdk;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import com.linecorp.linesdk.auth.LineLoginApi;
import com.linecorp.linesdk.auth.LineLoginResult;

public interface LoginDelegate {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static LoginDelegate create() {
            return new Impl();
        }
    }

    class Impl implements LoginDelegate {
        private final List<LoginListener> listeners = new ArrayList<LoginListener>();

        public void addLoginListener(LoginListener listener) {
            listeners.add(listener);
        }

        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode != LineLoginApi.REQUEST_CODE) {
                return false;
            }
            LineLoginResult result = LineLoginApi.getLoginResultFromIntent(data);
            for (LoginListener listener : listeners) {
                if (result.isSuccess()) {
                    listener.onLoginSuccess(result);
                } else {
                    listener.onLoginFailure(result);
                }
            }
            return true;
        }
    }
}
