/*
 * Creates the notification table used to store per-message notification data, such as subject,
 * snippet, sender, time, folder, counters and importance, keyed by profile. IF NOT EXISTS makes a
 * repeated run a no-op.
 */
package ru.pelraro.data.migration;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "From48To49")
public class From48To49 implements Migration {

    private static final Log log = Log.getLog(From48To49.class);

    @Override
    public void migrate(SQLiteDatabase db) throws SQLException {
        log.v("start");
        try {
            // The UNIQUE pair (message_id, profile_id) allows the same message id once per
            // profile. A second row with the same pair violates the constraint, while the same
            // message under two profiles is allowed.
            db.execSQL(
  "CREATE TABLE IF NOT EXISTS `notification` (`subject` VARCHAR , "
                    + "`snippet` VARCHAR , "
                    + "`sender` VARCHAR , "
                    + "`message_id` VARCHAR , "
                    + "`time` BIGINT , "
                    + "`folder_id` BIGINT , "
                    + "`has_attachments` SMALLINT , "
                    + "`_id` INTEGER PRIMARY KEY AUTOINCREMENT , "
                    + "`counter` INTEGER , "
                    + "`counter_account` INTEGER , "
                    + "`important` SMALLINT , "
                    + "`profile_id` VARCHAR , "
                    + "UNIQUE (`message_id`,`profile_id`) )");
        } finally {
            log.v("finish");
        }
    }
}
