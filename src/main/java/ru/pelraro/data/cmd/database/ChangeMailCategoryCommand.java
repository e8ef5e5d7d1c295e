/*
 * Sets the transaction category of one stored message, found by its _id, and writes it back. The
 * response carries the changed message and the number of rows updated. Params pairs the category
 * with the message id and defines value equality over both.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.Objects;

import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.logic.content.MailItemTransactionCategory;

public class ChangeMailCategoryCommand extends DatabaseCommandBase<ChangeMailCategoryCommand.Params, MailMessage, String> {
    @Override
    public AsyncDbHandler.CommonResponse<MailMessage, String> execute3(Dao<MailMessage, String> dao) throws SQLException {
        // The message must exist. queryForFirst returns null when no row matches, and the next
        // line would then throw.
        MailMessage message = dao.queryBuilder().where().eq("_id", this.getParams().getMessageId()).queryForFirst();
        message.setTransactionCategory(this.getParams().getCategory());
        int updated = dao.update(message);
        // updated is the count returned by dao.update, normally 1 for the single row.
        return new AsyncDbHandler.CommonResponse(message, updated);
    }

    public ChangeMailCategoryCommand(Context context, ChangeMailCategoryCommand.Params params) {
        super(context, MailMessage.class, params);
    }

    public static class Params {
        private final MailItemTransactionCategory category;
        private final String messageId;

        public Params(MailItemTransactionCategory category, String messageId) {
            this.category = category;
            this.messageId = messageId;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (o != null && this.getClass() == o.getClass()) {
                ChangeMailCategoryCommand.Params params = (ChangeMailCategoryCommand.Params) o;
                // The category is compared by reference and the message id by Objects.equals, so a
                // null id equals only a null id.
                return this.category != params.category ? false : Objects.equals(this.messageId, params.messageId);
            } else {
                return false;
            }
        }

        public MailItemTransactionCategory getCategory() {
            return this.category;
        }

        public String getMessageId() {
            return this.messageId;
        }

        @Override
        public int hashCode() {
            // Hashes the same two fields that equals compares, so equal Params give equal hashes.
            return Objects.hash(new Object[]{this.category, this.messageId});
        }
    }
}
