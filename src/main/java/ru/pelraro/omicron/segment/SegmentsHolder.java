/*
 * Static, synchronized access to segment maps from one SegmentsProvider. It never returns null: an
 * absent provider or a null result yields an empty map.
 */
package ru.pelraro.omicron.segment;

import java.util.Collections;
import java.util.Map;

public class SegmentsHolder {
    private static SegmentsProvider provider;

    private SegmentsHolder() {
    }

    synchronized public static Map<String, String> getSegments() {
        // Read once, so the null check and the call use the same provider.
        SegmentsProvider current = provider;

        Map<String, String> segments;

        if (current == null) {
            segments = Collections.emptyMap();
        } else {
            segments = current.getSegments();
            if (segments == null) {
                segments = Collections.emptyMap();
            }
        }

        return segments;
    }
}
