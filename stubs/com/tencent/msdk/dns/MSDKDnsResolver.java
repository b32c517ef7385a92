/*
 * Stand-in for Tencent MSDK HTTP-DNS's resolver (the real service can't be had here): it
 * resolves through the system resolver (java.net.InetAddress) instead of an HTTP-DNS server.
 * getAddrsByName takes one host or several joined by commas and answers each address as
 * "host:address", IPv4 and IPv6 apart; a host that does not resolve is left out. init keeps
 * nothing, as none of the settings apply to the system resolver.
 */
package com.tencent.msdk.dns;

import android.content.Context;

import com.tencent.msdk.dns.core.IpSet;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

public class MSDKDnsResolver {
    private static final MSDKDnsResolver instance = new MSDKDnsResolver();

    public static MSDKDnsResolver getInstance() {
        return instance;
    }

    public void init(Context context, DnsConfig config) {
    }

    public IpSet getAddrsByName(String hosts) {
        List<String> v4 = new ArrayList<>();
        List<String> v6 = new ArrayList<>();
        for (String host : hosts.split(",")) {
            host = host.trim();
            try {
                for (InetAddress address : InetAddress.getAllByName(host)) {
                    (address instanceof Inet4Address ? v4 : v6).add(host + ":" + address.getHostAddress());
                }
            } catch (Exception e) {
                // Not resolvable: no entry for this host.
            }
        }
        return new IpSet(v4.toArray(new String[0]), v6.toArray(new String[0]));
    }
}
