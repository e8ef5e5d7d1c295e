/*
 * Prefetches message bodies in the thread given by threadId, following MailListInThreadState. It
 * requires a good connection besides the base readiness check. On completion it continues to
 * MailsAttachmentsInThreadState with the same thread id if prefetch is allowed, and otherwise
 * finishes. Any navigation switches to ThreadListInFolderState, whatever the mode.
 */
package ru.pelraro.logic.prefetch;

import ru.pelraro.logic.cmd.prefetch.BodiesInThreadPrefetch;
import ru.pelraro.logic.cmd.prefetch.OrdinaryPrefetch;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;

public class MailsBodiesInThreadState extends PrefetcherState {

    /**
     * Received from the header step and handed to the attachment step, so all three steps work on
     * one thread.
     */
    private final String threadId;

    public MailsBodiesInThreadState(StateContainer stateContainer,
            CommonDataManager dataManager, MailboxContext mailboxContext, String threadId) {
        super(stateContainer, dataManager, mailboxContext);
        this.threadId = threadId;
    }

    @Override
    OrdinaryPrefetch createPrefetch() {
        // Uses the inherited glideParams together with the application context.
        return new BodiesInThreadPrefetch(getDataManager().getApplicationContext(), glideParams, getMailboxContext(), threadId);
    }

    @Override
    void onPrefetchComplete(MailboxContext mailboxContext) {
        // Checked at completion; when it is false the attachment step is skipped and the chain
        // ends after bodies.
        if (isPrefetchAllowed()) {
            replaceState(new MailsAttachmentsInThreadState(getStateContainer(), getDataManager(), mailboxContext, threadId));
        } else {
            finish(mailboxContext);
        }
    }

    @Override
    boolean isReady(PrefetcherEnvironment prefetcherEnvironment) {
        // A poor connection makes this state not ready even when the base conditions hold.
        return super.isReady(prefetcherEnvironment) && isGoodConnection(prefetcherEnvironment.getConnectionQuality());
    }

    @Override
    void openFolder(MailboxContext mailboxContext, StateContainer.Mode config) {
        replaceState(new ThreadListInFolderState(getStateContainer(), getDataManager(), mailboxContext));
    }

    @Override
    void openMessage(MailboxContext mailboxContext, long threadId, StateContainer.Mode config) {
        replaceState(new ThreadListInFolderState(getStateContainer(), getDataManager(), mailboxContext));
    }

    @Override
    void onMailboxOpened(MailboxContext mainboxContext, StateContainer.Mode config) {
        replaceState(new ThreadListInFolderState(getStateContainer(), getDataManager(), mainboxContext));
    }
}
