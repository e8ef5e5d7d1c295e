/*
 * Links each kind of signal indicator to the ConnectionClassManager it should listen to, and
 * switches all registered indicators on or off together. Each enum constant carries a notification
 * id, a title and the manager class that the Locator resolves. register and setEnabled lock on
 * this instance, so the map is never changed while it is being iterated.
 */
package ru.pelraro.util.signal_indicator;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import ru.pelraro.util.DebugUtils;
import ru.pelraro.util.connection_class.ConnectionClassManager;
import ru.pelraro.util.connection_class.FacebookConnectionClassManager;
import ru.pelraro.util.connection_class.HardwareConnectionClassManager;
import ru.pelraro.util.connection_class.HttpConnectionClassManager;
import ru.pelraro.utils.Locator;

public class SignalIndicatorManager {
    private final Map<SignalIndicatorNotifier, SignalIndicator> indicators;
    private final Context context;

    /**
     * Each id doubles as the notification id, so every constant gets its own distinct
     * notification.
     */
    public enum SignalIndicatorNotifier {
        FACEBOOK(101, "Facebook signal indicator", FacebookConnectionClassManager.class),
        HARDWARE(102, "Hardware signale indicator", HardwareConnectionClassManager.class),
        NTP(103, "NTP signal indicator", HttpConnectionClassManager.class),
        COMPOSITE(104, "Composite signal indicator", ConnectionClassManager.class);

        int id;
        String title;
        Class<? extends ConnectionClassManager> clazz;

        SignalIndicatorNotifier(int id, String title, Class<? extends ConnectionClassManager> clazz) {
            this.id = id;
            this.title = title;
            this.clazz = clazz;
        }

        public int getId() {
            return id;
        }

        public Class<? extends ConnectionClassManager> getManagerClass() {
            return clazz;
        }

        public String getTitle() {
            return title;
        }
    }

    public SignalIndicatorManager(Context context) {
        this.context = context;
        indicators = new HashMap<>();
    }

    public void register(SignalIndicatorNotifier notifier, SignalIndicator indicator) {
        synchronized (this) {
            // A second register for the same notifier replaces the stored indicator.
            indicators.put(notifier, indicator);
        }
    }

    /**
     * Enabling adds each indicator as a listener on its manager. Disabling removes the listener
     * and also cancels the notification.
     */
    public void setEnabled(boolean enabled) {
        synchronized (this) {
            for (SignalIndicatorNotifier notifier : indicators.keySet()) {
                Locator locator = Locator.from(context);
                ConnectionClassManager manager = locator.locate(notifier.getManagerClass());
                if (enabled) {
                    manager.addListener(indicators.get(notifier));
                } else {
                    manager.removeListener(indicators.get(notifier));
                    indicators.get(notifier).cancel();
                }
            }
        }
    }

    public static boolean isDebug() {
        // Returns whatever DebugUtils.isReleaseBuild reports.
        return DebugUtils.isReleaseBuild();
    }
}
