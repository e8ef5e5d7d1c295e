/*
 * Brings schema 42 to 43 by discarding cached message bodies instead of converting them. It drops
 * mail_message_content and recreates it empty with the same column set and id primary key that
 * From41To43 builds, then deletes every attachment row. After it runs, no cached content or
 * attachment data is left, while mail_message rows are kept.
 */
package ru.pelraro.data.migration;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.V, logTag = "From42To43")
public class From42To43 implements Migration {

    private static final Log log = Log.getLog(From42To43.class);

    @Override
    public void migrate(SQLiteDatabase db) throws SQLException {
        log.v("start");
        // IF EXISTS lets the drop succeed even when the table is missing, so the CREATE that
        // follows always starts from nothing.
        db.execSQL("DROP TABLE IF EXISTS mail_message_content;");
        db.execSQL("CREATE TABLE IF NOT EXISTS `mail_message_content` (`to_list` VARCHAR , `copy` VARCHAR , `to` VARCHAR , `from` VARCHAR , `from_full` VARCHAR , `subject_re` VARCHAR , `subject_fwd` VARCHAR , `subject` VARCHAR , `let_body_html` VARCHAR , `let_body_plain` VARCHAR , `_id` VARCHAR , `reply_to` VARCHAR , `next_id` VARCHAR , `prev_id` VARCHAR , `quote_string` VARCHAR , `resent_comment` VARCHAR , `resent_date` VARCHAR , `resent_from` VARCHAR , `resent_to` VARCHAR , `reply_all_cc` VARCHAR , `reply_all_to` VARCHAR " +
                ", `date_full` BIGINT , `is_replied` SMALLINT , `is_forwarded` SMALLINT , `is_flagged` SMALLINT , `is_unreaded` SMALLINT " +
                ", `id` INTEGER , `hasHtml` INTEGER , PRIMARY KEY (`id`) ) ");
        // Attachments are cleared together with the content table, so no attachment row outlives
        // the content it was stored for.
        db.execSQL("DELETE FROM 'mais_attachments';");
        log.v("end");
    }
}
