package ads.core.loader;

import ad.model.AdPlatform;

/**
 * The page that plays a rewarded video, as the TopOn and GroMore reward managers report to it.
 */
public interface RewardAdListener {
    /**
     * The ad is loaded and can be played.
     */
    void showAd();

    /**
     * The reward was granted, with the values of the ad that played.
     */
    void recordReward(String showId, double cpm, String precision, int networkFirmId, String customExtra);

    /**
     * The ad began to play.
     */
    void markShown(AdPlatform platform);
}
