/*
 * Supplies sender addresses for GetEmailsInAddressbookBase by treating the ids as thread ids. It
 * gathers senders from the stored messages of those threads in one folder and also from the
 * representations attached to the thread rows. A thread therefore contributes addresses even when
 * none of its messages are stored in that folder. Params adds the folder id to the base account
 * and ids.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailThread;
import ru.pelraro.data.entities.MailThreadRepresentation;

public class GetEmailsInAddressbookByThreadsIds extends GetEmailsInAddressbookBase<GetEmailsInAddressbookByThreadsIds.Params> {

    public GetEmailsInAddressbookByThreadsIds(Context context, Params params) {
        super(context, params);
    }

    @Override
    protected Set<String> collectEmails(Dao<MailMessage, Integer> dao, String... ids) throws SQLException {
        Set<String> emails = new HashSet<>();
        // Messages are limited to the parameter account and folder, and are matched by the thread
        // they belong to.
        List<MailMessage> messageList = dao.queryBuilder().where()
                .eq("account", getParams().getAccount())
                .and()
                .eq("mFolder", getParams().folderId)
                .and()
                .in("mail_thread_id", (Object[]) ids)
                .query();

        // Thread rows are matched by their own id and account only, with no folder condition.
        List<MailThread> mailThreadList = getDao(MailThread.class).queryBuilder().where()
                .in("_id", (Object[]) ids)
                .and()
                .eq("account", getParams().getAccount())
                .query();

        for (MailThread thread : mailThreadList) {
            Collection<MailThreadRepresentation> representations = thread.getMailThreadRepresentations();
            for (MailThreadRepresentation representation : representations) {
                // Each representation is a mail item, so the same sender extraction applies.
                emails.add(extractSender(representation));
            }
        }

        for (MailMessage message : messageList) {
            emails.add(extractSender(message));
        }
        return emails;
    }

    public static class Params extends GetEmailsInAddressbookBase.Params {
        private final long folderId;

        public Params(String account, long folderId, String... ids) {
            super(account, ids);
            this.folderId = folderId;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            // The base check already requires the same class, account and ids.
            if (!super.equals(o)) return false;
            Params params = (Params) o;
            if (folderId != params.folderId) return false;
            return true;
        }

        @Override
        public int hashCode() {
            int result = super.hashCode();
            // Folds the 64-bit id into an int. For folderId 4294967296 the XOR gives 4294967297,
            // which the int cast turns into 1.
            result = 31 * result + (int) (folderId ^ (folderId >>> 32));
            return result;
        }
    }
}
