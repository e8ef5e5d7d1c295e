/*
 * Base for commands that read send-message parameter rows in two parts. One part is a fixed list
 * of ordinary columns, and the other is a set of large text columns loaded through
 * HeavyDbEntityLoader. Subclasses build a Where clause and call loadHeavyEntity from their own
 * execute3. They may narrow which heavy columns are read by overriding getHeavyColumns.
 */
package ru.pelraro.logic.cmd.sendmessage;

import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;

import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.cmd.database.HeavyDbEntityLoader;
import ru.pelraro.data.entities.SendMessagePersistParamsImpl;

public abstract class LoadSendMessagePersistParamsCmd<Params> extends DatabaseCommandBase<Params, SendMessagePersistParamsImpl, Long> {

    /**
     * Passes the table name, the heavy columns, the ordinary column names and the caller's Where
     * clause to HeavyDbEntityLoader and returns the entity its load produces.
     */
    public SendMessagePersistParamsImpl loadHeavyEntity(Dao<SendMessagePersistParamsImpl, Long> dao, Where<SendMessagePersistParamsImpl, Long> where) throws SQLException {
        return new HeavyDbEntityLoader<SendMessagePersistParamsImpl, Long>(
                dao,
                "send_message_persist_parameters",
                getHeavyColumns(),
                getColumnNames(),
                where
        ).load();
    }

    public LoadSendMessagePersistParamsCmd(Context context, Params params) {
        super(context, SendMessagePersistParamsImpl.class, params);
    }

    /**
     * These are the ordinary columns; the message bodies and linked bodies are absent here because
     * they are handled as heavy columns.
     */
    private List<String> getColumnNames() {
        return Arrays.asList(
                "id",
                "generated_param_id",
                "bundle_message_id",
                "sending_mode_message_id",
                "draft_type",
                "reply_message_id",
                "forward_message_id",
                "subject",
                "cc",
                "bcc",
                "to",
                "has_inline_attaches",
                "from",
                "send_message_type",
                "send_message_reason",
                "attachments",
                "removed_attache_indexes",
                "money_attaches",
                "account",
                "state",
                "sending_error_message",
                "_id_error_status",
                "send_date",
                "linked_attach_meta",
                "linked_cc",
                "linked_bcc",
                "linked_date",
                "linked_from",
                "linked_from_short",
                "html_body_factory",
                "linked_to",
                "linked_subj",
                "transaction_category"
        );
    }

    /**
     * By default every constant of SendMessageHeavyColumns is loaded; a subclass can return a
     * subset to skip large bodies it does not need.
     */
    @NonNull
    protected List<SendMessageHeavyColumns> getHeavyColumns() {
        return Arrays.asList(SendMessageHeavyColumns.values());
    }

    /**
     * Each constant pairs a heavy column name with the setter that stores that column's text on
     * the entity.
     */
    enum SendMessageHeavyColumns implements HeavyDbEntityLoader.HeavyColumn<SendMessagePersistParamsImpl> {
        HTML("message_body_html") {
            @Override
            public void setToContent(SendMessagePersistParamsImpl content, String value) {
                content.setMessageBodyHtml(value);
            }
        },
        PLAIN_TEXT("message_body_plain") {
            @Override
            public void setToContent(SendMessagePersistParamsImpl content, String value) {
                content.setMessageBodyPlain(value);
            }
        },
        LINKED_HTML_BODY("linked_html_body") {
            @Override
            public void setToContent(SendMessagePersistParamsImpl content, String value) {
                content.setLinkedHtmlBody(value);
            }
        },
        LINKED_HTML_BODY_PLAIN("linked_html_body_plain") {
            @Override
            public void setToContent(SendMessagePersistParamsImpl content, String value) {
                content.setLinkedHtmlBodyPlain(value);
            }
        };

        /**
         * The database column this constant reads, fixed by the constructor argument.
         */
        private String columnName;

        SendMessageHeavyColumns(String value) {
            columnName = value;
        }

        @Override
        public String getColumnName() {
            return columnName;
        }

        /**
         * Each constant overrides this to copy the loaded string into its own field of the entity.
         */
        @Override
        public abstract void setToContent(SendMessagePersistParamsImpl content, String value);
    }
}
