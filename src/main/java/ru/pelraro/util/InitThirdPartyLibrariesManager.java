/*
 * Signals listeners once notifyInitialized is called: it sets the flag and calls each listener in
 * the copy-on-write list on the calling thread. from looks the instance up through the Locator.
 */
package ru.pelraro.util;

import android.content.Context;

import java.util.concurrent.CopyOnWriteArrayList;

import ru.pelraro.utils.Locator;

public class InitThirdPartyLibrariesManager {

    public interface InitThirdPartyLibrariesListener {
        void onInitialized();
    }

    private final CopyOnWriteArrayList<InitThirdPartyLibrariesListener> listeners = new CopyOnWriteArrayList<>();
    private boolean initialized;

    public void notifyInitialized() {
        initialized = true;
        for (final InitThirdPartyLibrariesListener listener : listeners) {
            listener.onInitialized();
        }
    }

    public static InitThirdPartyLibrariesManager from(Context context) {
        return Locator.from(context).locate(InitThirdPartyLibrariesManager.class);
    }
}
