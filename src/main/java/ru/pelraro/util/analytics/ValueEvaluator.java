/*
 * Turns a non-negative value into a range label. The value is divided by divisor and by
 * multiplier, then truncated to a bucket index, and the bucket bounds are printed scaled by
 * multiplier. Index 99 and above prints as >= 99 times multiplier.
 */
package ru.pelraro.util.analytics;

import java.math.BigDecimal;

import ru.pelraro.analytics.LogEvaluator;

public class ValueEvaluator implements LogEvaluator<Long> {

    private double divisor;
    private BigDecimal multiplier;
    private boolean aborted;

    private int bucketIndex(long value) {
        return (int) (value / divisor / multiplier.doubleValue());
    }

    private String formatValue(long value) {
        BigDecimal mul = new BigDecimal(value).multiply(multiplier).stripTrailingZeros();
        if (mul.compareTo(BigDecimal.ZERO) == 0) {
            mul = BigDecimal.ZERO;
        }
        return mul.toPlainString();
    }

    @Override
    public String evaluate(Long value) {

        // Negative input sets the abort flag, which nothing clears, and yields an empty label.
        if (value < 0) {
            aborted = true;
            return "";
        }

        int bucket = bucketIndex(value);
        final int TOO_MUCH_VALUE = 99;

        return bucket >= TOO_MUCH_VALUE
                ? ">= " + formatValue(TOO_MUCH_VALUE)
                : formatValue(bucket) + " - " + formatValue(bucket + 1);
    }

    @Override
    public boolean abort() {
        return aborted;
    }

}
