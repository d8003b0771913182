// Stand-in for the Volcengine security SDK (com.volcengine): records the reported scenes. The
// device token needs the SDK's licensed service, which can't be had, so getToken returns "".
package com.volcengine.mobsecBiz.metasec.ml;

import java.util.ArrayList;
import java.util.List;

public class MSManager {
    final MSConfig config;
    final List<String> scenes = new ArrayList<>();
    boolean tokenRequested;

    MSManager(MSConfig config) {
        this.config = config;
    }

    public void report(String scene) {
        scenes.add(scene);
    }

    public String getToken() {
        return "";
    }
}
