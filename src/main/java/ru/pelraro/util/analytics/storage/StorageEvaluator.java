/*
 * Turns a byte count into a megabyte range label such as "40_45", with narrower ranges for smaller
 * sizes.
 */
package ru.pelraro.util.analytics.storage;

import ru.pelraro.analytics.LogEvaluator;

public class StorageEvaluator implements LogEvaluator<Long> {

    @Override
    public String evaluate(Long value) {
        // Null and negative sizes give null, and 8 GiB and above give "8+", so getBucketSize never
        // reaches its -1 result.
        if (value == null || value < 0) {
            return null;
        } else if (value >= 8L * 1024 * 1024 * 1024) {
            return "8+";
        }

        long megaBytes = value / (1024 * 1024);
        long bucketSize = getBucketSize(megaBytes);
        long bucketMinValue = megaBytes - megaBytes % bucketSize;
        long bucketMaxValue = bucketMinValue + bucketSize;

        // Clamps the last sub-gigabyte range: 1010 MB rounds down to 1000 with a step of 25,
        // giving 1000_1025, which is reported as 1000_1024.
        if (bucketMaxValue == 1025) {
            bucketMaxValue = 1024;
        }
        return bucketMinValue + "_" + bucketMaxValue;
    }

    private long getBucketSize(long megaBytes) {
        if (megaBytes < 10) {
            return 1;
        }

        if (megaBytes < 100) {
            return 5;
        }

        if (megaBytes < 1024) {
            return 25;
        }

        if (megaBytes < 2 * 1024) {
            return 1024;
        }

        if (megaBytes < 4 * 1024) {
            return 2 * 1024;
        }

        if (megaBytes < 8 * 1024) {
            return 4 * 1024;
        }

        return -1;
    }

    @Override
    public boolean abort() {
        return false;
    }
}
