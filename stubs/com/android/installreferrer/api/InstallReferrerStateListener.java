/*
 * Stand-in for Google Play's Install Referrer library (com.android.installreferrer:installreferrer 2.2, on Maven Central;
 * to be replaced by it once a full build has it: the builds here run offline): there is no Play Store on this host, so the service is unavailable.
 */
package com.android.installreferrer.api;

public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
