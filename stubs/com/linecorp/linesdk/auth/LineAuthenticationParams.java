// Stand-in for the LINE SDK's LineAuthenticationParams: the scopes a sign-in asks for.
package com.linecorp.linesdk.auth;

import java.util.List;

import com.linecorp.linesdk.Scope;

public class LineAuthenticationParams {
    private final List<Scope> scopes;

    private LineAuthenticationParams(List<Scope> scopes) {
        this.scopes = scopes;
    }

    public static final class Builder {
        private List<Scope> scopes;

        public Builder scopes(List<Scope> scopes) {
            this.scopes = scopes;
            return this;
        }

        public LineAuthenticationParams build() {
            return new LineAuthenticationParams(scopes);
        }
    }
}
