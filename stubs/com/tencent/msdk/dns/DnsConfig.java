/*
 * Stand-in for Tencent MSDK HTTP-DNS's DnsConfig (the real library can't be had here): its builder
 * takes the settings the SDK passes and keeps none, as the stand-in resolver uses none of them, so
 * no DNS server named here (dnsIp) is ever contacted.
 */
package com.tencent.msdk.dns;

public class DnsConfig {

    public static class Builder {

        public Builder dnsId(String dnsId) {
            return this;
        }

        public Builder dnsKey(String dnsKey) {
            return this;
        }

        public Builder dnsIp(String dnsIp) {
            return this;
        }

        public Builder https() {
            return this;
        }

        public Builder token(String token) {
            return this;
        }

        public Builder logLevel(int logLevel) {
            return this;
        }

        public Builder preLookupDomains(String... domains) {
            return this;
        }

        public Builder persistentCacheDomains(String... domains) {
            return this;
        }

        public Builder setCustomNetStack(int netStack) {
            return this;
        }

        public Builder setUseExpiredIpEnable(boolean enable) {
            return this;
        }

        public Builder setCachedIpEnable(boolean enable) {
            return this;
        }

        public Builder timeoutMills(int timeoutMills) {
            return this;
        }

        public Builder enableReport(boolean enable) {
            return this;
        }

        public DnsConfig build() {
            return new DnsConfig();
        }
    }
}
