/*
 * Base for prefetch commands: an authorized command bound to a mailbox context, taking its login
 * and folder state from that context and keeping its folder id. cancelPrefetch sets a flag and
 * clears the queued commands, and addCommand checks that flag. Follow-up commands that subclasses
 * queue after cancellation are therefore silently dropped.
 */
package ru.pelraro.logic.cmd.prefetch;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.serverapi.AuthorizedCommandImpl;

public class OrdinaryPrefetch extends AuthorizedCommandImpl {

    /**
     * Set by cancelPrefetch and never reset; atomic so the flag is visible across threads.
     */
    private AtomicBoolean cancelled = new AtomicBoolean(false);

    private final MailboxContext mailboxContext;

    protected final Context appContext;

    private long folderId;

    public OrdinaryPrefetch(Context context, MailboxContext mailboxContext) {
        // This constructor never requires authorization.
        super(context, false, MailboxContextUtil.getLogin(mailboxContext), MailboxContextUtil.toFolderState(mailboxContext));
        this.mailboxContext = mailboxContext;
        // mContext is the superclass's context field, read after super has set it.
        this.appContext = mContext;

        // Read once; later changes to the context's folder are not reflected here.
        folderId = mailboxContext.getFolderId();
    }

    public OrdinaryPrefetch(CommonDataManager dataManager, MailboxContext mailboxContext) {
        this(dataManager.getApplicationContext(), mailboxContext, false);
    }

    public OrdinaryPrefetch(Context context, MailboxContext mailboxContext, boolean authorizationRequired) {
        super(context, authorizationRequired, MailboxContextUtil.getLogin(mailboxContext), MailboxContextUtil.toFolderState(mailboxContext));
        this.mailboxContext = mailboxContext;
        this.appContext = mContext;

        folderId = mailboxContext.getFolderId();
    }

    public long getFolderId() {
        return folderId;
    }

    public MailboxContext getMailboxContext() {
        return mailboxContext;
    }

    public void cancelPrefetch() {
        cancelled.set(true);
        // The flag is set before clearing, so a command added concurrently after the clear is
        // still rejected.
        removeAllCommands();
    }

    @Override
    public void addCommand(Command<?, ?> command) {
        if (!cancelled.get()) {
            super.addCommand(command);
        }
    }
}
