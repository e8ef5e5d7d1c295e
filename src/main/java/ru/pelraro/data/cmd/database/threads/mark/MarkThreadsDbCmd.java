/*
 * Base command for marking mail threads. It holds the mailbox context, the dao helpers and the
 * query that maps requested thread ids to their representations in a folder. Its own execute3
 * updates nothing: it asks the requested MarkOperation for a command built from the same context,
 * params and mailbox context, then runs that command's execute3 with the given dao. The read and
 * flag commands override execute3 with the real updates and reuse the helpers here. Params carries
 * the operation, thread ids, account and folder id, and compares by all four.
 */
package ru.pelraro.data.cmd.database.threads.mark;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

import ru.pelraro.MailApplication;
import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.BaseThreadsDbCmd;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailThread;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.logic.cmd.MarkOperation;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "MarkThreadsDbCmd",
        logLevel = Level.V)
public class MarkThreadsDbCmd extends BaseThreadsDbCmd<MarkThreadsDbCmd.Params> {

    private static final Log LOG = Log.getLog(MarkThreadsDbCmd.class);

    private final MailboxContext mailboxContext;

    public MarkThreadsDbCmd(Context context, Params params) {
        // The mailbox context is taken from the application object, so the application context
        // must be a MailApplication or the cast fails.
        this(context, params, ((MailApplication) context.getApplicationContext()).getMailboxContext());
    }

    public MarkThreadsDbCmd(Context context, Params params, MailboxContext
            mailboxContext) {
        super(context, params);
        this.mailboxContext = mailboxContext;
    }

    protected MailboxContext getMailboxContext() {
        return mailboxContext;
    }

    protected Dao<MailMessage, Integer> getMessageDao() {
        return getDao2(MailMessage.class);
    }

    protected Dao<MailThreadRepresentation, Integer> getThreadRepresentationDao() {
        return getDao2(MailThreadRepresentation.class);
    }

    /**
     * Builds a subquery selecting the representations of the given threads in the folder.
     *
     * @return The QueryBuilder of the matching thread representations.
     */
    protected QueryBuilder<MailThreadRepresentation, Integer> buildThreadRepresentationQuery
    () throws
            SQLException {
        // Threads are first narrowed by account and id, then mapped to representation ids in the
        // params folder. Subclasses use the result as an "_id in" subquery.
        QueryBuilder<MailThread, String> threadSelector =
                buildThreadQueryByIds(getParams().getAccount(), getParams().getThreadIds());
        return buildRepresentationIdQuery(getParams().folderId, threadSelector);
    }

    @Override
    public AsyncDbHandler.CommonResponse<MailThreadRepresentation, Integer> execute3(
            Dao<MailThreadRepresentation, Integer> replacedDao) throws SQLException {
        // The operation chooses the command that runs, and that command receives the same mailbox
        // context as this one and executes against replacedDao.
        return getParams().operation.getThreadRepresentationMarkCommand(getContext(), getParams(), mailboxContext)
                .execute3(replacedDao);
    }

    /**
     * Value holder for a mark request. equals and hashCode use all four fields, so threadIds and
     * account must be non-null for them to work, and thread ids are compared in list order.
     */
    public static class Params {
        private final MarkOperation operation;
        private final List<String> threadIds;
        private final String account;
        private final long folderId;

        public Params(MarkOperation operation, List<String> threadIds, String account, long
                folderId) {
            this.operation = operation;
            this.threadIds = threadIds;
            this.account = account;
            this.folderId = folderId;
        }

        public String getAccount() {
            return account;
        }

        public long getFolderId() {
            return folderId;
        }

        public MarkOperation getOperation() {
            return operation;
        }

        public List<String> getThreadIds() {
            return threadIds;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Params params = (Params) o;

            return operation == params.operation
                    && threadIds.equals(params.threadIds)
                    && account.equals(params.account)
                    && folderId == params.folderId;

        }

        @Override
        public int hashCode() {
            int result = operation.hashCode();
            result = 31 * result + threadIds.hashCode();
            result = 31 * result + account.hashCode();
            // folderId is folded by XORing its high 32 bits into its low bits, the same mixing
            // Long.hashCode uses; for example, 5 hashes to 5.
            result = 31 * result
                    + (int) (folderId ^ (folderId >>> 32));
            return result;
        }
    }
}
