/*
 * Adds a `close_timestamp` column to advertising banners, then sets `allowed_folders` to 'ALL' on
 * every settings row. The two steps run in that order, and the finish message is logged whether or
 * not they succeed.
 */
package ru.pelraro.data.migration;

import android.content.Context;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "From63To64")
public class From63To64 extends MigrationWithContext implements Migration {
    private static final Log log = Log.getLog(From63To64.class);

    private void addCloseTimestampColumn(SQLiteDatabase db) throws SQLException {
        log.i("start migration : alter table");
        // SQLite rejects ADD COLUMN for a column that already exists, so this step can run only
        // once on a given database. Existing rows get NULL in the new column.
        db.execSQL("ALTER TABLE 'advertising_banners' add column close_timestamp BIGINT;");
        log.v("column close_timestamp into table 'advertising_banners' successfully added");
    }

    private void changeAllowedFolders(SQLiteDatabase db) throws SQLException {
        log.i("start migration : change value");
        // With no WHERE clause, this overwrites the value in every row of the table.
        db.execSQL("UPDATE 'advertising_settings' SET 'allowed_folders' = 'ALL';");
        log.v("column value into table 'advertising_settings' successfully changed");
    }

    @Override
    public void migrate(SQLiteDatabase db) throws SQLException {
        // If the ALTER throws, the UPDATE is skipped. The exception still reaches the caller after
        // the finally block logs.
        try {
            addCloseTimestampColumn(db);
            changeAllowedFolders(db);
        } finally {
            log.i("finish migration");
        }
    }

    protected From63To64(Context applicationContext) {
        super(applicationContext);
    }
}
