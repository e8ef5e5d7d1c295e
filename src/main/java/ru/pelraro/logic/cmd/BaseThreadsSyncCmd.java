package ru.pelraro.logic.cmd;

import android.content.Context;

import ru.pelraro.data.cmd.database.SelectLocalChangedThreadsDbCmd;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.logic.content.ChangesBitmask;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.serverapi.AuthorizedCommandImpl;

/**
 * Sends local thread changes of one kind to the server: first the threads changed locally are
 * selected, then a subclass builds the server command for them.
 */
public abstract class BaseThreadsSyncCmd<C extends Command<?, ?>> extends AuthorizedCommandImpl {

    private final Context appContext;
    private final ChangesBitmask changesBitmask;

    protected BaseThreadsSyncCmd(Context context, MailboxContext mailboxContext, ChangesBitmask changesBitmask) {
        super(context, MailboxContextUtil.getLogin(mailboxContext), MailboxContextUtil.toFolderState(mailboxContext));
        this.appContext = context.getApplicationContext();
        this.changesBitmask = changesBitmask;
        addCommand(new SelectLocalChangedThreadsDbCmd(context,
                new SelectLocalChangedThreadsDbCmd.Params(mailboxContext.getProfile().getLogin(), changesBitmask)));
    }

    protected abstract C createCommand(MailThreadRepresentation... threads);

    /**
     * Nothing is sent when no thread changed, and the group has done its part.
     */
    protected void syncThreads(MailThreadRepresentation... threads) {
        if (threads.length > 0) {
            addCommand(createCommand(threads));
        } else {
            setResult(new CommandStatus.OK<>());
        }
    }

    protected Context getAppContext() {
        return appContext;
    }

    protected ChangesBitmask getChangesBitmask() {
        return changesBitmask;
    }
}
