/*
 * Collects Cleaner objects keyed by an integer version in a TreeSet, which keeps them in ascending
 * version order for whatever walks them later. Subclasses register their cleaners through
 * addCleaner.
 */
package ru.pelraro.data.migration;

import java.util.TreeSet;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "AbstractCleanUpFactory")
public abstract class AbstractCleanUpFactory {

    private static final Log log = Log.getLog(AbstractCleanUpFactory.class);

    private TreeSet<CleanUpEntry> entries = new TreeSet<>();

    /**
     * If a cleaner is already registered for this version, the new one is silently ignored,
     * because TreeSet.add keeps the existing element that compares equal.
     */
    protected void addCleaner(int version, Cleaner cleaner) {
        entries.add(new CleanUpEntry(version, cleaner));
    }

    private static class CleanUpEntry implements Comparable<CleanUpEntry> {
        private final int version;
        private final Cleaner cleaner;

        CleanUpEntry(int version, Cleaner cleaner) {
            this.version = version;
            this.cleaner = cleaner;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof CleanUpEntry)) {
                return false;
            }
            CleanUpEntry that = (CleanUpEntry) o;
            return version == that.version;
        }

        @Override
        public int compareTo(CleanUpEntry another) {
            // Orders entries by version, ascending. Equals and hashCode also use only the version,
            // so the cleaner never affects identity.
            return version - another.version;
        }

        @Override
        public int hashCode() {
            return version;
        }

        @Override
        public String toString() {
            return "CleanUpEntry{" +
                    "mVersion=" + version +
                    ", mCleaner=" + cleaner +
                    '}';
        }
    }
}
