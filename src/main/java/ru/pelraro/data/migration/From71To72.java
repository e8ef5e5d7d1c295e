/*
 * Adds a `thread_id` text column to notifications. Existing notification rows get NULL in it.
 */
package ru.pelraro.data.migration;

import android.content.Context;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

import ru.pelraro.util.log.Log;

public class From71To72 extends MigrationWithContext implements Migration {
    private static final Log log = Log.getLog(From71To72.class);

    @Override
    public void migrate(SQLiteDatabase db) throws SQLException {
        log.v("migration From71To70 started");
        // Adding a column that already exists makes SQLite throw, so the finished message is then
        // not logged.
        db.execSQL("ALTER TABLE notification ADD COLUMN thread_id VARCHAR;");
        log.v("migration From71To70 finished successfully");
    }

    protected From71To72(Context applicationContext) {
        super(applicationContext);
    }
}
