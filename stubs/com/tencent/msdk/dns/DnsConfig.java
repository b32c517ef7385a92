/*
 * Stand-in for Tencent MSDK HTTP-DNS's DnsConfig (the real library can't be had here): it only
 * keeps the settings the SDK passes. The stand-in resolver uses none of them, so no DNS server
 * named here (dnsIp) is ever contacted.
 */
package com.tencent.msdk.dns;

public class DnsConfig {
    public String dnsId;
    public String dnsKey;
    public String dnsIp;
    public boolean https;
    public String token;
    public int logLevel;
    public String[] preLookupDomains;
    public String[] persistentCacheDomains;
    public int customNetStack;
    public boolean useExpiredIp;
    public boolean cachedIp;
    public int timeoutMills;
    public boolean report;

    public static class Builder {
        private final DnsConfig config = new DnsConfig();

        public Builder dnsId(String dnsId) {
            config.dnsId = dnsId;
            return this;
        }

        public Builder dnsKey(String dnsKey) {
            config.dnsKey = dnsKey;
            return this;
        }

        public Builder dnsIp(String dnsIp) {
            config.dnsIp = dnsIp;
            return this;
        }

        public Builder https() {
            config.https = true;
            return this;
        }

        public Builder token(String token) {
            config.token = token;
            return this;
        }

        public Builder logLevel(int logLevel) {
            config.logLevel = logLevel;
            return this;
        }

        public Builder preLookupDomains(String... domains) {
            config.preLookupDomains = domains;
            return this;
        }

        public Builder persistentCacheDomains(String... domains) {
            config.persistentCacheDomains = domains;
            return this;
        }

        public Builder setCustomNetStack(int netStack) {
            config.customNetStack = netStack;
            return this;
        }

        public Builder setUseExpiredIpEnable(boolean enable) {
            config.useExpiredIp = enable;
            return this;
        }

        public Builder setCachedIpEnable(boolean enable) {
            config.cachedIp = enable;
            return this;
        }

        public Builder timeoutMills(int timeoutMills) {
            config.timeoutMills = timeoutMills;
            return this;
        }

        public Builder enableReport(boolean enable) {
            config.report = enable;
            return this;
        }

        public DnsConfig build() {
            return config;
        }
    }
}
