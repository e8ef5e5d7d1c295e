/*
 * Immutable set of three integer bounds: poor, moderate and good. Instances come only from the
 * nested Builder, because the constructor is private. Each Builder setter returns the builder so
 * calls can be chained, and any bound left unset is built as 0. No order between the bounds is
 * checked. equals and hashCode use all three values, so two instances with the same bounds match
 * as map or set keys.
 */
package ru.pelraro.util.connection_class;

public class BandwidthConstants {

    private final int poorBound;
    private final int moderateBound;
    private final int goodBound;

    private BandwidthConstants(int poorBound, int moderateBound, int goodBound) {
        this.poorBound = poorBound;
        this.moderateBound = moderateBound;
        this.goodBound = goodBound;
    }

    public int getGoodBound() {
        return goodBound;
    }

    public int getModerateBound() {
        return moderateBound;
    }

    public int getPoorBound() {
        return poorBound;
    }

    public static class Builder {

        private int poorBound;
        private int moderateBound;
        private int goodBound;

        /**
         * Reads the builder's current values at call time, so the same builder can be changed and
         * built again.
         */
        public BandwidthConstants build() {
            return new BandwidthConstants(poorBound, moderateBound, goodBound);
        }

        public Builder setGoodBound(int goodBound) {
            this.goodBound = goodBound;
            return this;
        }

        public Builder setModerateBound(int moderateBound) {
            this.moderateBound = moderateBound;
            return this;
        }

        public Builder setPoorBound(int poorBound) {
            this.poorBound = poorBound;
            return this;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BandwidthConstants that = (BandwidthConstants) o;

        if (poorBound != that.poorBound) return false;
        if (moderateBound != that.moderateBound) return false;
        return goodBound == that.goodBound;
    }

    @Override
    public int hashCode() {
        // Folds the three bounds in the same order equals compares them, so equal instances always
        // get equal hashes.
        int result = poorBound;
        result = 31 * result + moderateBound;
        result = 31 * result + goodBound;
        return result;
    }
}
