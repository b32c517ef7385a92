// Stand-in for Google Sign-In's GoogleSignInOptions: what a sign-in asks for (email, ID token for a
// server client id, profile).
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(false, null);

    final boolean email;
    final String serverClientId;

    private GoogleSignInOptions(boolean email, String serverClientId) {
        this.email = email;
        this.serverClientId = serverClientId;
    }

    public static final class Builder {
        private boolean email;
        private String serverClientId;

        public Builder(GoogleSignInOptions options) {
            this.email = options.email;
            this.serverClientId = options.serverClientId;
        }

        public Builder requestEmail() {
            this.email = true;
            return this;
        }

        public Builder requestIdToken(String serverClientId) {
            this.serverClientId = serverClientId;
            return this;
        }

        public Builder requestProfile() {
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(email, serverClientId);
        }
    }
}
