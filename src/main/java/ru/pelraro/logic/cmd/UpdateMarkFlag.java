/*
 * Runs a flag change on mail messages as an authorized command group and turns the database
 * layer's reply into a CommandStatus. One constructor builds an UpdateMailMessageFlag from the
 * mark operation and the message ids. The other queues a flag command that the caller supplies.
 * Both take the login and auth data from the mailbox context.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import javax.annotation.Nullable;

import org.json.JSONException;

import ru.pelraro.auth.request.AccountInfo;
import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.PersistentUndoHolder;
import ru.pelraro.data.cmd.database.SetMessagesFlagCommand;
import ru.pelraro.data.cmd.database.UpdateMailMessageFlag;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.serverapi.AuthorizedCommandImpl;

public class UpdateMarkFlag extends AuthorizedCommandImpl {

    public UpdateMarkFlag(Context context, MailboxContext mailboxContext, MarkOperation markOperation, String[] ids) {
        super(context, MailboxContextUtil.getLogin(mailboxContext), MailboxContextUtil.getAuthData(mailboxContext));
        AccountInfo info = new AccountInfo(getLogin(), CommonDataManager.from(context));
        // The params bundle the account info and the value of getFolderState() with the ids, so
        // the database command knows which account the messages belong to.
        UpdateMailMessageFlag.Params params = new UpdateMailMessageFlag.Params(markOperation, ids, info, getFolderState());
        addCommand(new UpdateMailMessageFlag(context, params));
    }

    public UpdateMarkFlag(Context context, MailboxContext mailboxContext, SetMessagesFlagCommand cmd) {
        super(context, MailboxContextUtil.getLogin(mailboxContext), MailboxContextUtil.getAuthData(mailboxContext));
        addCommand(cmd);
    }

    @Override
    @Nullable
    protected <T> T onExecuteCommand(Command<?, T> cmd, ExecutorSelector selector) throws JSONException {
        // Only a CommonResponse is rewritten. On success it becomes OK carrying an undo holder,
        // and a new PersistentUndoHolder is used when the response has none, so an OK built here
        // always has one. On failure it becomes ERROR with the response's exception. Any other
        // result is returned as the superclass gave it.
        T t = super.onExecuteCommand(cmd, selector);
        if (t instanceof AsyncDbHandler.CommonResponse) {
            AsyncDbHandler.CommonResponse response = (AsyncDbHandler.CommonResponse) t;
            t = (T) (response.isSuccess()
                    ? new CommandStatus.OK((((AsyncDbHandler.CommonResponse) t).getUndo() == null) ?
                    new PersistentUndoHolder(getContext()) : ((AsyncDbHandler.CommonResponse) t).getUndo())
                    : new CommandStatus.ERROR(response.getException()));
            // The converted status is also stored as the group's result, so readers of the result
            // see the CommandStatus and not the raw database response.
            setResult((CommandStatus<?>) t);
        }
        return t;
    }
}
