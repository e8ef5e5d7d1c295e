/*
 * Adds highlight_ad_label to ads_mediation with a default of 1, so existing rows read as true.
 */
package ru.pelraro.data.migration;

import org.sqlite.database.SQLException;
import org.sqlite.database.sqlite.SQLiteDatabase;

public class From162To163 implements Migration {

    @Override
    public void migrate(SQLiteDatabase database) throws SQLException {
        database.execSQL("ALTER TABLE `ads_mediation` ADD COLUMN `highlight_ad_label` BOOLEAN DEFAULT 1;");
    }
}
