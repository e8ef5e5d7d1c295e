/*
 * Adds thread and unread-thread counters to the folder table, logging after each column. Both
 * start as NULL for existing folders.
 */
package ru.pelraro.data.migration;

import android.content.Context;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.V, logTag = "From70To71")
public class From70To71 extends MigrationWithContext implements Migration {
    private static final Log log = Log.getLog(From70To71.class);

    @Override
    public void migrate(SQLiteDatabase db) throws SQLException {
        log.d("start migration");
        // If the first ALTER succeeds and the second fails, only `threads_count` has been added by
        // the time the exception reaches the caller.
        db.execSQL("ALTER TABLE 'folder' ADD COLUMN threads_count INTEGER");
        log.v("column added");
        db.execSQL("ALTER TABLE 'folder' ADD COLUMN unread_threads_count INTEGER");
        log.v("column added");
    }

    protected From70To71(Context applicationContext) {
        super(applicationContext);
    }
}
