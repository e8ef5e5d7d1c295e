/*
 * Logs into a folder through the mailbox's transport and, after a successful login, drops the
 * folder's last-modified record from the local database. The constructor queues the transport's
 * login command. onExecuteCommand appends DropLastModifiedCommand when a FolderLoginCommandImpl
 * returns OK, and replaces the result with ERROR when the drop reports a count other than one.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import javax.annotation.Nullable;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DropLastModifiedCommand;
import ru.pelraro.data.cmd.server.FolderLoginCommandImpl;
import ru.pelraro.logic.content.FolderLogin;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.network.AccountAndIDParams;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.serverapi.DependentStatusCmd;

public class FolderLoginCmd extends DependentStatusCmd {

    /**
     * Keeps the folder id that the follow-up drop command needs.
     */
    private final FolderLogin folderLogin;

    public FolderLoginCmd(Context context, MailboxContext mailboxContext, @NotNull FolderLogin folderLogin) {
        super(context, FolderLoginCommandImpl.class, MailboxContextUtil.getLogin(mailboxContext), MailboxContextUtil
                .toFolderState(mailboxContext));
        this.folderLogin = folderLogin;
        // The login command comes from the transport. The OK branch below only matches it if it is
        // a FolderLoginCommandImpl instance.
        addCommand(mailboxContext.getTransport().loginFolder(context, mailboxContext, folderLogin));
    }

    @Nullable
    @Override
    protected <T> T onExecuteCommand(Command<?, T> cmd, ExecutorSelector executorSelector) throws JSONException {
        T result = super.onExecuteCommand(cmd, executorSelector);
        if (cmd instanceof FolderLoginCommandImpl && NetworkCommand.statusOK(result)) {
            // The params pair the folder id with the login, so only that account's folder entry is
            // targeted.
            AccountAndIDParams params = new AccountAndIDParams(folderLogin.getFolderId(), getLogin());
            addCommand(new DropLastModifiedCommand(getContext(), params));
        } else if (cmd instanceof DropLastModifiedCommand && result != null && ((AsyncDbHandler.CommonResponse) result).getCount() != 1) {
            setResult(new CommandStatus.ERROR<>());
        }
        return result;
    }
}
