/*
 * Holds the outcome of an ad as passed to AdCallback.onClose: cpm and precision, firm id,
 * platform, reward flag, custom extra and show id. Every field is public and keeps its Java
 * default until assigned. The one-argument constructor sets only the reward flag.
 */
package ad.model;

public class AdResult {

    public double cpm;
    public String precision;
    public int firmId;

    /**
     * 是否奖励
     */
    public boolean reward;

    public AdPlatform platform;

    /**
     * 自定义字段
     */
    public String customExtra;

    public String showId;

    public AdResult() {
    }

    public AdResult(boolean reward) {
        this.reward = reward;
    }


    @Override
    public String toString() {
        // In this string firmId is labelled abn_firmId and platform is labelled mPlatform, which
        // matters when searching logs.
        return "Result{" +
                "isReward=" + reward +
                ", cpm=" + cpm +
                ", precision='" + precision + '\'' +
                ", abn_firmId=" + firmId +
                ", mPlatform=" + platform +
                ", customExtra=" + customExtra +
                ", showId=" + showId +
                '}';
    }

}
