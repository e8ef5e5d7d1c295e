/*
 * Stand-in for Google Play's Install Referrer library (com.android.installreferrer, served by Google's repository
 * only): there is no Play Store on this host, so the service is unavailable.
 */
package com.android.installreferrer.api;

public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
