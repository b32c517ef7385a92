// Stand-in for the LINE SDK's LineAuthenticationParams: the scopes a sign-in asks for, taken and
// not kept: the stand-in's sign-in screen uses none.
package com.linecorp.linesdk.auth;

import java.util.List;

import com.linecorp.linesdk.Scope;

public class LineAuthenticationParams {

    public static final class Builder {

        public Builder scopes(List<Scope> scopes) {
            return this;
        }

        public LineAuthenticationParams build() {
            return new LineAuthenticationParams();
        }
    }
}
