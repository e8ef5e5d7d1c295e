/*
 * Stand-in for Google Play's Install Referrer library (com.android.installreferrer:installreferrer 2.2, on Maven Central;
 * to be replaced by it once a full build has it: the builds here run offline): the referrer the Play Store hands
 * over, read from its bundle.
 */
package com.android.installreferrer.api;

import android.os.Bundle;

public class ReferrerDetails {
    private final Bundle details;

    public ReferrerDetails(Bundle details) {
        this.details = details;
    }

    public String getInstallReferrer() {
        return details.getString("install_referrer");
    }

    public long getReferrerClickTimestampSeconds() {
        return details.getLong("referrer_click_timestamp_seconds");
    }

    public long getInstallBeginTimestampSeconds() {
        return details.getLong("install_begin_timestamp_seconds");
    }

    public long getReferrerClickTimestampServerSeconds() {
        return details.getLong("referrer_click_timestamp_server_seconds");
    }

    public long getInstallBeginTimestampServerSeconds() {
        return details.getLong("install_begin_timestamp_server_seconds");
    }

    public String getInstallVersion() {
        return details.getString("install_version");
    }

    public boolean getGooglePlayInstantParam() {
        return details.getBoolean("google_play_instant");
    }
}
