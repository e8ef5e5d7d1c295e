/*
 * Counts one account's local changes that are not yet sent to the server, summing four separate
 * counts into one total. execute3 calls each private counter in turn with the login from the
 * params. The message and thread counts use subqueries on other DAOs fetched through getDao. The
 * command is pinned to the DATABASE executor.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;

import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailThread;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.data.entities.sync.PendingSyncAction;
import ru.pelraro.data.entities.sync.folders.ColoredTagsSyncInfo;
import ru.pelraro.logic.pushfilters.PushFilterActionEntity;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.serverapi.ServerCommandBaseParams;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.V, logTag = "SelectChangedMailsCommand")
public class SelectOfflineChangesCount extends DatabaseCommandBase<ServerCommandBaseParams, MailMessage, Integer> {

    private static final Log log = Log.getLog(SelectOfflineChangesCount.class);

    public SelectOfflineChangesCount(Context context, ServerCommandBaseParams params) {
        super(context, MailMessage.class, params);
    }

    /**
     * Selects only the id column, so the builder can serve as the right side of the IN subquery in
     * countChangedThreads.
     */
    private QueryBuilder<MailThread, String> buildThreadIdQuery(String login) throws SQLException {
        QueryBuilder<MailThread, String> threadItems = this.<MailThread, String>getDao(MailThread.class).queryBuilder();
        Where<MailThread, String> where = threadItems.selectColumns("id").where();
        where.eq("account", login);
        return threadItems;
    }

    /**
     * Counts messages of the login's account that either have a positive changes value or have an
     * id listed in the colored-tags sync table.
     */
    private int countChangedMessages(Dao<MailMessage, Integer> dao, String login) throws SQLException {
        final Dao<ColoredTagsSyncInfo, Object> coloredTagsSyncInfoDao = getDao(ColoredTagsSyncInfo.class);
        final QueryBuilder<ColoredTagsSyncInfo, Object> mailIdsQuery = coloredTagsSyncInfoDao.queryBuilder().selectColumns("mail_id");
        final PreparedQuery<MailMessage> query = dao.queryBuilder().setCountOf(true).where()
                .gt("changes", 0)
                .or().in("_id", mailIdsQuery)
                .and().eq("account", login)
                .prepare();
        return (int) dao.countOf(query);
    }

    /**
     * A representation counts when its changes value is not zero, negative values included, and
     * its mail_thread is one of the account's thread ids.
     */
    private int countChangedThreads(String login) throws SQLException {
        QueryBuilder<MailThread, String> threadItems = buildThreadIdQuery(login);
        QueryBuilder<MailThreadRepresentation, Integer> builder = this.<MailThreadRepresentation, Integer>getDao(MailThreadRepresentation.class).queryBuilder();
        Where<MailThreadRepresentation, Integer> where = builder.where();
        where.ne("changes", 0).and().in("mail_thread", threadItems);
        return (int) builder.countOf();
    }

    private int countPendingActions(String login) throws SQLException {
        final Dao<PendingSyncAction, String> dao = getDao(PendingSyncAction.class);
        final QueryBuilder<PendingSyncAction, String> builder = dao.queryBuilder();
        builder.where().eq("login", login);
        return (int) builder.countOf();
    }

    /**
     * Counts every stored push filter action, with no filter on the login.
     */
    private int countPushFilterActions() throws SQLException {
        return (int) getDao(PushFilterActionEntity.class).countOf();
    }

    @Override
    public AsyncDbHandler.CommonResponse<MailMessage, Integer> execute3(Dao<MailMessage, Integer> dao) {
        // Example: 3 changed messages, 1 changed thread, 0 push filter actions and 2 pending
        // actions give a total of 6.
        try {
            String login = getParams().getLogin();
            int total = 0;
            total += countChangedMessages(dao, login);
            total += countChangedThreads(login);
            total += countPushFilterActions();
            total += countPendingActions(login);

            return new AsyncDbHandler.CommonResponse<>(total);
        } catch (SQLException e) {
            e.printStackTrace();
            return new AsyncDbHandler.CommonResponse<>(0);
        }
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
        return selector.getExecutor("DATABASE");
    }
}
