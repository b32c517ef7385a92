// Stand-in for Adjust's signature library (Adjust can't be had here): only its version.
package com.adjust.sdk.sig;

public class Signer {
    public static String getVersion() {
        return "stand-in";
    }
}
