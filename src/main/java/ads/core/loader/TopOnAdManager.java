/*
 * Fetches TopOn native ads by placement id through one shared instance. A load with a listener
 * first hands over an ad kept for that placement, if one exists, without a request. Otherwise it
 * starts a request whose callback keeps the ad in the map when there is no listener, or passes it
 * to the listener. Failures always go to AdReporter, and to the listener when one is given.
 */
package ads.core.loader;

import android.content.Context;

import ad.model.AdPlatform;
import ad.report.AdReporter;
import app.ads.mediation.AdLogger;
import app.util.AppConfig;

import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;

import java.util.HashMap;
import java.util.Map;

/**
 * TopOn native ad requests. An ad loaded with no listener (a preload) is kept for the next load
 * of its placement.
 */
public class TopOnAdManager {

    /**
     * Volatile so that the unlocked null check in getInstance never sees a partly built manager.
     */
    public static volatile TopOnAdManager instance;

    /**
     * Ads kept by preloads, one per placement id; a second preload for the same id replaces the
     * first. remove on hand-out gives each kept ad to one listener.
     */
    public final Map<String, NativeAd> loaded = new HashMap<>();

    public static TopOnAdManager getInstance() {
        if (instance == null) {
            synchronized (TopOnAdManager.class) {
                if (instance == null) {
                    instance = new TopOnAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * 加载原生广告
     *
     * @param listener null to preload
     */
    public void load(Context context, String id, NativeLoadListener listener) {
        // A preload (listener null) always makes a new request, even when an ad is already kept
        // for this id.
        if (listener != null && loaded.containsKey(id)) {
            NativeAd ad = loaded.remove(id);
            listener.onLoaded();
            listener.onNativeAdLoaded(ad);
            return;
        }
        // A one-element array lets the anonymous listener reach the ATNative that is created in
        // the same expression, which a plain local variable can't do in its own initializer.
        ATNative[] request = new ATNative[1];
        request[0] = new ATNative(context, id, new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                AdLogger.info("loadTopOnNative->loaded");
                NativeAd nativeAd = request[0].getNativeAd();
                if (listener == null) {
                    loaded.put(id, nativeAd);
                } else {
                    listener.onLoaded();
                    listener.onNativeAdLoaded(nativeAd);
                }
            }

            @Override
            public void onNativeAdLoadFail(AdError error) {
                // A code that is not a number becomes 0, so a code of "abc" is logged and passed
                // on as 0.
                int code = AppConfig.toInt(error.getCode(), 0);
                AdReporter.getInstance().logError(id, 0, AdPlatform.TopOn, code, error.getDesc());
                if (listener != null) {
                    listener.onFail(code, error.getDesc());
                }
            }
        });
        request[0].makeAdRequest();
    }
}
