// Stand-in for the Volcengine security SDK (com.volcengine): the init settings; it keeps what the
// app sets (the licence is kept as given and never checked or accepted).
package com.volcengine.mobsecBiz.metasec.ml;

import com.volcengine.mobsecBiz.metasec.listener.ITokenObserver;

import java.util.ArrayList;
import java.util.List;

public class MSConfig {
    final String appId, license;
    final int type;
    String channel;
    final List<ITokenObserver> observers = new ArrayList<>();

    private MSConfig(String appId, String license, int type) {
        this.appId = appId;
        this.license = license;
        this.type = type;
    }

    public static class Builder {
        private final MSConfig c;

        public Builder(String appId, String license, int type) {
            c = new MSConfig(appId, license, type);
        }

        public Builder setChannel(String channel) {
            c.channel = channel;
            return this;
        }

        public Builder addDataObserver(ITokenObserver observer) {
            c.observers.add(observer);
            return this;
        }

        public MSConfig build() {
            return c;
        }
    }
}
