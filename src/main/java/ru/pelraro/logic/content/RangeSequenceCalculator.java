/*
 * Builds a fixed list of buckets over a millisecond range. It makes count-1 closed intervals of
 * width end/(count-1), with lower bounds raised to at least start. A final open bucket runs from
 * end to Integer.MAX_VALUE. With the defaults this gives 96 buckets of 250 ms over 0 to 24000,
 * plus the tail. Range compares itself to a raw Double by its start, and labels render bounds in
 * seconds.
 */
package ru.pelraro.logic.content;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Calculates a sequence of equal-width intervals between start and end,
 * followed by one open interval from end upwards.
 */

public class RangeSequenceCalculator {

    /**
     * 24 seconds, i.e. 24000 ms. getLabel recognizes the tail bucket by this value.
     */
    public static final long MAX_RANGE_MILLIS = TimeUnit.SECONDS.toMillis(24);
    private final double start;
    private final double end;
    private final long count;
    private final List<Range> ranges;

    public RangeSequenceCalculator() {
        this(TimeUnit.SECONDS.toMillis(0), MAX_RANGE_MILLIS, 97);
    }

    /**
     * start greater than end is rejected, and equal bounds are allowed. The stored count is one
     * less than the argument, so a count of 1 leaves only the tail range.
     */
    public RangeSequenceCalculator(double start, double end, long count) {
        if (start > end) {
            throw new IllegalArgumentException("mStart > mEnd");
        }
        this.start = start;
        this.end = end;
        this.count = count - 1;
        ranges = buildRanges();
    }

    private List<Range> buildRanges() {
        return new ArrayList<>(createRanges());
    }

    /***
     * Build ranges according to the start, end and counts
     */
    private List<Range> createRanges() {
        // Width depends on end alone. Default trace: 24000/96 = 250, so i=0 gives [0,250] and i=95
        // gives [23750,24000].
        double width = end / count;
        List<Range> ranges = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            double x1 = Math.max(start, i * width);
            double x2 = Math.min(end, (i + 1) * width);
            ranges.add(new Range(x1, x2));
        }
        //one more range with max value
        ranges.add(new Range(end, Integer.MAX_VALUE));
        return ranges;
    }

    public List<Range> getRanges() {
        return ranges;
    }

    /**
     * Comparable to Double rather than to Range, so a range is ordered against a raw value by its
     * start only, and end is ignored.
     */
    public static final class Range implements Comparable<Double> {
        public final double start;
        public final double end;

        public Range(double mx1, double mx2) {
            this.start = mx1;
            this.end = mx2;
        }

        @Override
        public int compareTo(@NonNull Double aDouble) {
            if(start == aDouble){
                return 0;
            }
            // Negative means the range starts below the value. Equal starts return 0 above.
            return start < aDouble ? -1 : 1;
        }

        public double getWidth() {
            return end - start;
        }

        public String getLabel() {
            // Matches only a range starting at exactly 24000, which gives ">24.00". Any other
            // range prints both bounds in seconds, so [250,500] becomes "0.25-0.50".
            if (start == MAX_RANGE_MILLIS) {
                return ">" + String.format(Locale.ENGLISH, "%1$.2f", (double) TimeUnit.MILLISECONDS.toSeconds(MAX_RANGE_MILLIS));
            }
            return String.format(Locale.ENGLISH, "%1$.2f", start / TimeUnit.SECONDS.toMillis(1) * 1.0)
                    + "-"
                    + String.format(Locale.ENGLISH, "%1$.2f", end / TimeUnit.SECONDS.toMillis(1) * 1.0);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Range range = (Range) o;
            // Double.compare treats 0.0 and -0.0 as different and NaN as equal to itself, in line
            // with hashCode's doubleToLongBits.
            if (Double.compare(range.start, start) != 0)
                return false;
            return Double.compare(range.end, end) == 0;
        }

        @Override
        public int hashCode() {
            long temp;
            temp = Double.doubleToLongBits(start);
            int result = (int) (temp ^ (temp >>> 32));
            temp = Double.doubleToLongBits(end);
            result = 31 * result + (int) (temp ^ (temp >>> 32));
            return result;
        }

        @Override
        public String toString() {
            return "Range{" +
                    "width =" + getWidth() +
                    ", mX1=" + start +
                    ", mX2=" + end +
                    '}';
        }
    }
}
