/*
 * Loads one page of messages from one folder of an account, using the limit and offset from the
 * params. ContextualMailBoxFolder.isOutbox on the container id decides the query. Outbox pages are
 * ordered by send date. Other folders are ordered by _id descending and, when the folder row
 * stores a last message id, cut off at that id. The response carries the list and its size, and
 * the command runs on the "DATABASE" executor.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.logic.cmd.LoadMailsParams;
import ru.pelraro.logic.content.ContextualMailBoxFolder;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "LoadMails")
public class LoadMails extends DatabaseCommandBase<LoadMailsParams<Long>, MailMessage, Integer> {

    private static final Log LOG = Log.getLog(LoadMails.class);

    public LoadMails(Context context, LoadMailsParams<Long> params) {
        super(context, MailMessage.class, params);
    }

    /**
     * Reads lastMessageId from the folder row that matches the container id and account. It
     * returns null when no folder row matches, and also when the stored value is null.
     */
    private String findLastMessageId() throws SQLException {
        List<MailBoxFolder> folders = getDao(MailBoxFolder.class).queryBuilder().where()
                .eq("_id", getParams().getContainerId())
                .and()
                .eq("account", getParams().getAccount()).query();
        if (folders == null || folders.size() == 0) {
            return null;
        }
        return folders.get(0).getLastMessageId();
    }

    private List<MailMessage> queryFolderMessages(Dao<MailMessage, Integer> dao) throws SQLException {
        QueryBuilder<MailMessage, Integer> builder = dao.queryBuilder();
        // Limit and offset apply after ordering. For example, offset 40 with limit 20 gives the
        // 41st to 60th messages by descending _id.
        builder.orderBy("_id", false)
                .limit((long) getParams().getLimit())
                .offset((long) getParams().getOffset());
        String lastMessageId = findLastMessageId();
        Where<MailMessage, Integer> where = builder.where()
                .eq("mFolder", getParams().getContainerId())
                .and()
                .eq("account", getParams().getAccount());
        // Only messages with _id greater than or equal to the folder's last message id are kept.
        // The database does the comparison on the column.
        if (lastMessageId != null) {
            where.and().ge("_id", lastMessageId);
        }
        return dao.query(builder.prepare());
    }

    /**
     * Sorts by the zero test first, then by send_date ascending, then by _id descending. Send
     * dates 0, 200 and 100 come out as 100, 200, 0. Outbox pages have no last-message-id cutoff.
     */
    private List<MailMessage> queryOutboxMessages(Dao<MailMessage, Integer> dao) throws SQLException {
        QueryBuilder<MailMessage, Integer> builder = dao.queryBuilder();
        // messages with a zero send date are sorted after the others
        builder.orderByRaw(String.format("CASE WHEN `%1$s` = 0 THEN 1 ELSE 0 END, `%1$s`", "send_date"))
                .orderBy("_id", false)
                .limit((long) getParams().getLimit())
                .offset((long) getParams().getOffset());
        Where<MailMessage, Integer> where = builder.where()
                .eq("mFolder", getParams().getContainerId())
                .and()
                .eq("account", getParams().getAccount());
        return dao.query(builder.prepare());
    }

    @Override
    public AsyncDbHandler.CommonResponse<MailMessage, Integer> execute3(Dao<MailMessage, Integer> dao) throws SQLException {
        List<MailMessage> messages;
        if (ContextualMailBoxFolder.isOutbox(getParams().getContainerId())) {
            messages = queryOutboxMessages(dao);
        } else {
            messages = queryFolderMessages(dao);
        }
        LOG.d(String.format("Loaded %d messages in folder %d from DB.", messages.size(), getParams().getContainerId()));
        // The count passed is the size of this page, not the number of messages in the folder.
        return new AsyncDbHandler.CommonResponse<>(messages, messages.size());
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
        return executorSelector.getExecutor("DATABASE");
    }
}
