/*
 * Maps the device's total and free storage byte counts to readable range labels for analytics. The
 * constructor builds a fixed list of byte ranges, each with its display unit. collectStorageState
 * then matches each count against that list and returns labels such as "0_100Mb" or "1.5_2Gb"
 * under the keys total and free.
 */
package ru.pelraro.util.analytics.storage;

import android.content.Context;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.pelraro.utils.StorageUtils;

public class StorageStateEvaluator {

    private static final BigDecimal MEGABYTE = new BigDecimal(1024 * 1024);
    private static final BigDecimal GIGABYTE = new BigDecimal(1024 * 1024 * 1024);
    private List<Bucket> buckets = new ArrayList<>();
    private Context context;

    public StorageStateEvaluator(Context context) {

        this.context = context;
        initBuckets();
    }

    /**
     * Walks from min to max in steps, clipping the last range at max, so 0 to 1024 MB in 100 MB
     * steps ends with 1000_1024.
     */
    private void addBuckets(BigDecimal min, BigDecimal max, BigDecimal step, UnitType unit) {
        for (BigDecimal i = min; i.compareTo(max) < 0; i = i.add(step)) {
            buckets.add(new Bucket(i, i.add(step).compareTo(max) > 0 ? max : i.add(step), unit));
        }
    }

    private String findBucketLabel(long value) {

        BigDecimal bucketValue = BigDecimal.valueOf(value);

        // Values above 100 GiB skip the search. A value exactly on a range boundary, such as
        // exactly 1 GiB, matches no range because contains excludes both ends, and the result is
        // an empty string.
        if (bucketValue.compareTo(GIGABYTE.multiply(BigDecimal.valueOf(100))) > 0) { //over 100 Gb
            return "100Gb+";
        }

        for (Bucket bucket : buckets) {
            if (bucket.contains(value)) {
                return bucket.toLabel();
            }
        }

        return "";
    }

    /**
     * Ranges run from 0 to 1 GiB by 100 MiB, 1 to 10 GiB by 512 MiB, 10 to 30 GiB by 1 GiB, 30 to
     * 50 GiB by 5 GiB, and 50 to 100 GiB by 10 GiB.
     */
    private void initBuckets() {
        addBuckets(BigDecimal.ZERO, MEGABYTE.multiply(BigDecimal.valueOf(1024)), MEGABYTE.multiply(BigDecimal.valueOf(100)), UnitType.MB);

        addBuckets(GIGABYTE, GIGABYTE.multiply(BigDecimal.valueOf(10)), MEGABYTE.multiply(BigDecimal.valueOf(512)), UnitType.GB);
        addBuckets(GIGABYTE.multiply(BigDecimal.valueOf(10)), GIGABYTE.multiply(BigDecimal.valueOf(30)), GIGABYTE, UnitType.GB);
        addBuckets(GIGABYTE.multiply(BigDecimal.valueOf(30)), GIGABYTE.multiply(BigDecimal.valueOf(50)), GIGABYTE.multiply(BigDecimal.valueOf(5)), UnitType.GB);
        addBuckets(GIGABYTE.multiply(BigDecimal.valueOf(50)), GIGABYTE.multiply(BigDecimal.valueOf(100)), GIGABYTE.multiply(BigDecimal.valueOf(10)), UnitType.GB);
    }

    /**
     * Returns a new map on each call with the keys total and free; either value can be an empty
     * string when no range matches.
     */
    public Map<String, String> collectStorageState() {

        Map<String, String> state = new HashMap<>();

        state.put("total", findBucketLabel(StorageUtils.getTotalStorageBytes(context)));
        state.put("free", findBucketLabel(StorageUtils.getFreeStorageBytes(context)));

        return state;
    }

    /**
     * Converts bytes to the displayed unit at one decimal place, rounding half up, and supplies
     * the unit suffix.
     */
    private enum UnitType {
        MB {
            @Override
            public String getName() {
                return "Mb";
            }

            @Override
            public double getValueFromBytes(BigDecimal bytes) {
                return bytes.divide(MEGABYTE, 1, RoundingMode.HALF_UP).doubleValue();
            }

        }, GB {
            @Override
            public String getName() {
                return "Gb";
            }

            @Override
            public double getValueFromBytes(BigDecimal bytes) {
                return bytes.divide(GIGABYTE, 1, RoundingMode.HALF_UP).doubleValue();
            }
        };

        public abstract String getName();

        public abstract double getValueFromBytes(BigDecimal bytes);
    }

    /**
     * One open byte range, together with the unit used to print its ends.
     */
    private static class Bucket {
        private BigDecimal mMinValue;
        private BigDecimal mMaxValue;
        private UnitType mUnitType;

        public Bucket(BigDecimal minValue, BigDecimal maxValue, UnitType unitType) {
            mMinValue = minValue;
            mMaxValue = maxValue;
            mUnitType = unitType;
        }

        public String toLabel() {
            DecimalFormatSymbols symbols = new DecimalFormatSymbols();
            symbols.setDecimalSeparator('.');

            // Forces a dot separator whatever the locale and drops a trailing .0, so a range from
            // 1 GiB to 1.5 GiB prints as "1_1.5Gb".
            DecimalFormat df = new DecimalFormat("#.#", symbols);
            df.setRoundingMode(RoundingMode.CEILING);
            return String.format("%s_%s%s",
                    df.format(mUnitType.getValueFromBytes(mMinValue)),
                    df.format(mUnitType.getValueFromBytes(mMaxValue)),
                    mUnitType.getName());
        }

        public boolean contains(long value) {
            BigDecimal bucketValue = new BigDecimal(value);
            return bucketValue.compareTo(mMinValue) > 0 && bucketValue.compareTo(mMaxValue) < 0;
        }

        @Override
        public String toString() {
            return "Bucket{" +
                    "mMinValue=" + mUnitType.getValueFromBytes(mMinValue) +
                    ", mMaxValue=" + mUnitType.getValueFromBytes(mMaxValue) +
                    ", mUnitType=" + mUnitType +
                    '}';
        }
    }
}
