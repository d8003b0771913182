package com.meta.source.user.bean;

import java.util.List;

/**
 * The answer data: the ad network ids to filter and whether video ads show ("1").
 */
public class AnswerData {

    private List<String> play_ad_type;
    private String show_video_ad;

    public List<String> getPlay_ad_type() {
        return play_ad_type;
    }

    public String getShow_video_ad() {
        return show_video_ad;
    }
}
