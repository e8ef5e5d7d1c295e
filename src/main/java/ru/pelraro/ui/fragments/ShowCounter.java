/*
 * Decides whether an informational plate may be shown and records each showing in the default
 * shared preferences. The constructor reads the stored show count and closed flag under keys built
 * from the prefix, works out launch eligibility from days of usage, and asks the subclass for a
 * preference updater through createUpdater. recordShown raises the in-memory count, writes the
 * timestamp and plate id itself, then passes the new count to the updater to persist. Subclasses
 * supply shouldShow; Legacy requires the launch criteria plus a count below the show limit.
 */
package ru.pelraro.ui.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import ru.pelraro.util.DaysOfUsageCounter;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "ShowCounter", logLevel = Level.D)
public abstract class ShowCounter {

    public static final Log LOG = Log.getLog(ShowCounter.class);

    private final String plateIdKey;

    private final SharedPreferences preferences;
    private final String lastModifiedKey;

    private final int showTimesLimit;
    private final String plateId;
    private final boolean launchCriteriaOk;
    /**
     * Starts from the stored value and is only raised by recordShown; it is never re-read from
     * preferences.
     */
    private int timesShown;
    private boolean shownReported;
    private boolean plateClosed;
    private PlateCounterPreferenceUpdater updater;

    public ShowCounter(Context context, String statKeyPrefix, String plateId, int daysOfUsageLimit, int showTimesLimit, String plateIdKey) {
        int days = DaysOfUsageCounter.getDaysOfUsage(context);
        // A negative days limit disables the plate for good. With limit 0 any day count passes;
        // with limit 3 and 2 days of usage the criteria fail.
        launchCriteriaOk = daysOfUsageLimit >= 0 && days >= daysOfUsageLimit;

        this.showTimesLimit = showTimesLimit;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String showTimesKey = statKeyPrefix + "_times_shown";
        lastModifiedKey = statKeyPrefix + "_last_modified";
        String closedKey = statKeyPrefix + "_plate_closed";
        this.plateIdKey = plateIdKey;

        // The count and closed flag are read once here, so later writes to these keys by another
        // instance are not seen by this one.
        timesShown = preferences.getInt(showTimesKey, 0);
        plateClosed = preferences.getBoolean(closedKey, false);
        this.plateId = plateId;

        // createUpdater runs while the base constructor is still executing, so an override must
        // not rely on fields its own subclass constructor sets.
        updater = createUpdater(context, statKeyPrefix);
    }

    protected abstract PlateCounterPreferenceUpdater createUpdater(Context context, String statKeyPrefix);

    public boolean isShownReported() {
        return shownReported;
    }

    /**
     * The timestamp and plate id each go through a separate edit committed with apply(), which
     * writes in the background; the count itself is persisted only by the updater.
     */
    public void recordShown() {
        timesShown++;
        shownReported = true;
        saveLastModified();
        savePlateId();
        updater.setTimesShown(timesShown);
        updater.save();
    }

    @Override
    public String toString() {
        return "ShowCounter{" +
                "mShowTimesLimit=" + showTimesLimit +
                ", mLaunchCriteriaIsOk=" + launchCriteriaOk +
                ", mTimesShown=" + timesShown +
                ", mShownReported=" + shownReported +
                ", mClosed=" + plateClosed +
                '}';
    }

    private void saveLastModified() {
        preferences.edit().putLong(lastModifiedKey, System.currentTimeMillis()).apply();
    }

    private void savePlateId() {
        preferences.edit().putString(plateIdKey, plateId).apply();
    }

    public abstract boolean shouldShow();

    public static class Legacy extends ShowCounter {

        public Legacy(Context context, String statKeyPrefix, String plate, int daysOfUsageLimit, int showTimesLimit) {
            super(context, statKeyPrefix, plate, daysOfUsageLimit, showTimesLimit, "legacy_counter_last_visible_plate_id");
        }

        @Override
        protected PlateCounterPreferenceUpdater createUpdater(Context context, String statKeyPrefix) {
            return new PlateCounterPreferenceLagacyUpdater(context, statKeyPrefix);
        }

        @Override
        public boolean shouldShow() {
            // With a show limit of 5 the plate is allowed while timesShown is 0 to 4 and stops at
            // 5; the loaded closed flag is not consulted here.
            return super.launchCriteriaOk && super.timesShown < super.showTimesLimit;
        }
    }

}
