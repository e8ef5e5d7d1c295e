/*
 * Prefetches the attachments of the thread given by threadId, the step MailsBodiesInThreadState
 * moves to when prefetch is allowed. It requires a good connection besides the base readiness
 * check. On completion it finishes without chaining further. Any navigation switches to
 * ThreadListInFolderState, whatever the mode.
 */
package ru.pelraro.logic.prefetch;

import ru.pelraro.logic.cmd.prefetch.AttachmentsInThreadPrefetch;
import ru.pelraro.logic.cmd.prefetch.OrdinaryPrefetch;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;

public class MailsAttachmentsInThreadState extends PrefetcherState {

    /**
     * The same thread id carried through the header and body steps for this thread.
     */
    private final String threadId;

    public MailsAttachmentsInThreadState(StateContainer stateContainer,
            CommonDataManager dataManager, MailboxContext mailboxContext, String threadId) {
        super(stateContainer, dataManager, mailboxContext);
        this.threadId = threadId;
    }

    @Override
    OrdinaryPrefetch createPrefetch() {
        // Takes the data manager itself rather than the application context.
        return new AttachmentsInThreadPrefetch(getDataManager(), getMailboxContext(), threadId);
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
    void onPrefetchComplete(MailboxContext mailboxContext) {
        // Ends the single-thread chain of headers, bodies and attachments.
        finish(mailboxContext);
    }

    @Override
    void onMailboxOpened(MailboxContext mainboxContext, StateContainer.Mode config) {
        replaceState(new ThreadListInFolderState(getStateContainer(), getDataManager(), mainboxContext));
    }
}
