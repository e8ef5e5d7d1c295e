/*
 * Recreates mail_message_content with a fixed schema. It copies the rows into a temporary table,
 * drops the original and renames the temporary table into its place. The copy lists its columns
 * explicitly and includes id, so rows keep their ids and references to them stay valid. Columns
 * absent from that list, such as webview_width_port and webview_width_land, are not carried into
 * the new table.
 */
package ru.pelraro.data.migration;

import android.content.Context;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "From60To61", logLevel = Level.V)
public class From60To61 extends MigrationWithContext implements Migration {

	private static final Log log = Log.getLog(From60To61.class);

	/**
	 * Used as both the INSERT target list and the SELECT source list, so the column order always
	 * matches. Every name must exist in both the current table and the temporary one.
	 */
	private String getColumnList() {
		return "`to_list`, `account`, `attachlinks_duedate`, `attachlinks_group_id`, `copy`, `from`, `from_full`, `to`, `subject_re`, `subject_fwd`, `subject`, `let_body_html`, `let_body_plain`, `_id`, `reply_to`, `next_id`, `prev_id`, `quote_string`, `resent_comment`, `resent_date`, `resent_from`, `resent_to`, `reply_all_cc`, `reply_all_to`, `hasHtml`, `date_full`, `is_replied`, `is_forwarded`, `is_flagged`, `id`, `is_unreaded`";
	}

	/**
	 * Recreates the message content table through a temporary copy, keeping all rows.
	 */
	private void rebuildMessageContentTable(SQLiteDatabase database, Class clazz) throws SQLException {
		String tempTableName = "mail_message_content" + "_andmail_3670";
		// Same columns as getColumnList, with UNIQUE(account, _id). IF NOT EXISTS means a
		// temporary table left by an earlier attempt is reused rather than recreated.
		String createSql = "CREATE TABLE IF NOT EXISTS `" + tempTableName + "` (`to_list` VARCHAR , `account` VARCHAR , `attachlinks_duedate` VARCHAR , `attachlinks_group_id` VARCHAR , `copy` VARCHAR , `from` VARCHAR , `from_full` VARCHAR , `to` VARCHAR , `subject_re` VARCHAR , `subject_fwd` VARCHAR , `subject` VARCHAR , `let_body_html` VARCHAR , `let_body_plain` VARCHAR , `_id` VARCHAR , `reply_to` VARCHAR , `next_id` VARCHAR , `prev_id` VARCHAR , `quote_string` VARCHAR , `resent_comment` VARCHAR , `resent_date` VARCHAR , `resent_from` VARCHAR , `resent_to` VARCHAR , `reply_all_cc` VARCHAR , `reply_all_to` VARCHAR , `hasHtml` INTEGER , `date_full` BIGINT , `is_replied` SMALLINT , `is_forwarded` SMALLINT , `is_flagged` SMALLINT , `id` INTEGER PRIMARY KEY AUTOINCREMENT , `is_unreaded` SMALLINT , UNIQUE (`account`,`_id`) ) ";
		database.execSQL(createSql);

		String columnList = getColumnList();
		StringBuilder insertBuilder = new StringBuilder();
		insertBuilder.append("INSERT INTO ");
		insertBuilder.append(tempTableName);
		insertBuilder.append(" (");
		insertBuilder.append(columnList);
		insertBuilder.append(") SELECT ");
		insertBuilder.append(columnList);
		insertBuilder.append(" FROM ");
		insertBuilder.append("mail_message_content");
		insertBuilder.append(";");

		log.v("coping data from current table mail_message_content to temp table " + tempTableName + " with sql statement: " + insertBuilder);
		// Two rows sharing account and _id would violate the UNIQUE constraint and make this
		// statement fail before anything is dropped.
		database.execSQL(insertBuilder.toString());

		log.v("droping table mail_message_content");
		// The drop runs only after the copy succeeded, so a failing insert leaves the original
		// table in place.
		database.execSQL("DROP TABLE mail_message_content;");

		log.v("renaming temp table " + tempTableName + " to current table mail_message_content");
		database.execSQL("ALTER TABLE " + tempTableName + " RENAME TO mail_message_content;");
	}

	@Override
	public void migrate(SQLiteDatabase database) throws SQLException {
		log.v("start");
		rebuildMessageContentTable(database,MailMessageContent.class);
		log.v("end");
	}

	protected From60To61(Context context) {
		super(context);
	}
}
