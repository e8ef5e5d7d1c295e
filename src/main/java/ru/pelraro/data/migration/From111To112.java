/*
 * Creates three tables for persisting outgoing message parameters, their attachment details and
 * removed attached-file indexes. It then deletes the attachments directory under the external
 * cache. If external storage is unavailable, that directory step is skipped and only logged, and
 * the tables remain created.
 */
package ru.pelraro.data.migration;

import android.content.Context;

import java.io.File;
import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

import ru.pelraro.logic.content.ExternalStorageUnavailableException;
import ru.pelraro.util.log.Log;
import ru.pelraro.utils.FileUtils;

public class From111To112 extends MigrationWithContext implements Migration {

    @Override
    public void migrate(SQLiteDatabase db) throws SQLException {
        // IF NOT EXISTS makes each create a no-op when the table is already present, keeping its
        // existing columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `attach_persist_info` (" +
                "`id` INTEGER PRIMARY KEY AUTOINCREMENT , " +
                "`category` VARCHAR , " +
                "`cid` VARCHAR , " +
                "`file_id` VARCHAR , " +
                "`file_path` VARCHAR , " +
                "`full_name` VARCHAR , " +
                "`has_thumbnail` SMALLINT , " +
                "`is_local` SMALLINT , " +
                "`scale_factor` SMALLINT , " +
                "`part_id` VARCHAR , " +
                "`send_params_id` BIGINT , " +
                "`size` BIGINT , " +
                "`scaled_size` BIGINT , " +
                "`source_type` VARCHAR , " +
                "`type` VARCHAR , " +
                "`uri` VARCHAR)" );
        // No foreign keys or indexes are declared here; send_params_id in the other two tables is
        // a plain BIGINT.
        db.execSQL("CREATE TABLE IF NOT EXISTS `send_message_persist_parameters` (" +
                "`id` INTEGER PRIMARY KEY AUTOINCREMENT , " +
                "`bcc` VARCHAR , " +
                "`bundle_message_id` VARCHAR , " +
                "`captcha` VARCHAR , " +
                "`cc` VARCHAR , " +
                "`state` VARCHAR , " +
                "`from` VARCHAR , " +
                "`func_filed_value` VARCHAR , " +
                "`has_inline_attaches` SMALLINT , " +
                "`is_html` VARCHAR , " +
                "`account` VARCHAR , " +
                "`message_body_html` VARCHAR , " +
                "`message_body_plain` VARCHAR , " +
                "`send_message_reason` VARCHAR , " +
                "`send_message_type` VARCHAR , " +
                "`sending_mode_message_id` VARCHAR , " +
                "`subject` VARCHAR , " +
                "`to` VARCHAR , " +
                "`unique_message_id` VARCHAR)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `removed_attached_file_indexes` (" +
                "`id` INTEGER PRIMARY KEY AUTOINCREMENT , " +
                "`index` INTEGER , " +
                "`send_params_id` BIGINT)");
        // getExternalCacheDir returns null while shared storage is unavailable.
        File directory = getContext().getExternalCacheDir();
        if (directory != null) {
            // Passes the attachments subdirectory of the external cache to
            // FileUtils.deleteDirectory, after all database work in this step is already done.
            FileUtils.deleteDirectory(new File(directory, "attachments"));
        } else {
            // Logs a new exception instance instead of throwing, so the migration still counts as
            // finished.
            Log.getLog(From111To112.class).e("error", new ExternalStorageUnavailableException());
        }
    }

    protected From111To112(Context context) {
        super(context);
    }
}
