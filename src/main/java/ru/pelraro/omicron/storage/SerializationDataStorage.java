/*
 * Stores Data by way of Entry, a Serializable snapshot built from Data's getters.
 */
package ru.pelraro.omicron.storage;

import java.io.Serializable;
import java.util.Map;

import ru.pelraro.omicron.Data;

public class SerializationDataStorage implements DataStorage {

    private static final class Entry implements Serializable {
        /**
         * A fixed UID keeps previously serialized entries readable after compatible class changes.
         */
        private static final long serialVersionUID = -8081595521982232763L;

        final String condition;
        final Integer version;
        final Map<String, Object> pairs;
        final Map<String, String> segments;

        Entry(Data data) {
            version = data.getVersion();
            condition = data.getCondition();
            pairs = data.getPairs();
            // May be null, because Data.getSegments returns null when no segments are set.
            segments = data.getSegments();
        }

    }
}
