/*
 * Creates the mails_money_attachments table with an autoincrement _id, text fields such as tr_id,
 * tr_state, amount and currency, and integer message_content, send_mail_persist_params and expires
 * columns.
 */
package ru.pelraro.data.migration;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class From157To158 implements Migration {
    @Override
    public void migrate(SQLiteDatabase db) throws SQLException {
        // IF NOT EXISTS makes a rerun a no-op even when the existing table's columns differ.
        db.execSQL("CREATE TABLE IF NOT EXISTS `mails_money_attachments` (" +
                "`_id` INTEGER PRIMARY KEY AUTOINCREMENT , " +
                "`tr_id` VARCHAR , " +
                "`tr_state` VARCHAR , " +
                "`message_content` INTEGER , " +
                "`send_mail_persist_params` INTEGER, " +
                "`int_state` VARCHAR, " +
                "`amount` VARCHAR , " +
                "`account` VARCHAR , " +
                "`phone` VARCHAR , " +
                "`expires` INTEGER , " +
                "`currency` VARCHAR , " +
                "`card_type` VARCHAR )");
    }
}
