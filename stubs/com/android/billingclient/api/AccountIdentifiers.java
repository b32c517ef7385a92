// Stand-in for Google Play Billing (com.android.billingclient): only the members this SDK calls.
package com.android.billingclient.api;

public class AccountIdentifiers {
    private final String obfuscatedProfileId;

    AccountIdentifiers(String obfuscatedProfileId) {
        this.obfuscatedProfileId = obfuscatedProfileId;
    }

    public String getObfuscatedProfileId() {
        return obfuscatedProfileId;
    }
}
