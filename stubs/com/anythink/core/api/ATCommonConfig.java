// Stand-in for the TopOn SDK (com.anythink): the init-error-tips switch the app sets.
package com.anythink.core.api;

public class ATCommonConfig {
    public static boolean isShowInitErrorTips = true;
}
