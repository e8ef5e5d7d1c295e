/*
 * Adds three BIGINT color columns to ads_mediation for progress text, its frame and progress.
 * Existing rows get NULL in each of them.
 */
package ru.pelraro.data.migration;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class From189To190 implements Migration {
    @Override
    public void migrate(SQLiteDatabase database) throws SQLException {
        database.execSQL("ALTER TABLE `ads_mediation` ADD COLUMN `progress_text_color` BIGINT");
        database.execSQL("ALTER TABLE `ads_mediation` ADD COLUMN `progress_text_frame_color` BIGINT");
        database.execSQL("ALTER TABLE `ads_mediation` ADD COLUMN `progress_color` BIGINT");
    }
}
