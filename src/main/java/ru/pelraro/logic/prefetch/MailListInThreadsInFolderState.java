/*
 * Prefetches headers across the threads of the current folder, then moves to
 * MailBodiesInThreadsInFolderState and passes the inherited glideParams along. Any navigation
 * switches to ThreadListInFolderState. It does not override isReady, so only the base readiness
 * check applies.
 */
package ru.pelraro.logic.prefetch;

import ru.pelraro.logic.cmd.prefetch.HeadersInThreadsInFolderPrefetch;
import ru.pelraro.logic.cmd.prefetch.OrdinaryPrefetch;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;

public class MailListInThreadsInFolderState extends PrefetcherState {

    @Override
    OrdinaryPrefetch createPrefetch() {
        // Needs only the application context and the mailbox context; no folder id is passed
        // separately.
        return new HeadersInThreadsInFolderPrefetch(getDataManager().getApplicationContext(), getMailboxContext());
    }

    public MailListInThreadsInFolderState(StateContainer stateContainer,
                                          CommonDataManager dataManager, MailboxContext mailboxContext) {
        super(stateContainer, dataManager, mailboxContext);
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
        // The glide parameters are passed explicitly because the next state keeps them in its own
        // field.
        replaceState(new MailBodiesInThreadsInFolderState(getStateContainer(), getDataManager(), glideParams, mailboxContext));
    }

    @Override
    void onMailboxOpened(MailboxContext mainboxContext, StateContainer.Mode config) {
        replaceState(new ThreadListInFolderState(getStateContainer(), getDataManager(), mainboxContext));
    }
}
