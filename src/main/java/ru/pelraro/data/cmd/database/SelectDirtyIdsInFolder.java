/*
 * Returns the distinct first-column ids of dirty rows (nonzero "changes") in one folder for the
 * mailbox's login, for either messages or threads. The IdType chooses both the entity class handed
 * to the base command and the raw SQL template. execute3 fills the template with String.format,
 * passing the folder id first and the login second.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;

import java.sql.SQLException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailThread;
import ru.pelraro.logic.content.MailboxContext;

public class SelectDirtyIdsInFolder<T, ID> extends DatabaseCommandBase<SelectDirtyIdsInFolder.Params<T>, T, ID> {

    public static class Params<T> {
        private final MailboxContext mailboxContext;
        private final long folderId;
        /**
         * The idType fixes both the DAO entity and the SQL, so a Params for messages cannot be run
         * against the thread table.
         */
        private final IdType<T> idType;

        public Params(MailboxContext mailboxContext, long folderId, IdType<T> idType) {
            this.mailboxContext = mailboxContext;
            this.folderId = folderId;
            this.idType = idType;
        }

        public long getFolderId() {
            return folderId;
        }

        public IdType<T> getIdType() {
            return idType;
        }

        public MailboxContext getMailboxContext() {
            return mailboxContext;
        }
    }

    public static class IdType<T> {
        private final Class<T> entityClass;
        private final String sqlTemplate;

        /**
         * The constructor is private, so MESSAGES and THREADS are the only IdType values.
         */
        private IdType(Class<T> entityClass, String sqlTemplate) {
            this.entityClass = entityClass;
            this.sqlTemplate = sqlTemplate;
        }

        public Class<T> getEntityClass() {
            return entityClass;
        }

        public String getSqlTemplate() {
            return sqlTemplate;
        }

        /**
         * The placeholders are filled by position, folder id first and login second. Both `_id`
         * and `id` are selected, but execute3 reads only the first column, `_id`.
         */
        public static final IdType<MailMessage> MESSAGES =
                new IdType<>(MailMessage.class,
                        "SELECT `_id`,`id` FROM `mail_message` " +
                                "WHERE (" +
                                "(`mFolder` = %s " +
                                "AND `account` = '%s' ) " +
                                "AND `changes` <> 0 ) ");
        /**
         * The account comes first in the text but is the second format argument, so explicit
         * indices %2$s and %1$s are used. A thread counts as dirty if any of its representations
         * in the folder has nonzero changes, matched through mail_thread.id.
         */
        public static final IdType<MailThread> THREADS =
                new IdType<>(MailThread.class,
                        "SELECT `_id` FROM `mail_thread` WHERE (" +
                                "`account` = '%2$s' " +
                                "AND EXISTS " +
                                "(SELECT * FROM `mail_thread_representation` " +
                                "WHERE ((`folder_id` = %1$s " +
                                "AND `changes` <> 0) AND `mail_thread` = mail_thread.id)" +
                                ")" +
                                ")");
    }

    public SelectDirtyIdsInFolder(Context context, Params<T> params) {
        super(context, params.getIdType().getEntityClass(), params);
    }

    @Override
    public AsyncDbHandler.CommonResponse<T, ID> execute3(Dao<T, ID> dao) throws SQLException {
        // the login is inserted into a quoted SQL literal, so its quotes are escaped
        final GenericRawResults<String[]> results = dao.queryRaw(String.format(getParams().getIdType().getSqlTemplate(), getParams().getFolderId(),
                String.valueOf(getParams().getMailboxContext().getProfile().getLogin()).replace("'", "''")));
        // The login is passed through String.valueOf, so a null login becomes the text "null". The
        // folder id is a long, so only digits reach the SQL.
        final List<String[]> resList = results.getResults();
        // A HashSet removes duplicate ids and drops the row order. With no matching rows, the
        // result is a zero-length array.
        final Set<String> ids = new HashSet<>();
        for (String[] result : resList) {
            ids.add(result[0]);
        }
        String[] retIds = new String[ids.size()];
        ids.toArray(retIds);
        return new AsyncDbHandler.CommonResponse<>(retIds);
    }
}
