package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for Umeng analytics (the real SDK reports to Umeng's servers, which can't be had here).
 * It counts the page sessions that the app opens and closes, and sends nothing.
 */
public class MobclickAgent {
    public enum PageMode { AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL }

    public static PageMode pageMode = PageMode.AUTO;
    public static int resumed;

    public static void onResume(Context context) {
        resumed++;
    }

    public static void onPause(Context context) {
        resumed--;
    }

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }
}
