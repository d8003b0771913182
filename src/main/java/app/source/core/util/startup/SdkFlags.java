package app.source.core.util.startup;

import android.util.Pair;

import app.main.core.util.state.AdState;

/**
 * Startup flags: whether the startup task has finished, and whether the splash ad is skipped
 * (it is whenever ads are off, as AdState tells).
 */
public class SdkFlags {
    public static volatile boolean ready;

    public static Pair<Boolean, String> getSplashFlag() {
        return AdState.getStatus();
    }
}
