// Stand-in for the maker's tracking SDK attribution result (com.my.tracker.MyTrackerAttribution).
package com.my.tracker;

public final class MyTrackerAttribution {
    private final String deeplink;

    public MyTrackerAttribution(String deeplink) {
        this.deeplink = deeplink;
    }

    public String getDeeplink() {
        return deeplink;
    }
}
