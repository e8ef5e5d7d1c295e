/*
 * Counts the account's threads that have at least one representation in the given folder. It uses
 * a correlated EXISTS subquery over representations, so a thread counts once however many of its
 * representations are in the folder.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;

import ru.pelraro.data.entities.MailThread;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.network.AccountAndIDParams;

public class CountThreadsInFolderDbCmd extends BaseThreadsAndMailsDbCmd<AccountAndIDParams<Long>, MailThread, String> {

    @Override
    public AsyncDbHandler.CommonResponse<MailThread, String> execute3(Dao<MailThread, String> dao) throws SQLException {
        final QueryBuilder<MailThreadRepresentation, ?> threadsInFolderQuery = getDao2(MailThreadRepresentation.class).queryBuilder();
        // The raw condition ties each representation to the outer thread row through its
        // table-qualified id; the folder id comes from the params entity id.
        threadsInFolderQuery.where().raw("mail_thread = mail_thread.id").and().eq("folder_id",
                getParams().getEntityId());
        final long count = dao.queryBuilder()
                .where()
                .eq("account", getParams().getAccount())
                .and()
                .exists(threadsInFolderQuery)
                .countOf();
        // countOf returns a long that is narrowed to int here.
        return new AsyncDbHandler.CommonResponse<>((int) count);
    }

    public CountThreadsInFolderDbCmd(Context context, AccountAndIDParams<Long> params) {
        super(context, MailThread.class, params);
    }
}
