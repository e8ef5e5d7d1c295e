/*
 * Registers three DropColumnMigration steps, run through MigrationComposite in the order they are
 * added. Each step names a table and supplies the full CREATE TABLE statement for that table's new
 * column set.
 */
package ru.pelraro.data.migration;

public class From135To136 extends MigrationComposite {

	public From135To136() {
		add(new DropFromField());
		add(new DropCountersField());
		add(new DropLetterDateField());
	}

	/**
	 * Rebuilds filters_table with id as the autoincrement key and (account, _id) unique; these
	 * columns are the only ones the statement declares.
	 */
	private static class DropFromField extends DropColumnMigration {

		public DropFromField() {
			super("filters_table");
		}

		@Override
		public String getCreateTableSql() {
			return "CREATE TABLE IF NOT EXISTS `filters_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT , " +
					"`account` VARCHAR , `dest_folder` BIGINT , `dest_folder_name` VARCHAR , " +
					"`is_enabled` SMALLINT , `_id` VARCHAR , `mark_read` SMALLINT , " +
					"`order_index` INTEGER , UNIQUE (`account`,`_id`) ) ";
		}
	}

	/**
	 * Rebuilds notification with _id as the autoincrement key and one row per (message_id,
	 * profile_id) pair.
	 */
	private static class DropCountersField extends DropColumnMigration {

		public DropCountersField() {
			super("notification");
		}

		@Override
		public String getCreateTableSql() {
			return "CREATE TABLE IF NOT EXISTS `notification` " +
					"(`folder_id` BIGINT , `has_attachments` SMALLINT , `_id` INTEGER PRIMARY KEY AUTOINCREMENT , " +
					"`important` SMALLINT , " +
					"`message_id` VARCHAR , `sender` VARCHAR , `snippet` VARCHAR , `subject` VARCHAR , " +
					"`thread_has_multiple_messages` SMALLINT , `thread_id` VARCHAR , `time` BIGINT , " +
					"`profile_id` VARCHAR , UNIQUE (`message_id`,`profile_id`) ) ";
		}
	}

	/**
	 * Rebuilds mail_message without a letter_date column but with transaction_category, so this
	 * step needs the column added by From133To134 to already exist. The UNIQUE (account, _id) pair
	 * is the key that content rows are matched on.
	 */
	private static class DropLetterDateField extends DropColumnMigration {

		public DropLetterDateField() {
			super("mail_message");
		}

		@Override
		public String getCreateTableSql() {
			return "CREATE TABLE IF NOT EXISTS `mail_message` (`id` INTEGER PRIMARY KEY AUTOINCREMENT , `account` VARCHAR , `from_full` VARCHAR , `author` VARCHAR , " +
					"`date` BIGINT , `mFolder` BIGINT , `from_full_index` VARCHAR , `has_attach` SMALLINT , `has_content` " +
					"SMALLINT , `_id` VARCHAR , `is_flagged` SMALLINT , `is_forwarded` SMALLINT , `is_new` SMALLINT , " +
					"`is_replied` SMALLINT , `changes` INTEGER , `mail_thread_id` VARCHAR , `priority` VARCHAR , " +
					"`snippet` VARCHAR , `snippet_index` VARCHAR , `theme` VARCHAR , `theme_index` VARCHAR , " +
					"`transaction_category` VARCHAR , `to_full_index` VARCHAR , `to_full` VARCHAR , " +
					"UNIQUE (`account`,`_id`) ) ";
		}
	}
}
