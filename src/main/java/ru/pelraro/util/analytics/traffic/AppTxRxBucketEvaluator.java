/*
 * Turns a byte count into a coarse size-range label such as "200_250KB", "5_6MB" or "> 10GB", so
 * that traffic volumes fall into a small set of buckets. evaluate picks the unit, bucketStep picks
 * the bucket width in that unit, and formatRange rounds down to the bucket's start and prints
 * start_end.
 */
package ru.pelraro.util.analytics.traffic;

import ru.pelraro.analytics.LogEvaluator;

public class AppTxRxBucketEvaluator implements LogEvaluator<Long> {

    private static final long KILOBYTE = 1024L;

    private static final long MEGABYTE = KILOBYTE * KILOBYTE;

    private static final long GIGABYTE = MEGABYTE * KILOBYTE;

    @Override
    public boolean abort() {
        return false;
    }

    @Override
    public String evaluate(Long value) {
        if (value == null || value < 0) {
            return null;
        }

        // Values from 10 GB up share one open-ended label.
        if (value >= 10 * GIGABYTE) {
            return "> 10GB";
        } else if (value < KILOBYTE * KILOBYTE) {
            // Example: 250,000 bytes is 244 KB with step 50, giving "200_250KB"; 0 bytes gives
            // "0_10KB".
            String kilo = formatRange(value / KILOBYTE, bucketStep(value));
            return kilo + "KB";
        } else if (value < KILOBYTE * KILOBYTE * KILOBYTE) {
            // Example: 150 MB (157,286,400 bytes) gives 150 with step 100, so "100_200MB".
            String mega = formatRange(value / MEGABYTE, bucketStep(value));
            return mega + "MB";
        } else {
            String giga = formatRange(value / GIGABYTE, bucketStep(value));
            return giga + "GB";
        }
    }

    /**
     * Width of a bucket in the unit evaluate chose for the same value: 10 or 50 KB below 1 MB,
     * then 1, 10 or 100 MB below 1 GB, then 1 GB below 10 GB.
     */
    private long bucketStep(long value) {
        if (value < 100 * KILOBYTE) {
            return 10;
        } else if (value < KILOBYTE * KILOBYTE) {
            return 50;
        } else if (value < 10 * MEGABYTE) {
            return 1;
        } else if (value < 100 * MEGABYTE) {
            return 10;
        } else if (value < KILOBYTE * KILOBYTE * KILOBYTE) {
            return 100;
        } else if (value < 10 * GIGABYTE) {
            return 1;
        } else {
            return -1;
        }
    }

    private String formatRange(long unitValue, long step) {
        // Rounds down to a multiple of step with integer arithmetic, e.g. 244 with step 50 gives
        // start 200.
        long start = unitValue - unitValue % step;
        return start + "_" + (start + step);
    }
}
