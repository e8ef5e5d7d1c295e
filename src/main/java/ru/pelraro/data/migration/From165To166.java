/*
 * Adds create_date to send_message_persist_parameters and stamps every existing row with one
 * timestamp. That timestamp is the current time, or twenty days earlier when
 * isSendMessageParamsEmpty returns true.
 */
package ru.pelraro.data.migration;

import android.database.Cursor;

import java.sql.SQLException;
import java.util.concurrent.TimeUnit;

import org.sqlite.database.DatabaseUtils;
import org.sqlite.database.sqlite.SQLiteDatabase;

public class From165To166 implements Migration {

    @Override
    public void migrate(SQLiteDatabase database) throws SQLException {
        database.execSQL("ALTER TABLE `send_message_persist_parameters` ADD COLUMN `create_date` BIGINT DEFAULT 0;");
        long currentTime = System.currentTimeMillis();
        database.execSQL("UPDATE `send_message_persist_parameters` SET `create_date` = " + (
                        isSendMessageParamsEmpty(database)
                                ? currentTime - TimeUnit.DAYS.toMillis(20)
                                : currentTime
                ) + ";");
    }

    /**
     * Returns true only when queryNumEntries reports rows but the LIMIT 1 query yields none. An
     * empty table, a table with a readable row, or any exception all give false, so the current
     * time is what normally gets written.
     */
    private boolean isSendMessageParamsEmpty(SQLiteDatabase database) {
        try {
            if (DatabaseUtils.queryNumEntries(database, "send_message_persist_parameters") > 0) {
                final Cursor cursor = database.rawQuery("SELECT * FROM `send_message_persist_parameters` LIMIT 1;", new String[0]);
                try {
                    return cursor.getCount() == 0 || !cursor.moveToFirst();
                } finally {
                    cursor.close();
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }

}
