// Stand-in for the TopOn SDK (com.anythink): the prepare options of a native ad; the app sets none.
package com.anythink.nativead.api;

public class ATNativePrepareExInfo {
}
