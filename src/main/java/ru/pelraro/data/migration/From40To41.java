/*
 * Sets the tutorial_edit_menu_key preference to true in the default SharedPreferences and leaves
 * the database unchanged.
 */
package ru.pelraro.data.migration;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.V, logTag = "From40To41")
public class From40To41 extends MigrationWithContext implements Migration {

    private static final Log log = Log.getLog(From40To41.class);

    public From40To41(Context context) {
        super(context);
    }

    @Override
    public void migrate(SQLiteDatabase db) throws SQLException {
        try {
            log.v("start");
            final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so later readers see true even before the file is saved.
            prefs.edit().putBoolean("tutorial_edit_menu_key", true).apply();
            log.v("end");
        } finally {
            log.i("finish migration from 40 to 41");
        }
    }
}
