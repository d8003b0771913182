package com.meta.source.user.bean;

import java.util.List;

/**
 * The answer of a coin receipt: the ad network ids to filter and the reward itself.
 */
public class GoldReceive {

    private List<String> play_ad_type;
    private RewardCoinDTO reward_coin;

    public List<String> getPlay_ad_type() {
        return play_ad_type;
    }

    public RewardCoinDTO getReward_coin() {
        return reward_coin;
    }

    /**
     * The coins paid, the balance after them, the seconds to wait before the next receipt, and
     * the "1" flags for showing a video ad and verifying the click.
     */
    public static class RewardCoinDTO {

        private String ad_wait_time;
        private String click_verify;
        private String my_money;
        private String reward_coin;
        private String show_video_ad;

        public String getAd_wait_time() {
            return ad_wait_time;
        }

        public String getClick_verify() {
            return click_verify;
        }

        public String getMy_money() {
            return my_money;
        }

        public String getReward_coin() {
            return reward_coin;
        }

        public String getShow_video_ad() {
            return show_video_ad;
        }
    }
}
