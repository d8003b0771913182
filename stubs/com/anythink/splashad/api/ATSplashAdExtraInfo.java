// Stand-in for the TopOn SDK (com.anythink): the extra info of a splash dismissal; the app reads nothing from it.
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
}
