/*
 * Creates four IMAP lookup tables: folder names in a service, server settings, domain match
 * patterns and provider names. Three of them carry a service_info_id BIGINT column, and no foreign
 * keys or indexes are declared.
 */
package ru.pelraro.data.migration;

import android.content.Context;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class From115To116 extends MigrationWithContext implements Migration {
    @Override
    public void migrate(SQLiteDatabase db) throws SQLException {
        // Each create uses IF NOT EXISTS, so a table already present keeps its current columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `imap_folders_names` " +
                "(`folder_id` BIGINT , " +
                "`folder_name_in_service` VARCHAR , " +
                "`id` INTEGER PRIMARY KEY AUTOINCREMENT , " +
                "`service_info_id` BIGINT)");
        // Server connection settings: auth mechanism, host, port and protocol, with SSL and
        // STARTTLS flags stored as SMALLINT.
        db.execSQL("CREATE TABLE IF NOT EXISTS `imap_server_info` " +
                "(`auth_mechanism` VARCHAR , " +
                "`host_name` VARCHAR , " +
                "`id` INTEGER PRIMARY KEY AUTOINCREMENT , " +
                "`service_info_id` BIGINT , " +
                "`port` INTEGER , " +
                "`protocol` VARCHAR , " +
                "`using_ssl` SMALLINT , " +
                "`using_starttls` SMALLINT)");
        // Holds one pattern string per row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `imap_domains_match_info` " +
                "(`id` INTEGER PRIMARY KEY AUTOINCREMENT , " +
                "`service_info_id` BIGINT , " +
                "`pattern` VARCHAR)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `imap_provider_info` " +
                "(`id` INTEGER PRIMARY KEY AUTOINCREMENT , " +
                "`provider_name` VARCHAR)");
    }

    protected From115To116(Context context) {
        super(context);
    }
}
