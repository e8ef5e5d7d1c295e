/*
 * Copies user settings from old preference keys to new ones in the default SharedPreferences. The
 * constructor fills converters with PrefConverter instances, each pairing a target key with a
 * source key, and migrate runs them in the order they were added while leaving the database alone.
 * Each converter acts only when its source key exists and leaves the source value in place. Most
 * copy the value unchanged, while the storage-size and time-range converters reshape it.
 */
package ru.pelraro.data.migration;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.sqlite.database.sqlite.SQLiteDatabase;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(
        logTag = "Migration_31_to_32",
        logLevel = Level.V
)
public class From31To32 extends MigrationWithContext implements Migration {

    private final static Log log = Log.getLog(From31To32.class);
    /**
     * Filled only by the constructor; each converter writes its own target key, and the time-range
     * converter also writes push_border_to.
     */
    private final List<PrefConverter> converters = new ArrayList<>();

    /**
     * Base for one key move: a subclass reads sourceKey from the default preferences of the given
     * context and writes targetKey. The constructor takes the target key first.
     */
    abstract static class PrefConverter {
        final String targetKey;
        final String sourceKey;

        public PrefConverter(String targetKey, String sourceKey) {
            this.sourceKey = sourceKey;
            this.targetKey = targetKey;
        }

        abstract void convert(Context context);
    }

    private static final class StringToStringConverter extends PrefConverter {
        @Override
        void convert(Context context) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            if (prefs.contains(sourceKey)) {
                String oldValue = prefs.getString(sourceKey, "");
                log.v("old value for key " + targetKey + " is " + oldValue);
                SharedPreferences.Editor editor = prefs.edit();
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so converters that run later already see this value.
                editor.putString(targetKey, oldValue).apply();
            }
        }

        public StringToStringConverter(String targetKey, String sourceKey) {
            super(targetKey, sourceKey);
        }
    }

    private static final class BooleanToBooleanConverter extends PrefConverter {
        @Override
        void convert(Context context) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            if (prefs.contains(sourceKey)) {
                // false is only a fallback here; the contains() check above means a stored value
                // exists.
                boolean oldValue = prefs.getBoolean(sourceKey, false);
                log.v("old value for key " + targetKey + " is " + oldValue);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean(targetKey, oldValue).apply();
            }
        }

        public BooleanToBooleanConverter(String targetKey, String sourceKey) {
            super(targetKey, sourceKey);
        }
    }

    public From31To32(Context context) {
        super(context);
        converters.add(new BooleanToBooleanConverter("screen_rotation", "preference_screen_rotation"));
        converters.add(new StringToStringConverter("subscript", "preference_mail_subscript"));
        // Turns a byte count stored as an int into a string of whole megabytes and drops the
        // remainder: 26214400 becomes "25" and 1048575 becomes "0".
        converters.add(new PrefConverter("storage_size", "preference_cache_size") {
            @Override
            void convert(Context context) {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                if (prefs.contains(sourceKey)) {
                    int oldValue = prefs.getInt(sourceKey, 25);
                    log.v("old value for key " + targetKey + " is " + oldValue);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString(targetKey, oldValue/ (1024*1024) + "" ).apply();
                }
            }
        });
        converters.add(new BooleanToBooleanConverter("push_filtration_social", "preference_push_disale_soc_network"));
        converters.add(new BooleanToBooleanConverter("push_vibration", "preference_push_vibration"));
        converters.add(new PrefConverter("push_sound", "preference_push_sound_uri") {
            @Override
            void convert(Context context) {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                if (prefs.contains(sourceKey)) {
                    String oldValue = prefs.getString(sourceKey, "");
                    log.v("old value for key " + targetKey + " is " + oldValue);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString(targetKey, oldValue).apply();
                }
            }
        });
        converters.add(new BooleanToBooleanConverter("push_privacy_subject", "preference_push_private_subject_of_letter"));
        converters.add(new BooleanToBooleanConverter("push_privacy_sender", "preference_push_private_hide_sender"));
        converters.add(new BooleanToBooleanConverter("push", "preference_push"));
        converters.add(new BooleanToBooleanConverter("push_border_all_time", "preference_push_all_time"));
        converters.add(new BooleanToBooleanConverter("push_border_all_time", "preference_push_all_time"));
        // Splits a range stored as one string at its first dash into push_border_from and
        // push_border_to, the two keys From34To35 later parses. For example, "22:00-07:00" gives
        // "22:00" and "07:00", and a value with no dash writes neither key.
        converters.add(new PrefConverter("push_border_from", "preference_push_time") {
            @Override
            void convert(Context context) {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                if (prefs.contains(sourceKey)) {
                    String oldValue = prefs.getString(sourceKey, "");
                    log.v("old value for key " + targetKey + " is " + oldValue);
                    if (!oldValue.contains("-")) {
                        return;
                    }
                    String oldValueFrom = beforeDash(oldValue);
                    log.v("from " + oldValueFrom);
                    String oldValueTo = afterDash(oldValue);
                    log.v("to " + oldValueTo);

                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString(targetKey, oldValueFrom)
                            .putString("push_border_to", oldValueTo)
                            .apply();
                }
            }

            // Both helpers split at the first dash, so "1-2-3" gives "1" and "2-3"; the caller has
            // already checked that a dash is present.
            private String beforeDash(String value) {
                return value.substring(0, value.indexOf("-"));
            }

            private String afterDash(String value) {
                return value.substring(value.indexOf("-") + 1);
            }
        });
    }


    /**
     * Every converter reads through getContext() and db is never used, so this step changes
     * preferences only.
     */
    @Override
    public void migrate(final SQLiteDatabase db) throws SQLException {
        for (PrefConverter converter : converters) {
            log.d("convert " + converter.sourceKey + " to " + converter.targetKey);
            converter.convert(getContext());
        }
    }
}
