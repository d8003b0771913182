package app.main.core.util.state;

import android.util.Pair;

import app.user.UserSession;

/**
 * Whether ads are off for now: first is true while the server has turned video ads off for this
 * user (UserSession.showVideoAd); second is the reason then.
 */
public class AdState {
    public static Pair<Boolean, String> getStatus() {
        boolean off = !UserSession.getInstance().showVideoAd;
        return new Pair<>(off, off ? "video ads off" : null);
    }
}
