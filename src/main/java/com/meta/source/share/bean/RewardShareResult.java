package com.meta.source.share.bean;

/**
 * The answer of an invite reward claim: the money paid, as text.
 */
public class RewardShareResult {

    private String reward_money;

    public String getReward_money() {
        return reward_money;
    }
}
