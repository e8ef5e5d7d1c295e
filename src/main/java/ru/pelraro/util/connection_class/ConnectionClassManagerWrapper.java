/*
 * Static access to the Facebook library's singleton ConnectionClassManager, with an override. Once
 * setCachedQuality stores a non-null value, getQuality returns it instead of the library's current
 * bandwidth quality, and setting null restores the library value. Listener registration goes
 * straight to the singleton and ignores the override.
 */
package ru.pelraro.util.connection_class;

import com.facebook.network.connectionclass.ConnectionQuality;

public class ConnectionClassManagerWrapper {

    private static ConnectionQuality cachedQuality;

    public static ConnectionQuality getQuality() {
        ConnectionQuality quality = cachedQuality;
        if (quality != null) {
            return quality;
        }
        return com.facebook.network.connectionclass.ConnectionClassManager.getInstance().getCurrentBandwidthQuality();
    }

    public static ConnectionQuality registerListener(
            com.facebook.network.connectionclass.ConnectionClassManager.ConnectionClassStateChangeListener listener) {
        return com.facebook.network.connectionclass.ConnectionClassManager.getInstance().register(listener);
    }

    public static void unregisterListener(
            com.facebook.network.connectionclass.ConnectionClassManager.ConnectionClassStateChangeListener listener) {
        com.facebook.network.connectionclass.ConnectionClassManager.getInstance().remove(listener);
    }

    public static void setCachedQuality(ConnectionQuality quality) {
        cachedQuality = quality;
    }
}
