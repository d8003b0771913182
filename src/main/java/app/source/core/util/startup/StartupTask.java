package app.source.core.util.startup;

import app.user.UserSession;
import app.util.AppConfig;

/**
 * Reads the app's config and the saved user off the main thread at start, then marks the flags
 * ready.
 */
public class StartupTask extends Thread {

    @Override
    public void run() {
        AppConfig.getStringJson();
        UserSession.getInstance();
        SdkFlags.ready = true;
    }
}
