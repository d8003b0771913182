/*
 * Requests one native ad through the mediation SDK, sized to the screen, and hands the first ad
 * returned to the caller's AdCallback, or reports an error. Unlike the interstitial and reward
 * managers it keeps no ad between requests, so every call starts a fresh load; the shared instance
 * comes from getInstance.
 */
package app.ads.mediation;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.List;

/**
 * 原生广告请求
 */
public class NativeAdLoader extends AdRequestBase {

    public static volatile NativeAdLoader instance;

    /**
     * Double-checked locking on the volatile instance field, the same pattern as the other
     * managers.
     */
    public static NativeAdLoader getInstance() {
        if (instance == null) {
            synchronized (NativeAdLoader.class) {
                if (instance == null) {
                    instance = new NativeAdLoader();
                }
            }
        }
        return instance;
    }

    /**
     * 加载原生广告
     *
     * @param context   上下文
     * @param adUnitId  广告ID
     * @param loadCallback  回调接口
     */
    public void loadNative(Context context, String adUnitId, AdCallback loadCallback) {
        // Stored first so the null-context and empty-id checks can report through reportError.
        this.callback = loadCallback;
        if (context == null) {
            reportError(0, "context avail");
            return;
        }
        if (TextUtils.isEmpty(adUnitId)) {
            reportError(0, "id avail");
            return;
        }

        GMUnifiedNativeAd unifiedNativeAd = new GMUnifiedNativeAd(context, adUnitId);

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float density = displayMetrics.density;
        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;
        // The image width set below works out, for a 1080x2340 screen at density 3.0, to min(1080,
        // 2340) / 3.0 = 360 dp; the int cast truncates any fraction.
        GMAdSlotNative adSlot = new GMAdSlotNative.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build()) //百度平台配置项
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build()) //广点通优量汇平台配置项
                .setAdmobNativeAdOptions(GMAdOptionUtil.getAdmobNativeAdOptions()) //admob平台配置项
                .setImageAdSize((int) ((widthPixels > heightPixels ? heightPixels : widthPixels) / density), 0) //宽度取屏幕短边的dp值
                .setAdCount(1) //请求广告数量
                .setBidNotify(true) //配置后自动上报竞价结果
                .build();
        unifiedNativeAd.loadAd(adSlot, new GMNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(List<GMNativeAd> ads) {
                AdLogger.info("loadStream->loaded");
                // Each request answers its own caller, even if a later request replaced callback.
                callback = loadCallback;
                // Only the first ad is used, matching the count of 1 requested; an empty list is
                // reported as an error so the caller still gets one answer.
                if (ads.size() > 0) {
                    GMNativeAd ad = ads.get(0);
                    if (callback != null) {
                        AdCallback temp = callback;
                        callback = null;
                        temp.onNativeReady(ad);
                    }
                } else {
                    reportError(0, "unknown ad");
                }
            }

            @Override
            public void onAdLoadedFail(AdError adError) {
                // The failure path does the same restore before reportError clears and notifies
                // it.
                callback = loadCallback;
                reportError(adError.code, adError.message);
            }
        });
    }

}
