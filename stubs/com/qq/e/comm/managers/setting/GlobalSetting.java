// Stand-in for the GDT ad SDK (com.qq.e): records the channel the app sets.
package com.qq.e.comm.managers.setting;

public class GlobalSetting {
    static int channel;

    public static void setChannel(int c) {
        channel = c;
    }
}
