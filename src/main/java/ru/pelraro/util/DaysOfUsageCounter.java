/*
 * Keeps app usage counters in the default SharedPreferences: a daily counter with its last update
 * time, plus three run counters. The daily counter uses -1 for "unset". getRunsCount seeds it
 * lazily from the immediate after-update run count, and updateDailyCounter raises it at most once
 * per calendar day. incrementCounters raises all three run counters together. Several public
 * getters clamp -1 to 0.
 */
package ru.pelraro.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.format.DateUtils;

import ru.pelraro.util.log.Log;

public final class DaysOfUsageCounter {

    private static final Log log = Log.getLog(DaysOfUsageCounter.class);

    private static final String COUNTER_KEY = "duc_counter";
    private static final String LAST_DATE_KEY = "duc_counter_last_update";

    public static final String RUNS_COUNT_AFTER_UPDATE = "runs_count_after_update";
    /**
     * -1 marks "not counted yet", so the first increment stores 0.
     */
    public static final int DEFAULT_RUNS_COUNT_AFTER_UPDATE = -1;

    public static final String RUNS_COUNT_AFTER_UPDATE_IMM = "runs_count_after_update_imm";
    public static final int DEFAULT_RUNS_COUNT_AFTER_UPDATE_IMM = -1;

    public static final String RUNS_COUNT_IGNORE_UPDATE = "runs_count_ignore_update";
    /**
     * Starts at 0, so the first increment stores 1.
     */
    public static final int DEFAULT_RUNS_COUNT_IGNORE_UPDATE = 0;

    /** On how many days the app was used: the daily counter, 0 before the first count. */
    public static int getDaysOfUsage(Context context) {
        return Math.max(getRunsCount(context), 0);
    }

    /** Counts today as a day of usage, once per day. */
    public static void update(Context context) {
        updateDailyCounter(context);
    }

    /**
     * Same effect as update: counts today at most once.
     */
    public static void registerUsage(Context context) {
        updateDailyCounter(context);
    }

    /** Runs since the last app update. */
    public static int getCurrentSession(Context context) {
        return Math.max(getRunsAfterUpdateCount(context), 0);
    }

    /** All runs counted, updates or not. */
    public static int getTotalSessions(Context context) {
        return getRunsIgnoreUpdateCount(context);
    }

    public static int getRunsCount(Context context) {
        // Can write preferences as a side effect through initCounter.
        int counter = PreferenceManager.getDefaultSharedPreferences(context).getInt(COUNTER_KEY, -1);
        if (counter == -1) {
            // Still returns -1 when the immediate run count is also unset. Nothing is stored then,
            // so seeding is tried again on the next call.
            return initCounter(context);
        }
        return counter;
    }

    public static void incrementCounters(Context context) {
        // The after-update counters default to -1, so the first increment stores 0. The
        // ignore-update counter defaults to 0 and becomes 1.
        setRunsAfterUpdateCount(context, getRunsAfterUpdateCount(context) + 1);
        setRunsAfterUpdateImmCount(context, getRunsAfterUpdateImmCount(context) + 1);
        setRunsIgnoreUpdateCount(context, getRunsIgnoreUpdateCount(context) + 1);
    }

    public static void updateDailyCounter(Context context) {
        int counter = getRunsCount(context);
        long lastUpdate = getLastUpdateTime(context);
        // For example, counter 3 with a last update yesterday stores 4 and the current time. A
        // second call the same day finds isToday true and does nothing. With everything unset, -1
        // becomes 0.
        if (counter == -1 || !DateUtils.isToday(lastUpdate)) {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            counter++;
            // apply writes to disk in the background, but later reads through the same preferences
            // see the new values at once.
            editor.putInt(COUNTER_KEY, counter).putLong(LAST_DATE_KEY, System.currentTimeMillis()).apply();
        }
    }

    // seeds the daily counter from the stored runs count when it has not been set yet
    private static int initCounter(Context context) {
        int counter = getRunsAfterUpdateImmCount(context);
        if (counter != -1) {
            // Stores the last update time as now, so a following updateDailyCounter today does not
            // raise the seeded value.
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putInt(COUNTER_KEY, counter).putLong(LAST_DATE_KEY, System.currentTimeMillis()).apply();
        }
        return counter;
    }

    private static void putCounter(Context context, int counter, String key) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, counter).apply();
    }

    public static void setRunsAfterUpdateCount(Context context, int value) {
        // The previous value is read only for the debug log.
        final int prev = getRunsAfterUpdateCount(context);
        log.d("setRunsAfterUpdateCount prev = " + prev + ", new count = " + value);
        putCounter(context, value, RUNS_COUNT_AFTER_UPDATE);
    }

    private static long getLastUpdateTime(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getLong(LAST_DATE_KEY, 0);
    }

    public static int getRunsAfterUpdateCount(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(RUNS_COUNT_AFTER_UPDATE,
                DEFAULT_RUNS_COUNT_AFTER_UPDATE);
    }

    public static int getRunsAfterUpdateImmCount(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(RUNS_COUNT_AFTER_UPDATE_IMM,
                DEFAULT_RUNS_COUNT_AFTER_UPDATE_IMM);
    }

    public static int getRunsIgnoreUpdateCount(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(RUNS_COUNT_IGNORE_UPDATE,
                DEFAULT_RUNS_COUNT_IGNORE_UPDATE);
    }

    public static void setRunsAfterUpdateImmCount(Context context, int value) {
        putCounter(context, value, RUNS_COUNT_AFTER_UPDATE_IMM);
    }

    private static void setRunsIgnoreUpdateCount(Context context, int counter) {
        putCounter(context, counter, RUNS_COUNT_IGNORE_UPDATE);
    }
}
