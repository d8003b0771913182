// Stand-in for MMKV (com.tencent.mmkv): the served AAR needs a native library the JVM can't load.
// initialize makes the storage folder <filesDir>/mmkv and returns its path, as the app calls nothing else.
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;

public class MMKV {
    static String rootDir;

    public static String initialize(Context context) {
        File dir = new File(context.getFilesDir(), "mmkv");
        dir.mkdirs();
        rootDir = dir.getAbsolutePath();
        return rootDir;
    }
}
