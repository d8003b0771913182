package com.meta.source.share.bean;

import java.util.List;

/**
 * The invite page data: the link to share and one reward note for each invited user.
 */
public class ShareIndexBean {

    private List<RewardNoteBean> reward_note;
    private String share_url;

    public List<RewardNoteBean> getReward_note() {
        return reward_note;
    }

    public String getShare_url() {
        return share_url;
    }

    /**
     * One invited user and the reward for them. status "0" is claimable; reward_id and userid
     * name the reward in a claim.
     */
    public static class RewardNoteBean {

        private String avatar;
        private String nickname;
        private String reward_id;
        private String status;
        private String txt;
        private String userid;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getReward_id() {
            return reward_id;
        }

        public String getStatus() {
            return status;
        }

        public String getTxt() {
            return txt;
        }

        public String getUserid() {
            return userid;
        }
    }
}
