/*
 * Creates mails_cloud_stock_attachments if it is absent, keyed by an autoincrement _id and
 * allowing one row per (file_id, messageContent) pair. Each row holds a link, a name, a size and
 * download and request counters.
 */
package ru.pelraro.data.migration;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class From141To142 extends MigrationComposite {

	@Override
	public void migrate(SQLiteDatabase db) throws SQLException {
		db.execSQL("CREATE TABLE IF NOT EXISTS `mails_cloud_stock_attachments` " +
				"(" +
				"`bundle_id` VARCHAR , " +
				"`content_type` VARCHAR , " +
				"`download_link` VARCHAR , " +
				"`file_id` VARCHAR , " +
				"`_id` INTEGER PRIMARY KEY AUTOINCREMENT , " +
				"`messageContent` INTEGER , " +
				"`file_name` VARCHAR , " +
				"`size` BIGINT , " +
				"`times_downloaded` INTEGER , " +
				"`times_requested` INTEGER , " +
				"UNIQUE (`file_id`,`messageContent`) " +
				")");
	}
}
