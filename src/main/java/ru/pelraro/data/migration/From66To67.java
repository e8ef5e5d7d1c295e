/*
 * Introduces mail threads: it links each message to a thread by a text id and creates the thread
 * table and a per-folder thread summary table. Neither CREATE statement uses IF NOT EXISTS, so the
 * migration fails if either table is already present.
 */
package ru.pelraro.data.migration;

import android.content.Context;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.V, logTag = "From66To67 migration")
public class From66To67 extends MigrationWithContext implements Migration {
    private static final Log log = Log.getLog(From66To67.class);

    @Override
    public void migrate(SQLiteDatabase db) throws SQLException {
        // Existing messages get NULL here until a thread id is written for them.
        db.execSQL("ALTER TABLE mail_message ADD COLUMN mail_thread_id VARCHAR;");
        // A thread is identified by the pair (account, _id). The integer `id` is the local key
        // that other tables can refer to.
        db.execSQL(
                "CREATE TABLE `mail_thread` (" +
                        "`account` VARCHAR , " +
                        "`_id` VARCHAR , " +
                        "`priority` VARCHAR , " +
                        "`id` INTEGER PRIMARY KEY AUTOINCREMENT , " +
                        "`length` INTEGER , " +
                        "UNIQUE (`account`,`_id`) " +
                        ") "
        );
        // Holds one summary row per thread and folder: its addressees, date, snippet, subject,
        // flags and counters. The UNIQUE pair means a thread can appear at most once in a given
        // folder.
        db.execSQL(
                "CREATE TABLE `mail_thread_representation` (" +
                        "`_id` INTEGER PRIMARY KEY AUTOINCREMENT , " +
                        "`blind_copy` VARCHAR , " +
                        "`copy` VARCHAR , " +
                        "`date` VARCHAR , " +
                        "`from` VARCHAR , " +
                        "`last` VARCHAR , " +
                        "`changes_payload` BLOB , " +
                        "`mail_thread` INTEGER , " +
                        "`snippet` VARCHAR , " +
                        "`subject` VARCHAR , " +
                        "`to` VARCHAR , " +
                        "`length_flagged` INTEGER , " +
                        "`folder_id` BIGINT , " +
                        "`has_attach` SMALLINT , " +
                        "`is_flagged` SMALLINT , " +
                        "`is_unread` SMALLINT , " +
                        "`changes` INTEGER , " +
                        "`messages_count` INTEGER , " +
                        "`length_unread` INTEGER , " +
                        "UNIQUE (`mail_thread`,`folder_id`) " +
                        ") "
        );
    }

    protected From66To67(Context applicationContext) {
        super(applicationContext);
    }
}
