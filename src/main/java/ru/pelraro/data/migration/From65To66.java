/*
 * Adds four text columns to mail_message, holding index values for the snippet, the full sender,
 * the full recipients and the subject. Each column is added and logged in turn. If one ALTER
 * fails, the later columns are not added.
 */
package ru.pelraro.data.migration;

import android.content.Context;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.V, logTag = "From65To66 migration")
public class From65To66 extends MigrationWithContext implements Migration {
    private static final Log log = Log.getLog(From65To66.class);

    @Override
    public void migrate(SQLiteDatabase database) throws SQLException {
        log.i("start migration");
        // Existing messages get NULL in each new column, since no default is given. Adding the
        // same column twice is rejected by SQLite.
        database.execSQL("ALTER TABLE 'mail_message' add column snippet_index VARCHAR;");
        log.v("column added");

        database.execSQL("ALTER TABLE 'mail_message' add column from_full_index VARCHAR;");
        log.v("column added");

        database.execSQL("ALTER TABLE 'mail_message' add column to_full_index VARCHAR;");
        log.v("column added");

        database.execSQL("ALTER TABLE 'mail_message' add column theme_index VARCHAR;");
        log.v("column added");
    }

    protected From65To66(Context applicationContext) {
        super(applicationContext);
    }
}
