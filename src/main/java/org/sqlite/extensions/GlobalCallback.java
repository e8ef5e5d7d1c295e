/*
 * Passes each event given to jni_entrypoint to every callback in the shared static callbacks map,
 * in the map's iteration order, with the same type and argument array.
 */
package org.sqlite.extensions;

import java.util.HashMap;
import java.util.Map;

public class GlobalCallback {
    public enum EventType {
        FUNCTION,
        COMMIT,
        ROLLBACK
    }

    public interface Callback {
        void onEvent(EventType type, String[] args);
    }

    public static Map<String, Callback> callbacks = new HashMap<>();

    public static void jni_entrypoint(EventType type, String[] args) {
        for (Callback callback : callbacks.values()) {
            callback.onEvent(type, args);
        }
    }
}
