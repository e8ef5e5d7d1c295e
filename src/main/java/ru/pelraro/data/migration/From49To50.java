/*
 * Removes one preference key from the application's default shared preferences and changes nothing
 * in the database. Completion is logged at info level whether or not the edit throws.
 */
package ru.pelraro.data.migration;

import android.content.Context;
import android.preference.PreferenceManager;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "From49To50")
public class From49To50 extends MigrationWithContext implements Migration {

    private static final Log log = Log.getLog(From49To50.class);

    /**
     * The constructor is protected, so it can be called only from this package or from subclasses.
     */
    protected From49To50(Context context) {
        super(context);
    }

    @Override
    public void migrate(SQLiteDatabase db) throws SQLException {
        try {
            // Uses the application context to obtain the default preferences, then removes the key
            // and commits asynchronously with apply.
            PreferenceManager.getDefaultSharedPreferences(getContext().getApplicationContext()).edit()
                    .remove("ru.pelraro.preference_scheme_new_mail_api")
                    .apply();
            log.v("new_mail_api");
        } finally {
            log.i("finish migration");
        }
    }
}
