/*
 * Stand-in for the GetApps store's install referrer library (com.miui.referrer), which no public registry serves:
 * there is no GetApps store on this host, so the service is unavailable.
 */
package com.miui.referrer.api;

public interface GetAppsReferrerStateListener {
    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
