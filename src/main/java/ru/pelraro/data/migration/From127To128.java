/*
 * Rebuilds send_message_persist_parameters through a temporary table, carrying each row's
 * unique_message_id into the new generated_param_id column and every other column by the same
 * name. Dropping the old table and renaming the temporary one leaves the original name with the
 * new layout, without unique_message_id.
 */
package ru.pelraro.data.migration;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class From127To128 implements Migration {
    @Override
    public void migrate(SQLiteDatabase db) throws SQLException {
        // No IF NOT EXISTS, so this fails if a temporary table with this name is left from an
        // earlier run.
        String newTable = "CREATE TABLE `send_message_persist_parameters_temp` (`id` INTEGER PRIMARY KEY AUTOINCREMENT , `generated_param_id` VARCHAR , " +
                "`bcc` VARCHAR , `bundle_message_id` VARCHAR , `cc` VARCHAR , `state` VARCHAR , `from` VARCHAR , `has_inline_attaches` SMALLINT , " +
                "`account` VARCHAR , `message_body_html` VARCHAR , `message_body_plain` VARCHAR , `send_message_reason` VARCHAR , `send_message_type` VARCHAR , " +
                "`sending_mode_message_id` VARCHAR , `subject` VARCHAR , `to` VARCHAR)";
        db.execSQL(newTable);
        // Columns pair by position: unique_message_id, last in the SELECT, fills
        // generated_param_id, last in the INSERT list. Copying id keeps each row's key.
        String idInsert = "INSERT INTO `send_message_persist_parameters_temp` " +
                "(`id`, `bcc`, `bundle_message_id`, `cc`, `state`, `from`, `has_inline_attaches`, `account`, `message_body_html`, " +
                "`message_body_plain`, `send_message_reason`, `send_message_type`, `sending_mode_message_id`, `subject`, `to`, `generated_param_id`) " +
                "SELECT `id`, `bcc`, `bundle_message_id`, `cc`, `state`, `from`, `has_inline_attaches`, `account`, `message_body_html`, " +
                "`message_body_plain`, `send_message_reason`, `send_message_type`, `sending_mode_message_id`, `subject`, `to`, `unique_message_id` " +
                "FROM send_message_persist_parameters;";
        db.execSQL(idInsert);

        // The drop must precede the rename, or the rename would clash with the existing table
        // name.
        db.execSQL("DROP TABLE send_message_persist_parameters;");
        db.execSQL("ALTER TABLE send_message_persist_parameters_temp RENAME TO send_message_persist_parameters;");
    }
}
