// Stand-in for the maker's tracking SDK settings object (com.my.tracker.MyTrackerConfig).
package com.my.tracker;

public final class MyTrackerConfig {
    public MyTrackerConfig setTrackingLaunchEnabled(boolean enabled) {
        return this;
    }

    public MyTrackerConfig setDefaultVendorAppPackage() {
        return this;
    }
}
