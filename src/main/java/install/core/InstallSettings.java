package install.core;

import android.content.Context;

/**
 * The settings the install code is initialized with.
 */
public class InstallSettings {

    public final Context context;

    public InstallSettings(Context context) {
        this.context = context;
    }
}
