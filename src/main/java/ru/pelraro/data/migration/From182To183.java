/*
 * Creates the local_notification_filter table. Its UNIQUE(account, sender) constraint allows at
 * most one row for each sender within an account.
 */
package ru.pelraro.data.migration;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class From182To183 implements Migration {

    @Override
    public void migrate(SQLiteDatabase database) throws SQLException {
        database.execSQL("CREATE TABLE IF NOT EXISTS `local_notification_filter` (" +
                "`account` VARCHAR , " +
                "`id` INTEGER PRIMARY KEY AUTOINCREMENT , " +
                "`sender` VARCHAR , " +
                "UNIQUE (`account`,`sender`) " +
                ")");
    }
}
