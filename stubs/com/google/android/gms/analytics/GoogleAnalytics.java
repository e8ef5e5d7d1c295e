// Stand-in for Google Analytics v4 (play-services-analytics-impl, not served): reports nothing.
package com.google.android.gms.analytics;

import android.app.Application;
import android.content.Context;

public final class GoogleAnalytics {
    private static final GoogleAnalytics INSTANCE = new GoogleAnalytics();

    private GoogleAnalytics() {
    }

    public static GoogleAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public void enableAutoActivityReports(Application application) {
    }
}
