// Stand-in for the TopOn SDK (com.anythink): the ad material passed to IATAdFilter; the app reads
// nothing from it and the stand-in passes null.
package com.anythink.core.api;

public interface IATThirdPartyMaterial {
}
