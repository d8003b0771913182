package ads.core.loader;

import com.anythink.nativead.api.NativeAd;

/**
 * The result of a TopOn native ad load from TopOnAdManager.
 */
public interface NativeLoadListener {
    /**
     * The request finished with an ad; onNativeAdLoaded follows.
     */
    void onLoaded();

    void onNativeAdLoaded(NativeAd nativeAd);

    void onFail(int code, String message);
}
