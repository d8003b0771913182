// Stand-in for the TopOn SDK (com.anythink): the load state of a placement, from ATRewardVideoAutoAd.checkAdStatus.
package com.anythink.core.api;

public class ATAdStatusInfo {
    private final boolean loading, ready;

    public ATAdStatusInfo(boolean loading, boolean ready) {
        this.loading = loading;
        this.ready = ready;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isReady() {
        return ready;
    }
}
