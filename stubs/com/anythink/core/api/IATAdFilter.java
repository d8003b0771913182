// Stand-in for the TopOn SDK (com.anythink): the ad filter the app hands to ATSDK.setATAdFilter.
package com.anythink.core.api;

public interface IATAdFilter {
    boolean isAdFilter(ATAdInfo info, IATThirdPartyMaterial material);
}
