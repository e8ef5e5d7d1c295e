/*
 * Upgrades the ad database from schema version 1 to 2 by adding a tracking_url table, rebuilding
 * ad_statistic with cascading foreign keys while keeping its rows, and then running the spec's
 * post-migration hook.
 */
package ru.pelraro.ads.model;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;

class AdDatabase_AutoMigration_1_2_Impl extends Migration {
    private final AutoMigrationSpec callback = new AdDatabase.From1To2();

    public AdDatabase_AutoMigration_1_2_Impl() {
        super(1, 2);
    }

    @Override
    public void migrate(@NonNull final SupportSQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `tracking_url` (`url` TEXT NOT NULL, `attempts` INTEGER NOT NULL, PRIMARY KEY(`url`))");
        // SQLite cannot add foreign keys to an existing table, so the new schema is built in a
        // temporary table and swapped in below.
        database.execSQL("CREATE TABLE IF NOT EXISTS `_new_ad_statistic` (`url` TEXT NOT NULL, `type` TEXT NOT NULL, `banner_id` INTEGER, `extras_id` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`banner_id`) REFERENCES `ad_banner`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`extras_id`) REFERENCES `ad_provider`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Copying id keeps existing row ids.
        database.execSQL("INSERT INTO `_new_ad_statistic` (`extras_id`,`banner_id`,`id`,`type`,`url`) SELECT `extras_id`,`banner_id`,`id`,`type`,`url` FROM `ad_statistic`");
        database.execSQL("DROP TABLE `ad_statistic`");
        database.execSQL("ALTER TABLE `_new_ad_statistic` RENAME TO `ad_statistic`");
        // Fails the migration if a copied row references a missing banner or provider.
        DBUtil.foreignKeyCheck(database, "ad_statistic");
        callback.onPostMigrate(database);
    }
}
