/*
 * Handles mails marked as not spam. The constructor adds a select of changed mails with flag value
 * 2 that is restricted to folder 0. MoveMessageBaseChunkbyMessageId then calls two hooks.
 * createMarkCommand hands a chunk of ids to the transport's processMailIds, and addSetFlagCommand
 * removes flag value 2 from those ids in the local database.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;

import ru.pelraro.auth.request.AccountInfo;
import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.SelectChangedMailsCommand;
import ru.pelraro.data.cmd.database.SetMessagesFlagCommand;
import ru.pelraro.data.cmd.server.MoveMessageBaseChunkbyMessageId;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "MarkNoSpamRequest")
public class MarkNoSpamRequest extends MoveMessageBaseChunkbyMessageId<Command<?, ? extends CommandStatus<?>>> {

    private static final Log LOG = Log.getLog(MarkNoSpamRequest.class);

    /**
     * Runs the inherited changed-mail select with an extra folder condition and logs the response
     * at debug level.
     */
    static class SelectChangedMailsCommandFromNoSpam extends SelectChangedMailsCommand {

        @Override
        protected AsyncDbHandler.CommonResponse<MailMessage, Integer> onExecute(ExecutorSelector executorSelector) {
            AsyncDbHandler.CommonResponse<MailMessage, Integer> response = super.onExecute(executorSelector);
            LOG.d("SelectChangedMailsCommandFromNoSpam onExecute() " + response);
            return response;
        }

        public SelectChangedMailsCommandFromNoSpam(Context context, SelectChangedMailsCommand.Params params) {
            super(context, params);
        }

        /**
         * Appends "AND mFolder = 0" to the query the parent builds, so only changed mails in that
         * folder are selected.
         */
        @Override
        protected void addExtraConditions(Where<MailMessage, Integer> where) throws SQLException {
            where.and().eq("mFolder", 0L);
        }
    }

    public MarkNoSpamRequest(Context context, MailboxContext mailboxContext, boolean isFirstRequest) {
        super(context, mailboxContext, isFirstRequest);
        // The final 2 matches the flag value that addSetFlagCommand later removes.
        SelectChangedMailsCommand.Params params = new SelectChangedMailsCommand.Params(
                new AccountInfo(getLogin(), CommonDataManager.getInstance(context)), getFolderState(), 2);
        addCommand(new SelectChangedMailsCommandFromNoSpam(getContext(), params));
        LOG.d("MarkNoSpamRequest");
    }

    @Override
    protected void addSetFlagCommand(String[] ids) {
        SetMessagesFlagCommand.Params params = SetMessagesFlagCommand.Params.removeFlag(2, ids, getLogin());
        addCommand(new SetMessagesFlagCommand(getContext(), params));
    }

    @Override
    protected Command<?, ? extends CommandStatus<?>> createMarkCommand(String... ids) {
        // The server request is fully delegated to the transport of the current mailbox context.
        return getMailboxContext().getTransport().processMailIds(getContext(), getMailboxContext(), ids);
    }
}
