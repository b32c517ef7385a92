/*
 * Resolves groups of service domains through MSDKDnsResolver on TaskExecutor threads and keeps a
 * domain-to-address map, which replaceHostWithIp uses to put addresses into request URLs in place
 * of domains. init configures the resolver and then starts the first refresh. refreshDns skips
 * groups already recorded in resolvedHosts, while forceRefreshDns clears that record and resolves
 * every group again. Lookup tasks write both collections while callers read them. When
 * Conf.examineFlag is 1, no lookup starts and no URL is rewritten.
 */
package smwl.network;

import android.content.Context;
import android.util.Log;

import com.tencent.msdk.dns.DnsConfig;
import com.tencent.msdk.dns.MSDKDnsResolver;
import com.tencent.msdk.dns.core.IpSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import mobi.zendanix.integrate.game.Conf;

import smwl.event.EventLogger;
import smwl.util.TaskExecutor;
import smwl.log.Logger;

public class DnsManager {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private volatile static DnsManager instance = null;
    // Written by the lookup tasks on TaskExecutor threads while requests read them.
    private List resolvedHosts = Collections.synchronizedList(new ArrayList());
    /**
     * Maps each domain to its address, with IPv4 stored as given and IPv6 in brackets. A later
     * lookup overwrites the entry for the same domain.
     */
    private Map hostIps = new ConcurrentHashMap();

    private DnsManager() {
    }

    public static DnsManager getInstance() {
        if (instance == null) {
            synchronized (DnsManager.class) {
                if (instance == null) {
                    instance = new DnsManager();
                }
            }
        }
        return instance;
    }

    //解析游戏服务器的host
    private void resolveGameHosts(boolean isVerify) {
        resolveHost("heart.beacon.example,game.tertiary.example", 0,isVerify);
    }

    //解析支付服务器的host
    private void resolvePayHosts(boolean isVerify) {
        resolveHost("pay.primary.example,cdn.primary.example,hwtj.primary.example", 0,isVerify);
    }

    public void refreshDns() {
        this.resolveAllHosts(false);
    }

    /**
     * Verify mode bypasses the already-resolved check. Entries already in hostIps stay until a new
     * result overwrites them.
     */
    public void forceRefreshDns() {
        if (resolvedHosts != null) {
            resolvedHosts.clear();
        }
        this.resolveAllHosts(true);
    }

    private void resolveBackupHosts(boolean isVerify){

        resolveHost("passport.backup.example,pay.backup.example,api.backup.example",0,isVerify);

    }

    /**
     * 检查代理是否设置.
     *
     */
    private boolean isProxyEnabled(Context context) {
        String proxyHost = System.getProperty("http.proxyHost");
        String proxyPort = System.getProperty("http.proxyPort");
        Logger.debug("【 HTTPS 】", "http.proxyHost = " + proxyHost + " , http.proxyPort = " + proxyPort);
        // Counts as a proxy only when both system properties are set; either one alone returns
        // false.
        return !(proxyHost == null || proxyPort == null);
    }

    private void resolveAccountHosts(boolean isVerify) {
        resolveHost("passport.primary.example,api.primary.example", 0,isVerify);
    }


    public void init(Context context) {
        DnsConfig config = new DnsConfig.Builder()
                .dnsId("YOUR_DNS_ID")// DNS id
                .dnsKey("YOUR_DNS_KEY") // DNS key
                .dnsIp("119.29.29.99")// DNS ip
                .https()
                .token("YOUR_DNS_TOKEN")// AppID
                .logLevel(Logger.debugEnabled ? Log.DEBUG : Log.ERROR)//设置日志等级
                .preLookupDomains("passport.primary.example", "api.primary.example", "pay.primary.example", "hwtj.primary.example")//预解析的域名
                .persistentCacheDomains("passport.primary.example", "api.primary.example", "pay.primary.example",
                        "cdn.primary.example", "hwtj.primary.example",
                        "heart.beacon.example","game.tertiary.example")//需要DNS持久化保存的域名
                .setCustomNetStack(0)//设置业务的网络栈
                .setUseExpiredIpEnable(true)//设置在DNS解析域名失败的时候是否需要使用过期域名内容
                .setCachedIpEnable(true)// 启用缓存IP
                .timeoutMills(1000)//DNS解析超时时间(毫秒)
                .enableReport(true) //开启解析结果上报
                .build();
        MSDKDnsResolver.getInstance().init(context, config);

        // Lookups use the resolver configured just above, so the first refresh comes after init.
        // It runs in non-verify mode.
        refreshDns();
    }

    private void resolveAllHosts(boolean isVerify) {
        resolveAccountHosts(isVerify);//账户中心的域名
        resolvePayHosts(isVerify); //支付中心的域名
        resolveGameHosts(isVerify); //游戏中心的域名
        resolveBackupHosts(isVerify); //备用域名
    }

    private void resolveHost(final String host, final int attempt,final boolean isVerify) {

        // 审核标记开启时，不注册dns.
        if (Conf.examineFlag == 1) {
            return;
        }

        // 非验证时，已解析过的域名不再重复解析.
        if (!isVerify) {
            if (resolvedHosts != null && resolvedHosts.contains(host)) {
                Logger.info("DNS++ exist parse result already!");
                return;
            }
        }
        TaskExecutor.getInstance().execute(new Runnable() {

            @Override
            public void run() {
                IpSet ipSet = MSDKDnsResolver.getInstance().getAddrsByName(host);
                Logger.debug("DNS++ " + attempt + ". (" + host + ") = " + ipSet);
                if (ipSet != null && ipSet.v4Ips != null && ipSet.v4Ips.length > 0) {
                    String[] ips = ipSet.v4Ips;
                    for (String ip : ips) {
                        if (ip == null) {
                            continue;
                        }
                        String[] ipBind = ip.split(":");
                        if (ipBind.length == 2) {
                            String ipHost = ipBind[0];
                            String ipUrl = ipBind[1];
                            hostIps.put(ipHost, ipUrl);
                            Logger.debug("【 HTTPS 】", "DNS++ put " + ipHost + " : " + ipUrl + " to map.");

                            // 统计上报域名时，设置TjStat的域名IP.
                            if ("hwtj.primary.example".equals(ipHost)) {
                                Map<String,String> tjStatDnsMap = new HashMap<>();
                                tjStatDnsMap.put(ipHost, ipUrl);
                                EventLogger.setHostIps(tjStatDnsMap);
                                Logger.debug("【 HTTPS 】", "DNS++ set TjStat host ip.");
                            }
                        }
                    }
                    // The group is recorded as soon as the IPv4 list is non-empty, even if no
                    // entry in it parsed.
                    resolvedHosts.add(host);
                }
                    if (ipSet != null && ipSet.v6Ips != null && ipSet.v6Ips.length > 0) {
                        String[] ip6s = ipSet.v6Ips;
                        for (String ip6 : ip6s) {
                            if (ip6 == null) {
                                continue;
                            }
                            // The first ":" splits the domain from the address, which is then
                            // bracketed. "api.primary.example:2001:db8::1" gives key
                            // api.primary.example and value "[2001:db8::1]", 13 characters.
                            // Bracketed values shorter than 10 characters and domains under 2
                            // characters are dropped.
                            int index = ip6.indexOf(":");
                            if (index > 1) {
                                String ipHost = ip6.substring(0, index);
                                String ipUrl = "[" + ip6.substring(index + 1)+"]";
                                if (ipUrl.length() >= 10 ) {
                                    hostIps.put(ipHost, ipUrl);
                                    Logger.debug("【 HTTPS 】", "DNS++ put " + ipHost + " : " + ipUrl + " to map.");

                                    // 统计上报域名时，设置TjStat的域名IP.
                                    if ("hwtj.primary.example".equals(ipHost)) {
                                        Map<String,String> tjStatDnsMap = new HashMap<>();
                                        tjStatDnsMap.put(ipHost, ipUrl);
                                        EventLogger.setHostIps(tjStatDnsMap);
                                        Logger.debug("【 HTTPS 】", "DNS++ set TjStat host ip.");
                                    }
                                }
                            }
                        }
                        // The IPv4 branch may already have recorded the group, so it is added here
                        // only when absent.
                        if (!resolvedHosts.contains(host)) {
                            resolvedHosts.add(host);
                        }
                    }

                // Retries depend on the whole shared map being empty, not on this group, so once
                // any domain has an address no group retries. Attempts 0 to 3 each sleep 3 s and
                // resubmit, so a group gets at most five lookups. In non-verify mode, a
                // resubmitted lookup is also skipped if another task recorded the group in the
                // meantime.
                if (hostIps.isEmpty() && attempt <= 3) {
                    try {
                        Thread.sleep(3000L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    resolveHost(host, attempt + 1,isVerify);
                }
            }
        });
    }

    /**
     * 将Url中的域名替换为dns解析得到的IP.
     */
    public String replaceHostWithIp(String url,Context context) {

        // 当设置代理时，不使用ip.
        if (isProxyEnabled(context)) {
            return url;
        }

        // 审核标记开启时，不替换dns.
        if (Conf.examineFlag == 1) {
            return url;
        }

        if (url != null && hostIps != null) {
            Set keySet = hostIps.keySet();
            Iterator iterator = keySet.iterator();
            while (iterator.hasNext()) {
                String host = (String) iterator.next();
                if (url.contains(host)) {
                    String ip = (String) hostIps.get(host);
                    if (ip != null) {
                        url = url.replace(host, ip);
                        return url;
                    }
                }
            }
        }
        return url;
    }

    public String extractHost(String url) {
        if (url == null) {
            return null;
        }
        if (url.startsWith("https://")) {
            String hostAndPath = url.substring(8);
            int index = hostAndPath.indexOf("/");
            if (index < 0) { // 没有路径时整段都是host
                index = hostAndPath.length();
            }
            // The test index + 8 > 9 means index > 1, so a host of 0 or 1 character returns null.
            if (index + 8 > 9) {
                String host = url.substring(8, index + 8);
                Logger.debug("get host[" + host + "] from url: " + url);
                return host;
            }
        }
        return null;
    }
}
