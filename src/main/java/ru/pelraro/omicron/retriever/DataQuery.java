/*
 * Query description whose builder collects OmicronFingerprint instances in a list that starts
 * empty for each new Builder.
 */
package ru.pelraro.omicron.retriever;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.omicron.fingerprint.OmicronFingerprint;

public class DataQuery {
    public static class Builder {
        private final List<OmicronFingerprint> fingerprints;

        public Builder() {
            fingerprints = new ArrayList<>();
        }
    }
}
