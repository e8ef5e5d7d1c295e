/*
 * Prefetches message bodies for the folder of the current mailbox context, the step
 * MailListInFolderState hands over to. It requires a good connection besides the base readiness
 * check. On completion it goes on to MailsAttachInMailboxState if prefetch is allowed, and
 * otherwise finishes. Any navigation switches to MailListInFolderState, whatever the mode.
 */
package ru.pelraro.logic.prefetch;

import ru.pelraro.logic.cmd.prefetch.BodiesInFolderPrefetch;
import ru.pelraro.logic.cmd.prefetch.OrdinaryPrefetch;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;

public class MailsBodiesState extends PrefetcherState {

    @Override
    OrdinaryPrefetch createPrefetch() {
        // Takes the data manager itself and the inherited glideParams.
        return new BodiesInFolderPrefetch(getDataManager(), glideParams, getMailboxContext());
    }

    @Override
    void onPrefetchComplete(MailboxContext mailboxContext) {
        // Checked at completion; when it is false attachments are skipped and the mail-mode chain
        // ends after bodies.
        if (isPrefetchAllowed()) {
            replaceState(new MailsAttachInMailboxState(getStateContainer(), getDataManager(), mailboxContext));
        } else {
            finish(mailboxContext);
        }
    }

    public MailsBodiesState(StateContainer stateContainer,
            CommonDataManager dataManager, MailboxContext mailboxContext) {
        super(stateContainer, dataManager, mailboxContext);
    }

    @Override
    boolean isReady(PrefetcherEnvironment prefetcherEnvironment) {
        // A poor connection makes this state not ready even when the base conditions hold.
        return super.isReady(prefetcherEnvironment) && isGoodConnection(prefetcherEnvironment.getConnectionQuality());
    }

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
