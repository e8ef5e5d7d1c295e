/*
 * Immutable int bitmask recording which message attributes changed: bit 0 is unread and bit 1 is
 * flagged. Builder collects bits through withBit, and build freezes them. Equality and hash depend
 * only on the int value.
 */
package ru.pelraro.logic.content;

public class ChangesBitmask {

    private final int bits;

    private ChangesBitmask(int bits) {
        this.bits = bits;
    }

    /**
     * Sets or clears a single bit and returns the new value. For example, with n=3 and bit 0, true
     * returns 3 and false returns 3 & ~1 = 2.
     */
    private static int withBit(int n, int bit, boolean value) {
        if (value) {
            return n | (1 << bit);
        }
        return n & ~(1 << bit);
    }

    public boolean isBitSet(int pos) {
        // Java masks int shift distances to their low five bits, so pos 32 tests the same bit as
        // pos 0.
        return (bits & (1 << pos)) == ((1 << pos));
    }

    public int getBits() {
        return bits;
    }

    public boolean isFlaggedChanged() {
        return isBitSet(1);
    }

    public boolean isUnreadChanged() {
        return isBitSet(0);
    }

    public static class Builder {

        private int bits;

        public Builder() {
            this(0);
        }

        public Builder(int bits) {
            this.bits = bits;
        }

        public ChangesBitmask build() {
            return new ChangesBitmask(bits);
        }

        /**
         * Applies the same value to each position in order; duplicate positions are harmless, and
         * an empty array leaves bits unchanged.
         */
        public Builder setFlags(int[] positions, boolean value) {
            for (int pos : positions) {
                setBit(pos, value);
            }
            return this;
        }

        public Builder setBit(int pos, boolean value) {
            bits = withBit(bits, pos, value);
            return this;
        }

        public Builder withFlaggedChanges(boolean isSet) {
            bits = withBit(bits, 1, isSet);
            return this;
        }

        public Builder withUnreadChanges(boolean isSet) {
            bits = withBit(bits, 0, isSet);
            return this;
        }
    }

    @Override
    public int hashCode() {
        return bits;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Uses getClass rather than instanceof, so a subclass instance never equals a
        // ChangesBitmask holding the same bits.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ChangesBitmask that = (ChangesBitmask) o;

        return bits == that.bits;
    }

    @Override
    public String toString() {
        return "ChangesBitmask{" +
                "n=" + bits +
                '}';
    }
}
