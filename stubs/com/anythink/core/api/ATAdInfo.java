// Stand-in for the TopOn SDK (com.anythink): the info of one delivered ad; its values are computed
// from the placement id (see ATStandIn), and toString lists them (AdReporter uploads that text); a
// rewarded video's info carries the local extra the app set for its placement.
package com.anythink.core.api;

import java.util.Map;

public class ATAdInfo {
    private final int networkFirmId;
    private final double ecpm;
    private final String ecpmPrecision, showId, adsourceId, networkPlacementId;
    Map<String, Object> localExtra;

    ATAdInfo(int networkFirmId, double ecpm, String ecpmPrecision, String showId, String adsourceId,
             String networkPlacementId) {
        this.networkFirmId = networkFirmId;
        this.ecpm = ecpm;
        this.ecpmPrecision = ecpmPrecision;
        this.showId = showId;
        this.adsourceId = adsourceId;
        this.networkPlacementId = networkPlacementId;
    }

    public int getNetworkFirmId() {
        return networkFirmId;
    }

    public double getEcpm() {
        return ecpm;
    }

    public String getEcpmPrecision() {
        return ecpmPrecision;
    }

    public String getShowId() {
        return showId;
    }

    public String getAdsourceId() {
        return adsourceId;
    }

    public String getNetworkPlacementId() {
        return networkPlacementId;
    }

    public Map<String, Object> getLocalExtra() {
        return localExtra;
    }

    @Override
    public String toString() {
        return "{\"network_firm_id\":" + networkFirmId + ",\"ecpm\":" + ecpm + ",\"ecpm_precision\":\"" + ecpmPrecision
                + "\",\"show_id\":\"" + showId + "\",\"adsource_id\":\"" + adsourceId
                + "\",\"network_placement_id\":\"" + networkPlacementId + "\"}";
    }
}
