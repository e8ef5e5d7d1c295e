/*
 * Last step of the thread-mode folder chain: it prefetches attachments for the threads of the
 * current folder after MailBodiesInThreadsInFolderState. When done it finishes without starting
 * another state. It requires a good connection besides the base readiness check. Any navigation
 * switches to ThreadListInFolderState, whatever the mode.
 */
package ru.pelraro.logic.prefetch;

import ru.pelraro.logic.cmd.prefetch.MailsAttachInThreadsInFolderPrefetch;
import ru.pelraro.logic.cmd.prefetch.OrdinaryPrefetch;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;

public class MailsAttachInThreadsInFolderState extends PrefetcherState {

    public MailsAttachInThreadsInFolderState(StateContainer stateContainer,
            CommonDataManager dataManager, MailboxContext mailboxContext) {
        super(stateContainer, dataManager, mailboxContext);
    }

    @Override
    OrdinaryPrefetch createPrefetch() {
        // Takes the data manager itself, unlike the preceding thread-mode steps, which pass the
        // application context.
        return new MailsAttachInThreadsInFolderPrefetch(getDataManager(),getMailboxContext());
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
        // Nothing is chained after attachments, so the folder-wide thread sequence ends here.
        finish(mailboxContext);
    }

    @Override
    void onMailboxOpened(MailboxContext mainboxContext, StateContainer.Mode config) {
        replaceState(new ThreadListInFolderState(getStateContainer(), getDataManager(), mainboxContext));
    }
}
