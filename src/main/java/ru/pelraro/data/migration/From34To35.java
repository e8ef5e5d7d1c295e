/*
 * Rewrites the push-border start and end times into values packed by TimePreference.packTime and
 * stores them back under the same keys. A time is read either from an "hour:minute" string or from
 * a long taken as epoch milliseconds. After both conversions it posts the settings, push settings
 * and push border requests through BaseSettingsActivity. Any Throwable during these steps removes
 * both time keys instead, so a value that cannot be parsed leaves no time setting.
 */
package ru.pelraro.data.migration;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.sql.SQLException;
import java.util.Calendar;

import org.sqlite.database.sqlite.SQLiteDatabase;

import ru.pelraro.ui.fragments.settings.BaseSettingsActivity;
import ru.pelraro.ui.fragments.settings.TimePreference;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.V, logTag = "Migration_34_to_35")
public class From34To35 extends MigrationWithContext implements Migration {

    private static final Log log = Log.getLog(From34To35.class);

    public From34To35(Context context) {
        super(context);

    }

    @Override
    public void migrate(SQLiteDatabase db) throws SQLException {
        try {
            log.i("migration started");
            // These are the keys the From31To32 range converter writes.
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
            convertTimePreference(prefs, "push_border_from", "push_border_start");
            convertTimePreference(prefs, "push_border_to", "push_border_end");

            BaseSettingsActivity.postSettingsRequest(getContext());
            BaseSettingsActivity.postPushSettingsRequest(getContext());
            BaseSettingsActivity.postPushBorderRequest(getContext());
            log.i("It's ok with push border settings...");
        } catch (Throwable ex) {
            log.i("ooops... there are some errors");
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
            prefs.edit().remove("push_border_from").remove("push_border_to").apply();
            log.d("Push border settings has been resetted");
        } finally {
            log.i("settings send request posted...");
            log.i("migration finished");
        }
    }

    /**
     * The hour is the text before the first colon and the minute the text after it, so "7:05"
     * parses to hour 7 and minute 5.
     */
    private String extractHour(String time) {
        return time.substring(0, time.indexOf(":"));
    }

    private String extractMinute(String time) {
        return time.substring(time.indexOf(":") + 1);
    }

    /**
     * getString throws ClassCastException when the key holds a long, so the catch branch handles
     * values already saved as a timestamp; an empty string leaves the key unchanged. For example,
     * "22:30" becomes packTime(22, 30).
     */
    protected void convertTimePreference(SharedPreferences prefs, String oldKey,
            String newKey) {
        if (prefs.contains(oldKey)) {
            log.v("there is value for " + oldKey + " has been specified");
            try {
                String oldValue = prefs.getString(oldKey, null);
                log.v("oldValue is " + oldValue);
                if (!TextUtils.isEmpty(oldValue)) {
                    int oldHour = Integer.parseInt(extractHour(oldValue));
                    int oldMin = Integer.parseInt(extractMinute(oldValue));
                    log.v("old hour " + oldHour + " min " + oldMin);
                    long newValue = TimePreference.packTime(oldHour, oldMin);
                    log.v("new time " + newValue);
                    prefs.edit().putLong(oldKey, newValue).apply();
                }
            } catch (ClassCastException e) {
                Long oldValue = prefs.getLong(oldKey, 0);
                Calendar calendar = Calendar.getInstance();
                // The hour and minute come from the default time zone, so the timestamp is read as
                // local wall-clock time.
                calendar.setTimeInMillis(oldValue);
                int oldHour = calendar.get(Calendar.HOUR_OF_DAY);
                int oldMin = calendar.get(Calendar.MINUTE);
                log.v("old hour " + oldHour + " min " + oldMin);
                long newValue = TimePreference.packTime(oldHour, oldMin);
                log.v("new time " + newValue);
                prefs.edit().putLong(oldKey, newValue).apply();
            }
        }
    }
}
