// Stand-in for the GroMore SDK (com.bytedance.msdk): AdMob's native ad options; the app sets none.
package com.bytedance.msdk.api.v2.slot;

public class GMAdmobNativeAdOptions {
}
