/*
 * Supplies segment maps on demand to SegmentsHolder.
 */
package ru.pelraro.omicron.segment;

import java.util.Map;

public interface SegmentsProvider {
    Map<String, String> getSegments();
}
