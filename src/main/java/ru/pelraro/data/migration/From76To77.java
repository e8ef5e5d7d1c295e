/*
 * Converts the stored push sound preference to upper case. No database change is made: the
 * database argument is never used.
 */
package ru.pelraro.data.migration;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.fly.app.mail.R;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class From76To77 extends MigrationWithContext implements Migration {

    @Override
    public void migrate(SQLiteDatabase database) throws SQLException {
        final Context context = getContext();
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        final String defaultPath = context.getString(R.string.prefs_push_sound_default);
        // A missing preference falls back to the string resource default. That default is then
        // upper-cased and stored as if the user had chosen it.
        final String path = preferences.getString("push_sound", defaultPath);
        // toUpperCase() with no argument uses the device's default locale. A null path is written
        // back as null rather than throwing.
        final String pathUpperCase = path == null ? null : path.toUpperCase();
        // apply() commits the preference in memory at once and writes it to disk in the
        // background. The migration therefore does not wait for, or see, a failed write.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("push_sound", pathUpperCase).apply();
    }

    protected From76To77(Context applicationContext) {
        super(applicationContext);
    }

}
