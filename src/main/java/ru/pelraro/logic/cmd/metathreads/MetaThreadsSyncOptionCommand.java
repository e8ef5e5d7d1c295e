/*
 * Reads the user's short profile from the server and copies its meta-threads flag into local
 * storage. The constructor queues a UserShortCommand built from the account info and folder state
 * of the mailbox context; the account info is resolved through the CommonDataManager singleton.
 * After the parent runs that command, onExecuteCommand checks for an OK status and takes the
 * UserData out of the CommandStatus. It then queues SyncLocalMetaThreadOptionCommand with the
 * login and the server's flag. The locally stored value therefore always comes from the server
 * reply and not from the caller.
 */
package ru.pelraro.logic.cmd.metathreads;

import android.content.Context;

import java.util.Collections;

import javax.annotation.Nullable;

import org.json.JSONException;

import ru.pelraro.data.cmd.server.UserShortCommand;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.serverapi.DependentStatusCmd;
import ru.pelraro.serverapi.ServerCommandEmailParams;

@Deprecated
public class MetaThreadsSyncOptionCommand extends DependentStatusCmd {

    public MetaThreadsSyncOptionCommand(Context context, MailboxContext mailboxContext) {
        super(context, UserShortCommand.class, MailboxContextUtil.getLogin(mailboxContext), MailboxContextUtil.toFolderState(mailboxContext));
        addCommand(
                new UserShortCommand(context,
                        new ServerCommandEmailParams(
                                MailboxContextUtil.createAccountInfoWithManager(mailboxContext, CommonDataManager.getInstance(context)),
                                MailboxContextUtil.toFolderState(mailboxContext))
                )
        );
    }

    @Nullable
    @Override
    protected <T> T onExecuteCommand(Command<?, T> command, ExecutorSelector selector) throws JSONException {
        T res = super.onExecuteCommand(command, selector);
        if(command instanceof UserShortCommand) {
            UserShortCommand userShortCommand = (UserShortCommand) command;
            if(NetworkCommand.statusOK(userShortCommand.getResult())) {
                // The cast relies on an OK result carrying a CommandStatus whose data is UserData;
                // it is only reached after statusOK passed.
                UserShortCommand.UserData data = (UserShortCommand.UserData) ((CommandStatus) userShortCommand.getResult()).getData();
                addCommand(
                        new SyncLocalMetaThreadOptionCommand(getContext(), new SyncLocalMetaThreadOptionCommand.Params(getLogin(), data.isMetaThreadsEnabled(), Collections.emptyList())));
            }
        }
        return res;
    }
}
