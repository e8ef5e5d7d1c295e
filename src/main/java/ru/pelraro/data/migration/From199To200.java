/*
 * Creates the alias table, which holds account and alias text pairs. Verbose log lines mark the
 * start and the successful end.
 */
package ru.pelraro.data.migration;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "From199To200")
public class From199To200 implements Migration {

    private static final Log log = Log.getLog(From199To200.class);

    @Override
    public void migrate(SQLiteDatabase database) throws SQLException {
        log.v("start");

        addAliasTable(database);

        log.v("success end");
    }

    /**
     * Creation new table
     */
    private void addAliasTable(SQLiteDatabase database) {
        // Both columns are NOT NULL, so inserting a row without either value fails.
        database.execSQL("CREATE TABLE IF NOT EXISTS `alias` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `account` VARCHAR NOT NULL, `alias` VARCHAR NOT NULL)");
    }
}
