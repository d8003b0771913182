package install.core;

import android.content.Context;

/**
 * The environment the install code reads app facts from.
 */
public class InstallEnv {

    public final Context context;

    public InstallEnv(Context context) {
        this.context = context;
    }
}
