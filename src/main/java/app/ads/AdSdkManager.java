/*
 * Sets up the ad SDKs once and shows TopOn interstitial and reward ads. Keys and the app id are
 * read into static fields when the class loads, which needs App.instance and AppConfig to be ready
 * first. init prepares the multi-process preferences used by the mediation PrefsHelper. It then
 * starts ATSDK, installs AdCodeProvider as the reporter's parameter source, and optionally starts
 * KsAdSDK and GDTAdSdk. setFilterNetworkIds keeps a shared list that ATSDK's filter callback reads
 * later. Ad codes for showing ads come from AdCodeConfig.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import app.ads.mediation.AdLogger;
import app.ads.mediation.PrefsHelper;
import ad.model.AdPlatform;
import ad.report.AdReporter;
import common.net.NetworkRequests;
import app.util.AppConfig;
import app.util.ToastUtils;
import app.main.core.util.state.AdState;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATCommonConfig;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.IATAdFilter;
import com.anythink.core.api.IATThirdPartyMaterial;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.meta.source.App;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AdSdkManager {

    public static String umengKey = AppConfig.getStringJson().getKey_um();
    public static String topOnKey = AppConfig.getStringJson().getKey_top();
    public static String testMode = "test";

    public static String gdtAppId = ""; //广点通APPID，为空时不初始化
    public static String ksAppId = "";  //快手APPID，为空时不初始化

    public static boolean initialized = false;

    public static List<String> filterNetworkIds = new ArrayList<>();

    /**
     * Read from manifest metadata when the class loads, so App.instance must already hold a
     * context by then.
     */
    public static String topOnAppId = ToastUtils.getMetaData(App.instance.getContext(), "app_top_id");   //TopOn应用ID

    public static void init(Context context) {
        Objects.requireNonNull(App.instance);
        // The flag is set before any SDK work runs, so a second call returns at once, even if the
        // first call logged an error.
        if (initialized){
            return;
        }else {
            initialized = true;
        }

        ATCommonConfig.isShowInitErrorTips = false;
        String appId = topOnAppId;
        String appKey = topOnKey;
        AdPlatform platform = AdPlatform.TopOn;
        String channel = ToastUtils.getChannel().getName();

        AdLogger.debug("Init-->appId:" + appId + ",appKey:" + appKey + ",platform:" + platform + ",debug:" + false);
        PrefsHelper.getInstance();
        String prefsName = context.getPackageName() + ".sdk";
        // Replaces the helper's preferences with a package-specific ".sdk" file opened in
        // multi-process mode. The editor is created from that new file right after, so both point
        // at the same store.
        PrefsHelper.instance.preferences = context.getSharedPreferences(prefsName, Context.MODE_MULTI_PROCESS);
        PrefsHelper prefsHelper = PrefsHelper.instance;
        prefsHelper.editor = prefsHelper.preferences.edit();

        AdLogger.debug = false;

        // An empty TopOn app id skips only ATSDK setup. The reporter config and the other SDKs
        // below still initialise.
        if (TextUtils.isEmpty(appId)) {
            AdLogger.error("Init-->error,appId avail");
        } else if (NetworkRequests.hasTopOnSdk()) {
            if (NetworkRequests.hasTopOnSdk()) {

                //控制log打印等级
                ATSDK.setNetworkLogDebug(false);

                //自定义广告角标
                ATSDK.setAdLogoVisible(false);

                ATSDK.init(context, appId, appKey);

                //设置自定义渠道，CHANNEL
                ATSDK.setChannel(channel);

            } else {
                AdLogger.error("Init-->not find TopOn SDK");
            }
        } else {
            AdLogger.error("Init-->not find topOn sdk");
        }

        // Gives the reporter an AdCodeProvider so each platform request carries the hashed user
        // code.
        AdReporter.getInstance().config = new AdCodeProvider();

        // These ids are declared empty, so KsAdSDK and GDTAdSdk start only if a caller assigns the
        // id before init runs.
        if (!TextUtils.isEmpty(ksAppId)) {
            KsAdSDK.init(context, new SdkConfig.Builder()
                    .appId(ksAppId)
                    .appName("android-sdk")
                    .showNotification(true)
                    .debug(false)  // 是否开启测试模式
                    .build());
        }

        if (!TextUtils.isEmpty(gdtAppId)) {
            GlobalSetting.setChannel(999);
            GDTAdSdk.init(context, gdtAppId);
        }
    }

    /**
     * Stores the network firm ids whose ads should be filtered and registers them with ATSDK. A
     * null list becomes ["0"], and a list of exactly ["0"] marks "filter all".
     */
    public static void setFilterNetworkIds(List<String> networkIds) {

        //如果空代表全部过滤
        boolean filterAll = false;
        if (networkIds == null) {
            networkIds = new ArrayList<>();
            networkIds.add("0");
        }

        if (networkIds.size() == 1) {
            String type = networkIds.get(0);
            if ("0".equals(type)) {
                filterAll = true;
            }
        }

        // The anonymous filter below reads this static list on every check, so it is cleared and
        // refilled in place rather than replaced.
        filterNetworkIds.clear();
        filterNetworkIds.addAll(networkIds);

        // Passes the code from a fresh weighted pick, which can be null when nothing is picked.
        ATSDK.setFilterNetworkFirmIdList(AdCodeConfig.getInstance().getRewardCode(), networkIds);

        String[] filterCode = null;
        // In "filter all" mode the placement array stays null. Otherwise it holds only the reward
        // code. For example, ["8","15"] limits filtering to the reward placement and rejects ads
        // from firms 8 and 15.
        if (!filterAll) {
            //只过滤激励视频的数据
            filterCode = new String[]{AdCodeConfig.getInstance().getRewardCode()};
        }

        ATSDK.setATAdFilter(filterCode, new IATAdFilter() {
            @Override
            public boolean isAdFilter(ATAdInfo atAdInfo, IATThirdPartyMaterial iATThirdPartyMaterial) {
                for (String id : filterNetworkIds) {
                    // The firm id is an int, so it is turned into a string before comparing it
                    // with the stored ids.
                    if (id.equals(atAdInfo.getNetworkFirmId() + "")) {
                        return true;
                    }
                }

                return false;
            }
        });
    }

    public static void showInsertAd(Activity activity, boolean topOn) {
        // Returns at once when the first value of AdState's status pair is true.
        if (AdState.getStatus().first) {
            return;
        }
        if (topOn) {
            // The insert code may be null when AdCodeConfig's weighted pick yields no entry.
            NetworkRequests.showInsertAd(activity, AdCodeConfig.getInstance().getInsertCode(), AdPlatform.TopOn, null);
        } else {
            List<AdPlatform> platformList = NetworkRequests.getPlatforms();
            for (AdPlatform platform : platformList) {
                // GroMore平台无操作
                if (platform == AdPlatform.GroMore) {
                    break;
                }
            }
        }
    }

    public static void showRewardAd(Activity activity, boolean topOn) {
        // Uses the same AdState gate as showInsertAd.
        if (AdState.getStatus().first) {
            return;
        }
        if (topOn) {
            // The reward code comes from a fresh weighted pick on each call, so repeated calls may
            // use different placements.
            NetworkRequests.playRewardVideo(activity, AdCodeConfig.getInstance().getRewardCode(), AdPlatform.TopOn, null);
        } else {
            List<AdPlatform> platformList = NetworkRequests.getPlatforms();
            for (AdPlatform platform : platformList) {
                // GroMore平台无操作
                if (platform == AdPlatform.GroMore) {
                    break;
                }
            }
        }
    }


}
