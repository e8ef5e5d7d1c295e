/*
 * Counts the messages of one thread that lie in one folder of one account. All three equalities
 * are ANDed, and the long count is narrowed to int for the response. Params holds these three
 * values and defines value equality over them.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import ru.pelraro.data.entities.MailMessage;

public class CountThreadMessagesInFolderDbCmd
        extends BaseThreadsAndMailsDbCmd<CountThreadMessagesInFolderDbCmd.Params, MailMessage, String> {

    @Override
    public AsyncDbHandler.CommonResponse<MailMessage, String> execute3(Dao<MailMessage, String> dao) throws SQLException {
        final long count = dao.queryBuilder().
                where()
                .eq("account", getParams().account)
                .and()
                .eq("mail_thread_id", getParams().threadId)
                .and()
                .eq("mFolder", getParams().folderId)
                .countOf();
        return new AsyncDbHandler.CommonResponse<>((int) count);
    }

    public CountThreadMessagesInFolderDbCmd(Context context, Params params) {
        super(context, MailMessage.class, params);
    }

    public static class Params {
        /**
         * account and threadId are dereferenced in equals and hashCode, so neither may be null.
         */
        private final String account;
        private final String threadId;
        private final long folderId;

        public Params(String account, String threadId, long folderId) {
            this.account = account;
            this.threadId = threadId;
            this.folderId = folderId;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Params params = (Params) o;

            // The primitive folder id is compared first, before the two string comparisons.
            if (folderId != params.folderId) return false;
            if (!account.equals(params.account)) return false;
            return threadId.equals(params.threadId);

        }

        @Override
        public int hashCode() {
            int result = account.hashCode();
            result = 31 * result + threadId.hashCode();
            // Folds the 64-bit id into an int as Long.hashCode does. Example: folderId 2^32 + 1
            // gives (2^32 + 1) ^ 1 = 2^32, whose low 32 bits are 0.
            result = 31 * result + (int) (folderId ^ (folderId >>> 32));
            return result;
        }
    }
}
