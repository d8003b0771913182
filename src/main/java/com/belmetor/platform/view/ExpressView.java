/*
 * A FrameLayout loads one native ad into its inflated container and reports the outcome to an
 * AdCallback. loadAd chooses a loader from the platform and the SDKs present. TopOn results come
 * back through this view's NativeLoadListener methods, onNativeAdLoaded and onFail, and GroMore
 * results come through loadListener. adContainer is set only when a load starts, nativeAd holds
 * the current TopOn ad, and callback is cleared by the first error, so onError reaches it at most
 * once per loadAd. Detaching releases the ad and drops the callback, so later events are not
 * forwarded to it.
 */
package com.belmetor.platform.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import ad.model.AdCallback;
import ad.model.AdPlatform;
import ad.report.AdReporter;
import ad.express.DislikeListener;
import ad.express.NativeExpressListener;
import app.ads.mediation.AdLogger;
import app.ads.mediation.NativeAdLoader;
import ads.core.loader.NativeLoadListener;
import ads.core.loader.TopOnAdManager;
import common.net.NetworkRequests;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventExListener;
import com.anythink.nativead.api.ATNativePrepareExInfo;
import com.anythink.nativead.api.NativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.pandas.subdue.romance.R;
import app.util.AppConfig;

public class ExpressView extends FrameLayout implements NativeLoadListener {
    /**
     * Used as the error code wherever no SDK code is available.
     */
    public static final int defaultErrorCode = 0;
    /**
     * Looked up from the inflated layout only on the paths that start a load; until then it is
     * null and clearContainer does nothing.
     */
    public FrameLayout adContainer;
    /**
     * The current TopOn ad; it is destroyed when a new one arrives or when the view detaches.
     */
    public NativeAd nativeAd;
    /**
     * Nulled by showError and onDetachedFromWindow, so onShow and onClick calls after either are
     * dropped.
     */
    public AdCallback callback;
    /**
     * Receives GroMore results from NativeAdLoader.loadNative and renders the ad in place.
     */
    public app.ads.mediation.AdCallback loadListener = new app.ads.mediation.AdCallback() {
        @Override
        public void onNativeReady(GMNativeAd ad) {
            clearContainer();
            // A null ad, or a result that arrives before loadAd set adContainer, is treated as a
            // failure.
            if (ad != null && adContainer != null) {
                // The dislike callback is registered only when the ad supports it, and it needs
                // the Activity behind this view's context.
                if (ad.hasDislike()) {
                    ad.setDislikeCallback(AppConfig.getActivity(getContext()), new DislikeListener(ExpressView.this));
                }
                ad.setNativeAdListener(new NativeExpressListener(ExpressView.this, ad));
                ad.render();//自动渲染
            } else {
                showError(defaultErrorCode, "unknown ad");
            }
        }

        @Override
        public void onError(int code, String message) {
            showError(code, message);
        }
    };

    public ExpressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The inflated view_express layout supplies the lib_container child that loadAd later
        // finds by id.
        inflate(context, R.layout.view_express, this);
    }

    /**
     * Auto prefers TopOn when NetworkRequests.hasTopOnSdk() is true, else GroMore when NetworkRequests.hasGroMoreSdk() is true; if neither holds
     * it only logs, so the callback gets no error. An empty or null id fails at once.
     */
    public void loadAd(String id, AdPlatform platform, AdCallback callback) {
        AdLogger.debug("ExpressView-->id:" + id + ",platform:" + platform);
        // The callback is stored before any check, so the immediate errors below still reach it.
        this.callback = callback;
        if (TextUtils.isEmpty(id)) {
            showError(defaultErrorCode, "id avail");
        } else if (AdPlatform.Auto == platform) {
            if (NetworkRequests.hasTopOnSdk()) {
                adContainer = findViewById(R.id.lib_container);
                // This view is the load listener, so the result arrives in onNativeAdLoaded or
                // onFail.
                TopOnAdManager.getInstance().load(getContext(), id, this);
            } else if (NetworkRequests.hasGroMoreSdk()) {
                adContainer = findViewById(R.id.lib_container);
                // The GroMore result arrives in loadListener.onNativeReady or onError.
                NativeAdLoader.getInstance().loadNative(getContext(), id, loadListener);
            } else {
                AdLogger.error("unknown platform");
            }
        } else if (AdPlatform.TopOn == platform) {
            if (NetworkRequests.hasTopOnSdk()) {
                adContainer = findViewById(R.id.lib_container);
                TopOnAdManager.getInstance().load(getContext(), id, this);
            } else {
                showError(defaultErrorCode, "unknown topOn sdk");
            }
        } else if (AdPlatform.GroMore == platform) {
            if (NetworkRequests.hasGroMoreSdk()) {
                adContainer = findViewById(R.id.lib_container);
                NativeAdLoader.getInstance().loadNative(getContext(), id, loadListener);
            } else {
                showError(defaultErrorCode, "unknown GroMore sdk");
            }
        } else {
            showError(defaultErrorCode, "unknown platform");
        }
    }

    /**
     * Logs the error and empties the container, then hands the error on once: the field is nulled
     * before onError runs, so a second error, or one raised from inside onError, finds null and is
     * dropped. For example, onFail followed by onNativeReady(null) reaches the callback only once.
     */
    public final void showError(int code, String error) {
        AdLogger.error("adError-->code:" + code + ",error:" + error);
        clearContainer();
        if (callback != null) {
            AdCallback callback = this.callback;
            this.callback = null;
            callback.onError(code, error);
        }
    }

    /**
     * Removes only the ad views inside the container and keeps the inflated layout.
     */
    public final void clearContainer() {
        if (adContainer != null) {
            adContainer.removeAllViews();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (nativeAd != null) {
            nativeAd.destory();
            nativeAd = null;
        }
        clearContainer();
        removeAllViews();
        callback = null;
    }

    @Override
    public void onLoaded() {
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // Any earlier ad views are cleared and the earlier ad released before the new TopOn ad is
        // shown.
        clearContainer();
        if (this.nativeAd != null) {
            this.nativeAd.destory();
        }
        // Stored even when null, so that no earlier ad stays referenced.
        this.nativeAd = nativeAd;
        String error;
        if (nativeAd != null) {
            try {
                nativeAd.manualImpressionTrack();
                nativeAd.setNativeEventListener(new ATNativeEventExListener() {
                    @Override
                    public void onAdImpressed(ATNativeAdView view, ATAdInfo info) {
                        // On an impression, the ad info is reported first and the callback's
                        // onShow is called after it.
                        AdReporter.getInstance().reportAdInfo(info);
                        if (callback != null) {
                            callback.onShow();
                        }
                    }

                    @Override
                    public void onAdClicked(ATNativeAdView view, ATAdInfo info) {
                        if (callback != null) {
                            callback.onClick();
                        }
                    }

                    @Override
                    public void onAdVideoStart(ATNativeAdView view) { }

                    @Override
                    public void onAdVideoEnd(ATNativeAdView view) { }

                    @Override
                    public void onAdVideoProgress(ATNativeAdView view, int progress) { }

                    @Override
                    public void onDeeplinkCallback(ATNativeAdView view, ATAdInfo adinfo, boolean status) { }
                });
                // A fresh ad view is added to the container before it is rendered and prepared.
                ATNativeAdView adView = new ATNativeAdView(getContext());
                ATNativePrepareExInfo atNativePrepareExInfo = new ATNativePrepareExInfo();
                adContainer.addView(adView);
                // Only express ads are rendered into the view; other ads go straight to prepare.
                if (nativeAd.isNativeExpress()) {
                    nativeAd.renderAdContainer(adView, null);
                }
                nativeAd.prepare(adView, atNativePrepareExInfo);
                // A successful setup returns here and skips the error report below.
                return;
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                error = throwable.getMessage();
            }
        } else {
            error = "unknown ad";
        }
        showError(defaultErrorCode, error);
    }

    @Override
    public void onFail(int code, String message) {
        showError(code, message);
    }
}
