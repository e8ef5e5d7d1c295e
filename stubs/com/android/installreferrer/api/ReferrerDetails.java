/*
 * Stand-in for Google Play's Install Referrer library (com.android.installreferrer, served by Google's repository
 * only): the referrer the Play Store hands over, read from its bundle.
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
