/*
 * Drops the sessions table, then creates the single-column indexes listed in INDEXES, one execSQL
 * per entry in array order.
 */
package ru.pelraro.data.migration;

import org.sqlite.database.SQLException;
import org.sqlite.database.sqlite.SQLiteDatabase;

public class From149To150 implements Migration {

    @Override
    public void migrate(SQLiteDatabase db) throws SQLException {
        // Without IF EXISTS this throws when sessions is absent, and then no index is created.
        db.execSQL("DROP TABLE sessions;");
        for (DbIndex index : INDEXES) {
            index.createIndex(db);
        }
    }

    /**
     * Each entry names an index, its table and one column; index names must be unique in the
     * database, and every table listed must already exist or CREATE INDEX throws.
     */
    static final DbIndex[] INDEXES = new DbIndex[] {
        new DbIndex("push_filter_action_index", "filter_action", "item_id"),
        new DbIndex("push_filter_index", "push_filter_item", "account"),
        new DbIndex("attach_message_id_index", "mails_attachments", "mMessageContent_id"),
        new DbIndex("attach_cloud_message_content_index", "mails_cloud_attachments", "messageContent"),
        new DbIndex("attach_link_message_id_index", "mais_attachlinks", "messageContent_id"),
        new DbIndex("attach_persist_info_send_params_index", "attach_persist_info", "send_params_id"),
        new DbIndex("filter_index", "filters_table", "account"),
        new DbIndex("filter_condition_index", "filter_conditions_table", "filter_id"),

        new DbIndex("mailbox_folder_account_index", "folder", "account"),
        new DbIndex("mail_message_account_index", "mail_message", "account"),
        new DbIndex("mail_message_content_id_index", "mail_message_content", "_id"),
        new DbIndex("mail_thread_id_index", "mail_thread", "id"),
        new DbIndex("mail_thread_representation_thread_index", "mail_thread_representation", "mail_thread"),

        new DbIndex("removed_attached_file_send_params_id_index", "removed_attached_file_indexes", "send_params_id"),
        new DbIndex("send_message_persist_account_index", "send_message_persist_parameters", "account"),

        new DbIndex("new_mail_push_message_id_index", "notification", "message_id"),
        new DbIndex("banners_content_location_index", "advertising_content", "location"),
        new DbIndex("interstitial_location_index", "interstitial", "location"),

        new DbIndex("mailbox_profile_id_index", "accounts", "_id")
    };

    /**
     * Immutable holder of the three names that make up one CREATE INDEX statement.
     */
    static class DbIndex {
        final String indexName;
        final String tableName;
        final String columnName;

        DbIndex(String indexName, String tableName, String columnName) {
            this.indexName = indexName;
            this.tableName = tableName;
            this.columnName = columnName;
        }

        void createIndex(SQLiteDatabase db) {
            // Plain CREATE INDEX, not IF NOT EXISTS, so an index already present under the same
            // name makes it throw; the names are pasted in backtick-quoted, not bound as
            // arguments.
            db.execSQL("CREATE INDEX `" + indexName + "` ON `" + tableName + "` (`" + columnName + "`)");
        }
    }
}
