/*
 * Adds a type column to accounts and sets it to 'DEFAULT' on every existing row. Rows inserted
 * later get NULL unless the insert supplies a type, since the column has no default.
 */
package ru.pelraro.data.migration;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D,
        logTag = "From37To38")
public class From37To38  implements Migration {
    private static final Log log = Log.getLog(From37To38.class);

    @Override
    public void migrate(SQLiteDatabase db) throws SQLException {
        try {
            log.i("start");
            db.execSQL("ALTER TABLE 'accounts' add column type VARCHAR;");
            log.v("column added");
            db.execSQL("UPDATE 'accounts' SET type = 'DEFAULT';");
            log.v("set to DEFAULT performed");
        } finally {
            log.i("finish");
        }
    }
}
