/*
 * Creates two empty tables for mail filters. filters_table holds one row per filter, with its
 * destination folder, account, sender, enabled and mark-read flags. filter_conditions_table holds
 * name/value rows carrying a filter_id text column. Both statements use IF NOT EXISTS, so running
 * the migration again does not fail.
 */
package ru.pelraro.data.migration;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.V, logTag = "From43To44")
public class From43To44 implements Migration {

    private static final Log log = Log.getLog(From43To44.class);

    @Override
    public void migrate(SQLiteDatabase db) throws SQLException {
        log.v("start");
        // id is an autoincrement primary key, so the UNIQUE pair (id, account) can never be
        // violated by rows that already have distinct ids.
        db.execSQL("CREATE TABLE IF NOT EXISTS `filters_table` (`_id` VARCHAR , " +
                "`dest_folder` BIGINT , " +
                "`dest_folder_name` VARCHAR , " +
                "`account` VARCHAR , " +
                "`from` VARCHAR , " +
                "`is_enabled` SMALLINT , " +
                "`id` INTEGER PRIMARY KEY AUTOINCREMENT , " +
                "`mark_read` SMALLINT , " +
                "UNIQUE (`id`, `account`) ) ");
        db.execSQL("CREATE TABLE IF NOT EXISTS `filter_conditions_table` (`value` VARCHAR , `filter_id` VARCHAR , `id` INTEGER PRIMARY KEY AUTOINCREMENT , " +
                "`name` VARCHAR ) ");
        log.v("end");
    }
}
