/*
 * Extends the ads schema in a fixed series of statements. It creates the ads_card and
 * ads_card_image tables, adds an ads_card_id column to advertising_banner_stat, and adds five text
 * columns to ads_mediation. Each helper issues its own statements directly on the given database.
 */
package ru.pelraro.data.migration;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;
import org.sqlite.database.sqlite.SQLiteException;

public class From178To179 implements Migration {

    @Override
    public void migrate(SQLiteDatabase database) throws SQLException {
        createAdsCardTable(database);
        createAdsCardImageTable(database);
        addCardIdToBannerStat(database);
        addAdsMediationColumns(database);
    }

    private void addAdsMediationColumns(SQLiteDatabase database) throws SQLiteException {
        // An added column is NULL on existing rows. ADD COLUMN fails if the column already exists,
        // so this step cannot run twice on the same table.
        database.execSQL("ALTER TABLE `ads_mediation` ADD COLUMN `deep_link` VARCHAR");
        database.execSQL("ALTER TABLE `ads_mediation` ADD COLUMN `disclaimer_title` VARCHAR;");
        database.execSQL("ALTER TABLE `ads_mediation` ADD COLUMN `disclaimer_description` VARCHAR;");
        database.execSQL("ALTER TABLE `ads_mediation` ADD COLUMN `advertising_label` VARCHAR;");
        database.execSQL("ALTER TABLE `ads_mediation` ADD COLUMN `age_restrictions` VARCHAR;");
    }

    private void addCardIdToBannerStat(SQLiteDatabase database) throws SQLiteException {
        // Existing banner stat rows get NULL here until later code fills the value.
        database.execSQL("ALTER TABLE `advertising_banner_stat` ADD COLUMN `ads_card_id` BIGINT");
    }

    private void createAdsCardImageTable(SQLiteDatabase database) throws SQLiteException {
        // IF NOT EXISTS leaves an existing ads_card_image table as it is instead of failing.
        database.execSQL("CREATE TABLE IF NOT EXISTS `ads_card_image` (`id` INTEGER PRIMARY KEY AUTOINCREMENT , `ads_card` BIGINT, `image_small_size` VARCHAR , `image_medium_size` VARCHAR , `image_large_size` VARCHAR );");
    }

    private void createAdsCardTable(SQLiteDatabase database) throws SQLiteException {
        // As with the image table, an existing ads_card table is kept unchanged.
        database.execSQL("CREATE TABLE IF NOT EXISTS `ads_card` (`id` INTEGER PRIMARY KEY AUTOINCREMENT , `provider_id` BIGINT, `card_images` BIGINT , `card_id` INTEGER , `tracking_link` VARCHAR , `deep_link` VARCHAR );");
    }
}
