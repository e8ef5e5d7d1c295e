/*
 * Prefetches the attachments of the message given by messageId. It runs only when the base
 * readiness check passes and the connection quality is good. On completion it moves to
 * SmartReplyState if smart reply is enabled for the application context, and otherwise finishes.
 * Any folder, message or mailbox navigation drops this work and switches to MailListInFolderState,
 * whatever the mode.
 */
package ru.pelraro.logic.prefetch;

import ru.pelraro.logic.cmd.prefetch.MailAttachmentsPrefetch;
import ru.pelraro.logic.cmd.prefetch.OrdinaryPrefetch;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;

public class MailAttachmentsState extends PrefetcherState {

    /**
     * Set once in the constructor and handed to the attachment prefetch.
     */
    private final String messageId;

    public MailAttachmentsState(StateContainer stateContainer, CommonDataManager dataManager, MailboxContext mailboxContext, String messageId) {
        super(stateContainer, dataManager, mailboxContext);
        this.messageId = messageId;
    }

    @Override
    void onPrefetchComplete(MailboxContext mailboxContext) {
        // SmartReplyState is built with this state's own mailbox context, not the one passed to
        // this method.
        if (SmartReplyState.isSmartReplyEnabled(getDataManager().getApplicationContext())) {
        	replaceState(new SmartReplyState(getStateContainer(), getDataManager(), getMailboxContext()));
        } else {
            finish(mailboxContext);
        }
    }

    @Override
    OrdinaryPrefetch createPrefetch() {
        return new MailAttachmentsPrefetch(getDataManager().getApplicationContext(), getMailboxContext(), messageId);
    }

    @Override
    boolean isReady(PrefetcherEnvironment prefetcherEnvironment) {
        // Both conditions must hold, so a poor connection makes this state not ready even when the
        // base conditions are met.
        return super.isReady(prefetcherEnvironment) && isGoodConnection(prefetcherEnvironment.getConnectionQuality());
    }

    /**
     * The mode is not consulted; every navigation lands in the mail-list state.
     */
    @Override
    void openFolder(MailboxContext mailboxContext, StateContainer.Mode config) {
        replaceState(new MailListInFolderState(getStateContainer(), getDataManager(), mailboxContext));
    }

    @Override
    void openMessage(MailboxContext mailboxContext, long threadId, StateContainer.Mode config) {
        replaceState(new MailListInFolderState(getStateContainer(), getDataManager(), mailboxContext));
    }

    @Override
    void onMailboxOpened(MailboxContext mainboxContext, StateContainer.Mode config) {
        replaceState(new MailListInFolderState(getStateContainer(), getDataManager(), mainboxContext));
    }

}
