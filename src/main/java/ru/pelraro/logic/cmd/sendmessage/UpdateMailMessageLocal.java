/*
 * Sets a boolean flag to true in two places: on one mail message, matched by account and "_id",
 * and on the thread representations of that message's thread that lie in the message's folder.
 * Subclasses choose the two column names through package-private abstract getters, so they must
 * sit in this package. execute3 runs the message update first, then the thread update, and returns
 * the sum of the affected row counts.
 */
package ru.pelraro.logic.cmd.sendmessage;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.network.AccountAndIDParams;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "UpdateMailMessageLocal", logLevel = Level.D)
public abstract class UpdateMailMessageLocal extends DatabaseCommandBase<AccountAndIDParams<String>, MailMessage, String> {
    private static final Log log = Log.getLog(UpdateMailMessageLocal.class);

    public UpdateMailMessageLocal(Context context, AccountAndIDParams<String> message) {
        super(context, MailMessage.class, message);
    }

    /**
     * Column on mail_message that is set to true.
     */
    abstract String getFlagColumn();

    /**
     * Column on the thread representation table that is set to true.
     */
    abstract String getThreadFlagColumn();

    // Selects the thread representations of the message's thread that lie in the message's folder.
    private static String buildThreadSelectionSql(String messageId, String account) {
        // Written with placeholder names that are rewritten below. For message "m" and account "a"
        // the result reads: mail_thread IN (SELECT id FROM mail_thread WHERE account = 'a' AND _id
        // IN (SELECT mail_thread_id FROM mail_message WHERE _id = 'm' AND account = 'a')) AND
        // folder_id IN (SELECT mFolder FROM mail_message WHERE _id = 'm' AND account = 'a').
        final String sql = " view.thread_row_id IN " +
                "        ( SELECT thread.row_id FROM thread.table WHERE thread.account = 'accountValue' AND " +
                "thread.server_id IN " +
                "            ( SELECT msg.thread_id FROM msg.table " +
                "                WHERE msg.server_id = 'msgIdValue' AND msg.account = 'accountValue') )  AND " +
                "view.folder_id IN " +
                "  ( SELECT msg.folder_id FROM msg.table " +
                "       WHERE msg.server_id = 'msgIdValue' AND msg.account = 'accountValue') ";
        // The caller's values are substituted last, so text inside them is never rewritten by the
        // placeholder renames. Single quotes are doubled for SQL string literals, so account o'x
        // becomes 'o''x'.
        return sql.replace("view.folder_id", "folder_id")
                .replace("view.thread_row_id", "mail_thread")
                .replace("thread.row_id", "id")
                .replace("thread.table", "mail_thread")
                .replace("thread.account", "account")
                .replace("thread.server_id", "_id")
                .replace("msg.thread_id", "mail_thread_id")
                .replace("msg.table", "mail_message")
                .replace("msg.server_id", "_id")
                .replace("msg.account", "account")
                .replace("msg.folder_id", "mFolder")
                .replace("msgIdValue", messageId.replace("'", "''"))
                .replace("accountValue", account.replace("'", "''"));
    }

    /**
     * Returns the number of matched rows. A message id that does not exist for the account gives
     * 0, not an exception.
     */
    private int updateMessageFlag(final Dao<MailMessage, String> dao) throws SQLException {
        final UpdateBuilder<MailMessage, String> updateBuilder = dao.updateBuilder();
        updateBuilder.updateColumnValue(getFlagColumn(), true)
                .where().eq("account", getParams().getAccount())
                .and().eq("_id", getParams().getEntityId());
        return updateBuilder.update();
    }

    private int updateThreadFlags() throws SQLException {
        // Uses a second DAO for MailThreadRepresentation because the command's own DAO is bound to
        // MailMessage.
        final UpdateBuilder builder = getDao2(MailThreadRepresentation.class).updateBuilder();
        String sql = buildThreadSelectionSql(getParams().getEntityId(), getParams().getAccount());
        // The raw clause is the only filter, so every representation it selects gets the flag.
        builder.updateColumnValue(getThreadFlagColumn(), true)
                .where().raw(sql);
        return builder.update();
    }

    @Override
    public AsyncDbHandler.CommonResponse<MailMessage, String> execute3(final Dao<MailMessage, String> dao) throws SQLException {
        // For example, one message row plus two representations gives 3.
        int newRowCount = updateMessageFlag(dao) + updateThreadFlags();
        return new AsyncDbHandler.CommonResponse<>(newRowCount);
    }
}
