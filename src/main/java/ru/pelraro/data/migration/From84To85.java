/*
 * Rebuilds five advertising tables to remove columns. Each table is renamed to its name plus _old,
 * recreated under its own name with fewer columns, filled from the _old copy, and then the _old
 * copies are dropped. The rename must come first so the IF NOT EXISTS creates really build the new
 * layout, and every copy must finish before any drop. The column lists feed buildCopyQuery, whose
 * INSERT names no target columns, so each list must match its new table in count and order.
 */
package ru.pelraro.data.migration;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;

import org.sqlite.database.sqlite.SQLiteDatabase;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "From84To85")
public class From84To85 implements Migration {
    @Override
    public void migrate(SQLiteDatabase database) throws SQLException {
        renameTablesToOld(database);
        createNewTables(database);
        copyDataFromOldTables(database);
        dropOldTables(database);
    }

    /**
     * id is among the copied columns, so every row keeps its primary key value, and other columns
     * that refer to those ids still point at the same rows.
     */
    private void copyDataFromOldTables(SQLiteDatabase database) {
        database.execSQL(buildCopyQuery("advertising_banners", getBannersColumns()));
        database.execSQL(buildCopyQuery("advertising_settings", getSettingsColumns()));
        database.execSQL(buildCopyQuery("advertising_content", getContentColumns()));
        database.execSQL(buildCopyQuery("advertising_banner_stat", getStatColumns()));
        database.execSQL(buildCopyQuery("ads_mediation", getMediationColumns()));
    }

    /**
     * Compared with the layouts From83To84 creates, all five tables lose the text _id column.
     * advertising_banners also loses mediations_list and statistic, advertising_content loses
     * statistics, and ads_mediation loses statistic.
     */
    private void createNewTables(SQLiteDatabase database) {
        database.execSQL(
                "CREATE TABLE IF NOT EXISTS `advertising_banners` (" +
                        "`id` INTEGER PRIMARY KEY AUTOINCREMENT " +
                        ", `can_be_closed` SMALLINT " +
                        ", `type` VARCHAR " +
                        ", `close_timestamp` BIGINT" +
                        ", `content` BIGINT" +
                        " ) ");
        database.execSQL(
                "CREATE TABLE IF NOT EXISTS `advertising_settings` (" +
                        "`id` INTEGER PRIMARY KEY AUTOINCREMENT " +
                        ", `first` INTEGER " +
                        ", `interval` INTEGER " +
                        ", `bold_title` SMALLINT " +
                        ", `min_letters_for_injection` INTEGER " +
                        ", `allowed_folders` VARCHAR " +
                        ", `banners_ttl` BIGINT " +
                        ", `close_duration` BIGINT " +
                        ", `prefetch_before` INTEGER " +
                        ", `reload_enabled` SMALLINT " +
                        ", `last_refresh` BIGINT " +
                        ", `content` BIGINT " +
                        " ) ");
        database.execSQL(
                "CREATE TABLE IF NOT EXISTS `advertising_content` (" +
                        "`id` INTEGER PRIMARY KEY AUTOINCREMENT " +
                        ",`settings` INTEGER " +
                        ", `content_type` VARCHAR ) ");
        database.execSQL(
                "CREATE TABLE IF NOT EXISTS `advertising_banner_stat` (" +
                        "`id` INTEGER PRIMARY KEY AUTOINCREMENT " +
                        ", `url` VARCHAR " +
                        ", `type` VARCHAR " +
                        ", `provider_id` BIGINT" +
                        ", `banner_id` BIGINT" +
                        ", `content_id` BIGINT " +
                        " ) ");
        database.execSQL(
                "CREATE TABLE IF NOT EXISTS `ads_mediation` (" +
                        "`id` INTEGER PRIMARY KEY AUTOINCREMENT " +
                        ", `content_bg_color` BIGINT " +
                        ", `stroke_color` BIGINT " +
                        ", `provider` VARCHAR " +
                        ", `placement_id` VARCHAR " +
                        ", `timeout` BIGINT " +
                        ", `call_to_action` BIGINT " +
                        ", `title` VARCHAR " +
                        ", `description` VARCHAR " +
                        ", `extern_id` VARCHAR " +
                        ", `url_scheme` VARCHAR " +
                        ", `rating` BIGINT " +
                        ", `icon_url` VARCHAR " +
                        ", `tracking_link` VARCHAR " +
                        ", `banner_id` BIGINT" +
                        " ) ");
    }

    /**
     * Builds INSERT INTO `t` SELECT `c1`, `c2` FROM `t_old`, with a comma only between names. For
     * example, advertising_content gives INSERT INTO `advertising_content` SELECT `id`,
     * `settings`, `content_type` FROM `advertising_content_old`. Values land in the new table by
     * position, so a list out of step with its CREATE puts data in the wrong columns or fails on a
     * count mismatch.
     */
    private String buildCopyQuery(String tableName, List<String> columns) {
        StringBuilder resultBuilder = new StringBuilder();
        resultBuilder.append("INSERT INTO `").append(tableName).append("` ");
        resultBuilder.append("SELECT ");
        for (int i = 0; i < columns.size(); i++) {
            resultBuilder.append("`").append(columns.get(i)).append("`");
            if (i < columns.size() - 1) {
                resultBuilder.append(", ");
            }
        }
        resultBuilder.append(" FROM `").append(tableName + "_old").append("`");
        return resultBuilder.toString();
    }

    /**
     * Runs only after every copy, so a failed copy stops migrate before any old data is dropped.
     */
    private void dropOldTables(SQLiteDatabase database) {
        database.execSQL("DROP TABLE `advertising_banners_old`");
        database.execSQL("DROP TABLE `advertising_settings_old`");
        database.execSQL("DROP TABLE `advertising_content_old`");
        database.execSQL("DROP TABLE `advertising_banner_stat_old`");
        database.execSQL("DROP TABLE `ads_mediation_old`");
    }

    /**
     * RENAME fails if the table is missing or the _old name is already taken, so an existing _old
     * table stops the migration here.
     */
    private void renameTablesToOld(SQLiteDatabase database) {
        database.execSQL("ALTER TABLE `advertising_banners` RENAME TO `advertising_banners_old`");
        database.execSQL("ALTER TABLE `advertising_settings` RENAME TO `advertising_settings_old`");
        database.execSQL("ALTER TABLE `advertising_content` RENAME TO `advertising_content_old`");
        database.execSQL("ALTER TABLE `advertising_banner_stat` RENAME TO `advertising_banner_stat_old`");
        database.execSQL("ALTER TABLE `ads_mediation` RENAME TO `ads_mediation_old`");
    }

    /**
     * Each list mirrors its CREATE in createNewTables, column for column.
     */
    private List<String> getBannersColumns() {
        return Arrays.asList("id", "can_be_closed", "type", "close_timestamp", "content");
    }

    private List<String> getSettingsColumns() {
        return Arrays.asList("id" , "first" , "interval"
                , "bold_title" , "min_letters_for_injection" , "allowed_folders", "banners_ttl"
                , "close_duration" , "prefetch_before" , "reload_enabled" , "last_refresh" , "content");
    }

    private List<String> getContentColumns() {
        return Arrays.asList("id", "settings", "content_type");
    }

    /**
     * These fifteen names match the fifteen columns of the new ads_mediation table.
     */
    private List<String> getMediationColumns() {
        return Arrays.asList("id" ,"content_bg_color", "stroke_color", "provider"
                , "placement_id", "timeout", "call_to_action", "title", "description", "extern_id"
                , "url_scheme", "rating", "icon_url", "tracking_link", "banner_id" );
    }

    private List<String> getStatColumns() {
        return Arrays.asList("id", "url", "type", "provider_id", "banner_id", "content_id");
    }
}
