/*
 * Extends advertising_banners with three nullable columns and creates ads_parallax_image if it is
 * missing.
 */
package ru.pelraro.data.migration;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;
import org.sqlite.database.sqlite.SQLiteException;

public class From171To172 implements Migration {

    @Override
    public void migrate(SQLiteDatabase database) throws SQLException {
        // The ALTER statements run first. If one of them fails, for instance because the column
        // already exists, the exception propagates and the table creation is never reached.
        addBannerColumns(database);
        createParallaxImageTable(database);
    }

    /**
     * Each row holds an image url with its width and height and an ads_provider value. Every
     * column except id is nullable.
     */
    private void createParallaxImageTable(SQLiteDatabase database) throws SQLiteException {
        database.execSQL("CREATE TABLE IF NOT EXISTS `ads_parallax_image` (" +
                "`ads_provider` BIGINT , " +
                "`height` INTEGER , " +
                "`id` INTEGER PRIMARY KEY AUTOINCREMENT , " +
                "`url` VARCHAR , " +
                "`width` INTEGER " +
                ");");
    }

    private void addBannerColumns(SQLiteDatabase database) throws SQLiteException {
        database.execSQL("ALTER TABLE `advertising_banners` ADD COLUMN `can_be_closed_alt` SMALLINT;");
        database.execSQL("ALTER TABLE `advertising_banners` ADD COLUMN `parallax_compact_places` INTEGER;");
        database.execSQL("ALTER TABLE `advertising_banners` ADD COLUMN `parallax_places` INTEGER;");
    }
}
