/*
 * Responds to network-state broadcasts by forcing a DNS refresh on a worker thread. The refresh is
 * throttled, so repeated broadcasts within 30 seconds of the last refresh start no new refresh.
 */
package mobi.zendanix.integrate.httputil;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import smwl.log.Logger;
import smwl.network.DnsManager;
import smwl.util.ThreadDispatcher;

/**
 * 网络状态监听
 *
 */
public class NetWorkStateReceiver extends BroadcastReceiver {
    /**
     * A value of 0 means no broadcast has been handled yet, so the first broadcast always starts a
     * refresh.
     */
    private long lastRefreshTime = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.log( " ", "网络状态发生变化 " +
                "intent = " + intent);
        // For example, with a refresh at t=10000 ms, broadcasts at 25000 and 40000 do nothing, and
        // one at 40001 starts a new refresh.
        if (lastRefreshTime == 0 || (System.currentTimeMillis() - lastRefreshTime) > 30000) {
            lastRefreshTime = System.currentTimeMillis();
            // The refresh runs on a worker thread because onReceive runs on the main thread.
            ThreadDispatcher.getInstance().postToWorker(new Runnable() {
                @Override
                public void run() {
                    DnsManager.getInstance().forceRefreshDns();
                }
            });
        }
    }

}
