// Stand-in for the GroMore SDK (com.bytedance.msdk): the reward of a watched video, carrying the
// custom data the app set on the slot.
package com.bytedance.msdk.api.reward;

import java.util.HashMap;
import java.util.Map;

public class RewardItem {
    private final Map<String, Object> customData;

    public RewardItem(Map<String, String> slotCustomData) {
        customData = slotCustomData == null ? null : new HashMap<>(slotCustomData);
    }

    public Map<String, Object> getCustomData() {
        return customData;
    }
}
