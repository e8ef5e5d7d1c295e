/*
 * Adds reply and forward flags to thread summary rows, each defaulting to 0. Each statement is
 * logged before it runs.
 */
package ru.pelraro.data.migration;

import android.content.Context;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "From74To75 migration")
public class From74To75 extends MigrationWithContext implements Migration {
    private static final Log log = Log.getLog(From74To75.class);

    @Override
    public void migrate(SQLiteDatabase db) throws SQLException {
        log.d("start migration");
        // SQLite has no separate boolean storage, so this column holds the number 0 for every
        // existing row and for later inserts that omit it.
        String query = "ALTER TABLE mail_thread_representation add column is_reply BOOLEAN default 0;";
        log.d("sql : " + query);
        db.execSQL(query);

        query = "ALTER TABLE mail_thread_representation add column is_forward BOOLEAN default 0;";
        log.d("sql : " + query);
        db.execSQL(query);

        log.d("columns added");
    }

    protected From74To75(Context applicationContext) {
        super(applicationContext);
    }
}
