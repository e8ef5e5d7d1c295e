/*
 * Models a run of integer indexes, start inclusive and end exclusive, used to clip and slice
 * collections. Ranges are built through the static factories: a length of zero yields one shared
 * empty instance, and any positive length yields a NotEmptyRange holding offset and length.
 * intersect, shift and subListOf return new ranges or lists and never change the receiver, so
 * instances can be shared freely.
 */
package ru.pelraro.data.cmd.imap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

abstract class Range {
    /**
     * Shared empty instance; EmptyRange does not override equals, so it is compared by identity.
     */
    private static final Range empty = new EmptyRange();

    /**
     * Accepts the two bounds in either order and counts both ends, so fromBounds(7, 3) gives
     * offset 3 and length 5, covering 3 through 7. Length is at least 1, so this never returns the
     * empty range.
     */
    public static Range fromBounds(int start, int endInclusive) {
        int min = Math.min(start, endInclusive);
        int max = Math.max(start, endInclusive);
        return new NotEmptyRange(min, max - min + 1);
    }

    /**
     * Rejects negative lengths and routes zero to the empty singleton, so every NotEmptyRange
     * built here has a length of at least one.
     */
    public static Range ofOffsetAndLength(int offset, int length) {
        if (length < 0) {
            throw new IllegalArgumentException("length should be non-negative");
        }
        if (length == 0) {
            return empty;
        } else {
            return new NotEmptyRange(offset, length);
        }
    }

    /**
     * Block n of size s starts at n * s, so ofBlock(2, 10) covers 20 through 29.
     */
    public static Range ofBlock(int blockIndex, int blockSize) {
        return ofOffsetAndLength(blockIndex * blockSize, blockSize);
    }

    public abstract int getStart();

    public abstract int getEndExclusive();

    public abstract int getLastIndex();

    public abstract int getLength();

    public abstract Range intersect(Range other);

    public abstract Range shift(int diff);

    public abstract <T> List<T> subListOf(Collection<T> collection);

    /**
     * Stands for no indexes: every bound reads as 0, and intersect and shift return this same
     * instance.
     */
    private static class EmptyRange extends Range {
        @Override
        public int getStart() {
            return 0;
        }

        @Override
        public int getEndExclusive() {
            return 0;
        }

        @Override
        public int getLastIndex() {
            return 0;
        }

        @Override
        public int getLength() {
            return 0;
        }

        @Override
        public Range intersect(Range other) {
            return this;
        }

        @Override
        public Range shift(int diff) {
            return this;
        }

        @SuppressWarnings("unchecked")
        @Override
        public <T> List<T> subListOf(Collection<T> collection) {
            return Collections.emptyList();
        }

        @Override
        public String toString() {
            return "NullRange";
        }
    }

    private static class NotEmptyRange extends Range {
        private final int offset;
        private final int length;

        private NotEmptyRange(int offset, int length) {
            this.offset = offset;
            this.length = length;
        }

        @Override
        public int getStart() {
            return offset;
        }

        @Override
        public int getEndExclusive() {
            return offset + length;
        }

        @Override
        public int getLastIndex() {
            return offset + length - 1;
        }

        @Override
        public int getLength() {
            return length;
        }

        @Override
        public Range shift(int diff) {
            return ofOffsetAndLength(offset + diff, length);
        }

        @Override
        public String toString() {
            return "NotEmptyRange{" +
                    "mOffset=" + offset +
                    ", mLength=" + length +
                    '}';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            NotEmptyRange that = (NotEmptyRange) o;

            if (offset != that.offset) {
                return false;
            }
            return length == that.length;
        }

        /**
         * Disjoint ranges or an empty other give the empty range; otherwise the overlap runs from
         * the larger start to the smaller last index, so 3..7 with 5..12 gives offset 5, length 3.
         * The empty check matters because an empty range reports start 0 and last index 0, which
         * would otherwise look like index 0.
         */
        @Override
        public Range intersect(Range other) {
            if (getLastIndex() < other.getStart() ||
                    getStart() > other.getLastIndex() ||
                    other.getLength() == 0) {
                return ofOffsetAndLength(offset, 0);
            } else {
                int start = Math.max(getStart(), other.getStart());
                int endInclusive = Math.min(getLastIndex(), other.getLastIndex());
                return fromBounds(start, endInclusive);
            }
        }

        @Override
        public int hashCode() {
            int result = offset;
            return 31 * result + length;
        }

        @Override
        public <T> List<T> subListOf(Collection<T> collection) {
            // Clips this range to the collection's indexes 0..size-1 first, so a range 3..7 on a
            // five-element list yields elements 3 and 4 instead of throwing. The result is a view
            // of an ArrayList copy, not of the caller's collection.
            Range validRange = intersect(ofOffsetAndLength(0, collection.size()));
            return new ArrayList<>(collection).subList(validRange.getStart(), validRange.getEndExclusive());
        }
    }
}
