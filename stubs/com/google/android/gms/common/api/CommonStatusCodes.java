// Stand-in for Google Play services' CommonStatusCodes (the codes the callers test).
package com.google.android.gms.common.api;

public class CommonStatusCodes {
    public static final int NETWORK_ERROR = 7;
    public static final int INTERNAL_ERROR = 8;
    public static final int CANCELED = 16;
}
