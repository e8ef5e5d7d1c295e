/*
 * Sets one flag bit in the changes column of the listed messages of one account in a single UPDATE
 * and reports how many rows changed. execute3 receives the message DAO, and updateMask filters on
 * ids and login, optionally narrowed to newsletters. The new value comes from
 * BaseThreadsAndMailsDbCmd.setFlagExpression, and Params carries the inputs.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.Objects;

import ru.pelraro.data.entities.MailMessage;

public class UpdateMessagesMaskCommand extends DatabaseCommandBase<UpdateMessagesMaskCommand.Params, MailMessage, Integer> {

    private String buildChangesExpression() {
        return BaseThreadsAndMailsDbCmd.setFlagExpression("changes", getParams().getBitIndex(), true);
    }

    /**
     * Only rows whose id is listed and whose account matches the login are touched. With
     * newsletterOnly, the is_newsletter condition is chained onto the same Where before the update
     * runs.
     */
    private int updateMask(Dao<MailMessage, Integer> messageDao) throws SQLException {
        UpdateBuilder<MailMessage, Integer> updateBuilder = messageDao.updateBuilder();
        Where<MailMessage, Integer> where = updateBuilder.where().in("_id", getParams().messageIds)
                .and().eq("account", getParams().getLogin());
        if (getParams().isNewsletterOnly()) {
            where.and().eq("is_newsletter", true);
        }
        // Only the one bit is set; unlike the move command, no other bits in changes are cleared.
        updateBuilder.updateColumnExpression("changes", buildChangesExpression());
        return updateBuilder.update();
    }

    @Override
    public AsyncDbHandler.CommonResponse<MailMessage, Integer> execute3(Dao<MailMessage, Integer> dao) throws SQLException {
        int count = updateMask(dao);
        return new AsyncDbHandler.CommonResponse<MailMessage, Integer>(count);
    }

    public UpdateMessagesMaskCommand(Context context, Params params) {
        super(context, MailMessage.class, params);
    }

    /**
     * Inputs for the update. The id array is cloned, so later changes to the caller's array do not
     * alter the command. flagged takes part in equals and hashCode but not in the update.
     */
    public static class Params {
        private final String login;
        private final int bitIndex;
        private final String[] messageIds;
        private final boolean flagged;
        private final boolean newsletterOnly;

        public Params(String login, int bitIndex, String[] messageIds, boolean flagged, boolean newsletterOnly) {
            this.login = login;
            this.bitIndex = bitIndex;
            this.messageIds = messageIds.clone();
            this.flagged = flagged;
            this.newsletterOnly = newsletterOnly;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Params)) return false;
            Params params = (Params) o;
            return bitIndex == params.bitIndex &&
                    flagged == params.flagged &&
                    newsletterOnly == params.newsletterOnly &&
                    Objects.equals(login, params.login) &&
                    Arrays.equals(messageIds, params.messageIds);
        }

        @Override
        public int hashCode() {
            // Hashes the scalar fields with Objects.hash, then folds in the array's content hash.
            // This matches equals, which compares the arrays element by element.
            return Objects.hash(login, bitIndex, flagged, newsletterOnly) * 31 + Arrays.hashCode(messageIds);
        }

        public String getLogin() {
            return login;
        }

        public int getBitIndex() {
            return bitIndex;
        }

        public boolean isNewsletterOnly() {
            return newsletterOnly;
        }
    }
}
