/*
 * Holds the ad placement codes for the interstitial, reward, splash and stream ad kinds, and picks
 * one at random for each request. A ConfigCodes object is parsed from JSON saved under the "code"
 * preference and cached in a static field shared by every caller. Each get…Code method reads its
 * list, passes it to pickCode for a weighted choice, and returns that entry's code or null.
 * Instances come from the double-checked getInstance.
 */
package app.ads;

import android.text.TextUtils;

import app.util.AppConfig;
import app.util.PrefsHelper;

import com.google.gson.Gson;
import com.meta.source.user.bean.ConfigCode;
import com.meta.source.user.bean.ConfigCodes;

import java.util.List;

public class AdCodeConfig {
    public volatile static AdCodeConfig instance;
    /**
     * Static cache shared by all instances. It is only filled while it is null, so a later change
     * to the "code" preference is not re-read once this is set.
     */
    public static ConfigCodes configCodes;

    public ConfigCodes getConfigCodes() {
        // Parses the saved JSON only on the first call or while the cache is still null. An absent
        // or empty preference skips the parse.
        if (configCodes == null) {
            String json = PrefsHelper.getInstance().preferences.getString("code", null);
            if (!TextUtils.isEmpty(json)) {
                configCodes = new Gson().fromJson(json, ConfigCodes.class);
            }
        }
        // Falls back to an empty ConfigCodes so callers always receive a non-null object, even
        // when no JSON is stored.
        if (configCodes == null) {
            configCodes = new ConfigCodes();
        }
        return configCodes;
    }

    /**
     * 选择需要展示的插屏广告代码位
     */
    public String getInsertCode() {
        List<ConfigCode> configCodeList = getConfigCodes().getAd_insert();
        ConfigCode config = pickCode(configCodeList);
        // pickCode always returns an object, so this check is what turns "nothing picked" or an
        // empty code into a null result.
        if (!TextUtils.isEmpty(config.getAd_code())) {
            return config.getAd_code();
        }
        return null;
    }

    /**
     * 选择需要展示的激励广告代码位
     */
    public String getRewardCode() {
        List<ConfigCode> configCodeList = getConfigCodes().getAd_reward();
        ConfigCode config = pickCode(configCodeList);
        if (!TextUtils.isEmpty(config.getAd_code())) {
            return config.getAd_code();
        }
        return null;
    }

    /**
     * 选择需要展示的启动广告代码位
     */
    public String getSplashCode() {
        List<ConfigCode> configCodeList = getConfigCodes().getAd_splash();
        ConfigCode config = pickCode(configCodeList);
        if (!TextUtils.isEmpty(config.getAd_code())) {
            return config.getAd_code();
        }
        return null;
    }

    /**
     * 选择需要展示的信息流代码位
     */
    public String getStreamCode() {
        List<ConfigCode> configCodeList = getConfigCodes().getAd_stream();
        ConfigCode config = pickCode(configCodeList);
        if (!TextUtils.isEmpty(config.getAd_code())) {
            return config.getAd_code();
        }
        return null;
    }

    public static AdCodeConfig getInstance() {
        // Double-checked locking: the unlocked read keeps later calls cheap, and the volatile
        // field makes the instance built inside the lock visible to other threads.
        if (instance == null) {
            synchronized (AdCodeConfig.class) {
                if (instance == null) {
                    instance = new AdCodeConfig();
                }
            }
        }
        return instance;
    }

    /**
     * Weighted pick: walks the list adding up each entry's prob and takes the first entry whose
     * running total reaches the random number. For example, probs 0.3, 0.5 and 0.2 with random 0.6
     * give totals 0.3 then 0.8, so the second entry wins.
     */
    public ConfigCode pickCode(List<ConfigCode> list) {
        ConfigCode configCode = new ConfigCode();
        // Math.random yields a value in [0, 1), so weights summing to 1 or more always pick some
        // entry.
        double random = Math.random();
        if (list != null && list.size() > 0) {
            double temp = 0;
            for (ConfigCode config : list) {
                temp += AppConfig.toDouble(config.getProb(), 1d);
                if (random <= temp) {
                    configCode.setAd_source(config.getAd_source());
                    configCode.setAd_type(config.getAd_type());
                    configCode.setAd_code(config.getAd_code());
                    configCode.setShow_index(config.getShow_index());
                    configCode.setProb(config.getProb());
                    return configCode;
                }
            }
        }
        // Reached when the list is null, empty, or its weights sum to less than the random draw.
        // An unfilled ConfigCode is returned instead of null.
        return configCode;
    }
}
