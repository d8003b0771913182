// Stand-in for the Kuaishou ad SDK (com.kwad): the init settings; it keeps what the app sets.
package com.kwad.sdk.api;

public class SdkConfig {
    public String appId, appName;
    public boolean showNotification, debug;

    public static class Builder {
        private final SdkConfig c = new SdkConfig();

        public Builder appId(String v) { c.appId = v; return this; }
        public Builder appName(String v) { c.appName = v; return this; }
        public Builder showNotification(boolean v) { c.showNotification = v; return this; }
        public Builder debug(boolean v) { c.debug = v; return this; }
        public SdkConfig build() { return c; }
    }
}
