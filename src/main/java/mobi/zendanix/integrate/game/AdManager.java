/*
 * Keeps one rewarded ad per game scenario and reports its events to the listener by scenario.
 * initAd stores the Activity and the scenario-to-unit map, empties the cache and initializes the
 * ad library, and it must come before any load. getAd builds and loads an ad on the first request
 * for a scenario, caches it, and drops it when it closes or fails, so the next request loads a
 * fresh one. isAdReady reads only the cache, while entryAdScenario and showAd go through getAd.
 */
package mobi.zendanix.integrate.game;

import android.app.Activity;

import com.tradplus.ads.RewardAd;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告管理：每个广告场景一个激励广告，结果交给游戏的 GameSDKAdListener
 */
public class AdManager {
    private static AdManager instance;

    private Activity activity;
    private Map<String, String> adIdMap; // 场景 -> 广告位 id
    /**
     * Maps each scenario to its current ad; closing or failing removes the entry.
     */
    private final Map<String, RewardAd> ads = new HashMap<>();
    private GameSDKAdListener adListener;

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void setAdListener(GameSDKAdListener listener) {
        this.adListener = listener;
    }

    // 登录成功时初始化广告
    public void initAd(Activity activity, String appId, Map<String, String> adIdMap) {
        this.activity = activity;
        this.adIdMap = adIdMap;
        ads.clear();
        RewardAd.init(activity.getApplicationContext(), appId);
    }

    // 进入广告场景：预加载该场景的广告
    public void entryAdScenario(String scenario) {
        getAd(scenario);
    }

    public boolean isAdReady(String scenario) {
        RewardAd ad = ads.get(scenario);
        // Never starts a load, so a scenario not yet entered gives false.
        return ad != null && ad.isReady();
    }

    public void showAd(String scenario) {
        // A scenario not yet entered is created and loaded within this same call, just before
        // show.
        RewardAd ad = getAd(scenario);
        if (ad != null) {
            ad.show();
        }
    }

    // 退出登录时清空广告缓存
    public void clearCacheAd() {
        ads.clear();
    }

    private RewardAd getAd(final String scenario) {
        // Before initAd, every request reports code -1 with "ad not initialized" and returns null.
        if (activity == null) {
            if (adListener != null) {
                adListener.onAdFailed(scenario, -1, "ad not initialized");
            }
            return null;
        }
        RewardAd ad = ads.get(scenario);
        if (ad == null) {
            // Falls back to Conf.adPositionId when the map is null or lacks the scenario.
            String adUnitId = adIdMap != null && adIdMap.containsKey(scenario) ? adIdMap.get(scenario) : Conf.adPositionId;
            ad = new RewardAd(activity, adUnitId, new RewardAd.Listener() {
                @Override
                public void onShown(String adUnitId) {
                    if (adListener != null) {
                        adListener.onAdShow(scenario);
                    }
                }

                @Override
                public void onClosed(String adUnitId, boolean rewarded) {
                    // The rewarded flag comes from the ad library and is forwarded unchanged.
                    ads.remove(scenario); // 下次进入场景时重新加载
                    if (adListener != null) {
                        adListener.onAdClose(scenario, rewarded);
                    }
                }

                @Override
                public void onFailed(String adUnitId, int code, String message) {
                    ads.remove(scenario);
                    if (adListener != null) {
                        adListener.onAdFailed(scenario, code, message);
                    }
                }
            });
            ads.put(scenario, ad);
            // The entry is stored before load, so an onFailed during load finds it and removes it.
            ad.load();
        }
        return ads.get(scenario); // 加载失败时已移除：不再展示，失败只报一次
    }
}
