/*
 * Deletes all mail items of one account: messages, the representations of its threads, threads and
 * meta threads. After each entity type it clears the matching references from the reference
 * repository. The response holds the sum of rows deleted across the four tables. The account name
 * is the command's params.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailThread;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.data.entities.MetaThread;
import ru.pelraro.logic.content.MailEntityType;
import ru.pelraro.util.ReferenceRepoFactory;

public class ClearMailItemsDbCommand extends DatabaseCommandBase<String, MailMessage, String> {
    private final MailEntityReferenceRepository referenceRepository;

    public ClearMailItemsDbCommand(Context context, String account, ReferenceRepoFactory factory) {
        super(context, MailMessage.class, account);
        this.referenceRepository = factory.createRepository(this.createDaoProvider());
    }

    /**
     * Deletes rows of the given entity whose column equals the account, and returns the deleted
     * count.
     */
    private <T> int deleteByColumn(Class<T> entityClass, String column) throws SQLException {
        DeleteBuilder builder = this.getDao2(entityClass).deleteBuilder();
        builder.where().eq(column, this.getParams());
        return builder.delete();
    }

    private int deleteRepresentationsByThreadIds(List<String> threadIds) throws SQLException {
        DeleteBuilder builder = this.getDao2(MailThreadRepresentation.class).deleteBuilder();
        // Representations have no account column, so they are found through the ids of the
        // account's threads.
        builder.where().in("mail_thread", threadIds);
        return builder.delete();
    }

    private List<String> queryThreadIds() throws SQLException {
        Dao dao = this.getDao2(MailThread.class);
        ArrayList threadIds = new ArrayList();
        QueryBuilder builder = dao.queryBuilder();
        builder.selectColumns(new String[]{"id"}).where().eq("account", this.getParams());
        // Runs the builder's SQL as a raw query so each row comes back as strings. The first
        // column is the selected thread id.
        Iterator iterator = dao.queryRaw(builder.prepareStatementString(), new String[0]).getResults().iterator();

        while (iterator.hasNext()) {
            String[] row = (String[]) iterator.next();
            threadIds.add(row[0]);
        }

        return threadIds;
    }

    @Override
    public AsyncDbHandler.CommonResponse<MailMessage, String> execute3(Dao<MailMessage, String> dao) throws SQLException {
        int deleted = 0 + this.deleteByColumn(MailMessage.class, "account");
        // Thread ids are read before threads are deleted on a later line. Once the threads are
        // gone, their representations could no longer be found by account.
        deleted += this.deleteRepresentationsByThreadIds(this.queryThreadIds());
        this.referenceRepository.removeReferencesOfType(MailEntityType.MESSAGE, this.getParams());
        // Threads are deleted only after their representations, and meta threads last, each
        // followed by removing references of the same type.
        deleted += this.deleteByColumn(MailThread.class, "account");
        this.referenceRepository.removeReferencesOfType(MailEntityType.THREAD, this.getParams());
        deleted += this.deleteByColumn(MetaThread.class, "account");
        this.referenceRepository.removeReferencesOfType(MailEntityType.META_THREAD, this.getParams());
        return new AsyncDbHandler.CommonResponse(deleted);
    }
}
