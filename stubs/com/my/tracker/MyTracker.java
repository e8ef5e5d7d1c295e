// Stand-in for the maker's tracking SDK entry point (com.my.tracker.MyTracker): the events tracked are kept in memory
// (this host has no collector to send them to).
package com.my.tracker;

import android.content.Context;
import android.content.Intent;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import com.my.tracker.ads.AdEvent;
import com.my.tracker.miniapps.MiniAppEvent;

public final class MyTracker {
    private static final MyTrackerParams PARAMS = new MyTrackerParams();
    private static final MyTrackerConfig CONFIG = new MyTrackerConfig();
    /** The names of the events tracked, in order. */
    private static final List<String> TRACKED = new CopyOnWriteArrayList<>();

    private MyTracker() {
    }

    public interface AttributionListener {
        void onReceiveAttribution(MyTrackerAttribution attribution);
    }

    public static void initTracker(String trackerId, android.app.Application app) {
    }

    public static void setDebugMode(boolean debugMode) {
    }

    public static void setAttributionListener(AttributionListener listener) {
    }

    public static MyTrackerConfig getTrackerConfig() {
        return CONFIG;
    }

    public static MyTrackerParams getTrackerParams() {
        return PARAMS;
    }

    public static String getInstanceId(Context context) {
        return "";
    }

    public static void trackEvent(String name, Map<String, String> params) {
        TRACKED.add(name);
    }

    public static void trackAdEvent(AdEvent event) {
    }

    public static void trackMiniAppEvent(MiniAppEvent event) {
    }

    public static void flush() {
    }

    /** Returns null: no tracker deeplink is ever found. */
    public static String handleDeeplink(Intent intent) {
        return null;
    }
}
