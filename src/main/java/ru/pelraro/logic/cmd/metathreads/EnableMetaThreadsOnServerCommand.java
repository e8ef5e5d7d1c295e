/*
 * Sends a meta-threads setting change to the server and, once the server accepts it, writes the
 * same value into local storage. The constructor queues one user-edit command built by
 * UserEditCommandFactory from the requested flag. onExecuteCommand inspects each finished child.
 * Only when the UserEditCommand reports an OK status does it append a
 * SyncLocalMetaThreadOptionCommand carrying the login, the same flag and an empty list. The local
 * step therefore runs only after a successful server step.
 */
package ru.pelraro.logic.cmd.metathreads;

import android.content.Context;

import java.util.Collections;

import javax.annotation.Nullable;

import org.json.JSONException;

import ru.pelraro.data.cmd.server.UserEditCommand;
import ru.pelraro.data.cmd.server.UserEditCommandFactory;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.serverapi.DependentStatusCmd;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "EnableMetaThreadsOnServerCommand")
@Deprecated
public class EnableMetaThreadsOnServerCommand extends DependentStatusCmd {

    private static final Log LOG = Log.getLog(EnableMetaThreadsOnServerCommand.class);
    /**
     * Kept so the local sync step queued after the server reply writes the same value that was
     * sent to the server.
     */
    private final boolean enabled;

    public EnableMetaThreadsOnServerCommand(Context context, MailboxContext mailboxContext, boolean enabled) {
        super(context, UserEditCommand.class, MailboxContextUtil.getLogin(mailboxContext), MailboxContextUtil.toFolderState(mailboxContext));
        this.enabled = enabled;
        UserEditCommandFactory factory = new UserEditCommandFactory(context, mailboxContext);
        addCommand(factory.createMetaThreadsCommand(enabled));
    }

    @Nullable
    @Override
    protected <T> T onExecuteCommand(Command<?, T> command, ExecutorSelector selector) throws JSONException {
        // The parent runs the child first, so the result read below is already filled in.
        T res = super.onExecuteCommand(command, selector);
        if(command instanceof UserEditCommand) {
            UserEditCommand userEditCommand = (UserEditCommand) command;
            // A failed or non-OK reply queues nothing more, leaving the local option as it was.
            if(NetworkCommand.statusOK(userEditCommand.getResult())) {
                LOG.i("Network request has successful, syncing local now...");
                addCommand(
                        new SyncLocalMetaThreadOptionCommand(getContext(),
                                new SyncLocalMetaThreadOptionCommand.Params(getLogin(), enabled, Collections.emptyList())));
            }
        }
        return res;
    }


}
