/*
 * Rebuilds the folder and mail_message_content tables with new layouts while keeping their rows,
 * then adds three columns to accounts and mails_attachments and fills them for existing rows.
 * recreateTable renames a table to <name>_old, creates the new layout, copies the listed columns
 * and drops the old copy. Each addColumn is followed by setColumnDefault because ALTER TABLE here
 * gives the new column no default.
 */
package ru.pelraro.data.migration;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class From96To97Imap implements Migration {
    @Override
    public void migrate(SQLiteDatabase db) throws SQLException {
        // The copy list names 16 of the 17 columns; full_name is left out, so every copied folder
        // row gets NULL there. `index` needs backticks because index is an SQL keyword.
        recreateTable(db, "folder", "CREATE TABLE IF NOT EXISTS `folder` (`id` INTEGER PRIMARY KEY AUTOINCREMENT" +
                ", `index` INTEGER" +
                ", `access_type` INTEGER" +
                ", `account` VARCHAR" +
                ", `_id` BIGINT" +
                ", `has_sub_folders` SMALLINT" +
                ", `last_message_id` VARCHAR" +
                ", `msg_count` INTEGER" +
                ", `messages_last_modified` BIGINT" +
                ", `name` VARCHAR" +
                ", `full_name` VARCHAR" +
                ", `order_n` INTEGER" +
                ", `parent_id` BIGINT" +
                ", `threads_count` INTEGER" +
                ", `threads_last_modified` BIGINT" +
                ", `unread_count` INTEGER" +
                ", `unread_threads_count` INTEGER" +
                ", UNIQUE (`account`,`_id`) );",
                "name, account, parent_id, _id, `index`, has_sub_folders, msg_count, id, order_n, access_type, unread_count, " +
                        "last_message_id, threads_count, unread_threads_count, messages_last_modified, threads_last_modified"
        );
        // The copy list names all 24 columns of the new layout, so every value carries over.
        // Keywords such as `from` and `to` are backticked so they are read as column names.
        recreateTable(db, "mail_message_content", "CREATE TABLE IF NOT EXISTS `mail_message_content` (`id` INTEGER PRIMARY KEY AUTOINCREMENT " +
                ", `account` VARCHAR " +
                ", `attachlinks_duedate` VARCHAR " +
                ", `attachlinks_group_id` VARCHAR " +
                ", `copy` VARCHAR " +
                ", `from` VARCHAR " +
                ", `from_full` VARCHAR " +
                ", `is_flagged` SMALLINT " +
                ", `is_forwarded` SMALLINT " +
                ", `is_replied` SMALLINT " +
                ", `is_unreaded` SMALLINT " +
                ", `let_body_html` VARCHAR " +
                ", `let_body_plain` VARCHAR " +
                ", `_id` VARCHAR " +
                ", `date_full` BIGINT " +
                ", `next_id` VARCHAR " +
                ", `prev_id` VARCHAR " +
                ", `reply_all_cc` VARCHAR " +
                ", `reply_all_to` VARCHAR " +
                ", `reply_to` VARCHAR " +
                ", `subject` VARCHAR " +
                ", `to` VARCHAR " +
                ", `has_inline` BOOLEAN " +
                ", `formatted_html_body` VARCHAR " +
                ", UNIQUE (`account`,`_id`) ) ",
                "`id`, `account`, `attachlinks_duedate`, `attachlinks_group_id`, `copy`, `from`, `from_full`, " +
                        "`is_flagged`, `is_forwarded`, `is_replied`, `is_unreaded`, `let_body_html`, `let_body_plain`, `_id`, `date_full`, `next_id`, " +
                        "`prev_id`, `reply_all_cc`, `reply_all_to`, `reply_to`, `subject`, `to`, `has_inline`, `formatted_html_body`"
        );
        // The UPDATE fills only rows that exist now, and rows inserted later get NULL unless their
        // writer sets the column. The default string is pasted into the SQL as written, so it has
        // to carry its own quotes.
        addColumn(db, "accounts", "transport_type", "VARCHAR");
        setColumnDefault(db, "accounts", "transport_type", "\"HTTP\"");

        addColumn(db, "mails_attachments", "disposition", "VARCHAR");
        setColumnDefault(db, "mails_attachments", "disposition", "\"ATTACHMENT\"");

        addColumn(db, "mails_attachments", "cid", "VARCHAR");
        setColumnDefault(db, "mails_attachments", "cid", "\"\"");
    }

    /**
     * The table name goes in without backticks and the column name with them. For example,
     * ("accounts", "transport_type", "VARCHAR") yields "ALTER TABLE accounts ADD COLUMN
     * `transport_type` VARCHAR;".
     */
    private void addColumn(SQLiteDatabase db, String tableName, String columnName, String columnType) {
        db.execSQL(String.format("ALTER TABLE %s ADD COLUMN `%s` %s;", tableName, columnName, columnType));
    }

    /**
     * The UPDATE has no WHERE clause, so it overwrites the column in every row. For example,
     * ("accounts", "transport_type", "\"HTTP\"") yields UPDATE accounts SET transport_type="HTTP".
     */
    private void setColumnDefault(SQLiteDatabase db, String tableName, String columnName, String columnDefault) {
        db.execSQL(String.format("UPDATE %s SET %s=%s", tableName, columnName, columnDefault));
    }

    /**
     * %1$s reuses the table name throughout. For "folder" this runs ALTER TABLE folder RENAME TO
     * folder_old, then the schema, then INSERT INTO folder (fields) SELECT fields FROM folder_old,
     * then DROP TABLE folder_old. The schema must create the table under the same name, and IF NOT
     * EXISTS does not skip it because the rename freed that name. Every listed field must exist in
     * both layouts. A leftover <name>_old table makes the rename throw.
     */
    private void recreateTable(SQLiteDatabase db, String tableName, String tableSchema, String fieldNames) throws SQLException {
        String tableRenameFormat = "ALTER TABLE %1$s RENAME TO %1$s_old;";
        db.execSQL(String.format(tableRenameFormat, tableName));
        db.execSQL(tableSchema);
        String tableCopyFormat = "INSERT INTO %1$s (%2$s) SELECT %2$s FROM %1$s_old;";
        db.execSQL(String.format(tableCopyFormat, tableName, fieldNames));
        db.execSQL(String.format("DROP TABLE %s_old;", tableName));
    }
}
