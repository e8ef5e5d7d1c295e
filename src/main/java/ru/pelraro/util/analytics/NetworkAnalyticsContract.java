/*
 * Holds the SQL text for the stats table. It has one seed row per connection-quality source, a
 * reset that zeroes the four quality counters, and a select that names, for each row, the column
 * with the largest count.
 */
package ru.pelraro.util.analytics;

import android.provider.BaseColumns;

class NetworkAnalyticsContract {

    @SuppressWarnings("unused")
    abstract static class Stats implements BaseColumns {
    }

    /**
     * These manager names must match the sample names used by NetworkAnalyticsService, because
     * counter updates find rows by manager.
     */
    final static String[] insertSampleQueries = {
            String.format("INSERT INTO stats( manager) VALUES ('%s') ", "composite_sample"),
            String.format("INSERT INTO stats( manager) VALUES ('%s') ", "facebook_sample"),
            String.format("INSERT INTO stats( manager) VALUES ('%s') ", "hardware_sample"),
            String.format("INSERT INTO stats( manager) VALUES ('%s') ", "http_sample")};

    final static String updateResetQuery = String.format(
            "UPDATE stats SET %1$s = 0, %2$s = 0, %3$s = 0, %4$s = 0",
            "poor", "good", "excellent", "moderate");

    /**
     * If every count is zero the result is 'unknown'. Otherwise the maximum is matched against the
     * columns in the order poor, good, excellent, moderate, so a tie goes to the earlier one:
     * poor=5, good=5 gives 'poor'.
     */
    final static String selectQualityQuery = String.format(
            "SELECT manager,  CASE MAX( %1$s, %2$s , %3$s , %4$s) " +
                    "when 0 then '%5$s'  " +
                    "when %1$s then '%1$s'  " +
                    "when %2$s then '%2$s'  " +
                    "when %3$s then '%3$s'  " +
                    "when %4$s then '%4$s'  " +
                    "end as " +
                    "quality from stats",
            "poor", "good", "excellent", "moderate", "unknown");
}
