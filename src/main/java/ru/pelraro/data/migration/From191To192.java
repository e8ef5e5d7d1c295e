/*
 * Adds a snooze_date column, default 0, to both mail_message and mail_thread. It also creates
 * change_snooze_sync_info, whose rows hold a message id, a date, a previous date and a need_remove
 * flag.
 */
package ru.pelraro.data.migration;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class From191To192 implements Migration {

    @Override
    public void migrate(SQLiteDatabase database) throws SQLException {
        database.execSQL("ALTER TABLE `mail_message` ADD COLUMN `snooze_date` INTEGER default 0;");
        database.execSQL("ALTER TABLE `mail_thread` ADD COLUMN `snooze_date` INTEGER default 0;");
        database.execSQL("CREATE TABLE IF NOT EXISTS `change_snooze_sync_info` (`date` BIGINT , `id` INTEGER PRIMARY KEY AUTOINCREMENT , `login` VARCHAR , `message_id` VARCHAR , `need_remove` SMALLINT , `prev_date` BIGINT ) ");
    }
}
