/*
 * Prefetches the headers of the messages in the thread given by threadId. On completion it passes
 * that same thread id to MailsBodiesInThreadState. Any navigation, whatever the mode, moves to
 * ThreadListInFolderState. It does not override isReady, so only the base readiness check applies.
 */
package ru.pelraro.logic.prefetch;

import ru.pelraro.logic.cmd.prefetch.HeadersInThreadPrefetch;
import ru.pelraro.logic.cmd.prefetch.OrdinaryPrefetch;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;

public class MailListInThreadState extends PrefetcherState {

    /**
     * Thread whose headers are fetched; it is passed on unchanged so that the body step works on
     * the same thread.
     */
    private final String threadId;

    public MailListInThreadState(StateContainer stateContainer, CommonDataManager dataManager, MailboxContext mailboxContext, String threadId) {
        super(stateContainer, dataManager, mailboxContext);
        this.threadId = threadId;
    }

    @Override
    OrdinaryPrefetch createPrefetch() {
        // Built from the application context rather than the data manager.
        return new HeadersInThreadPrefetch(getDataManager().getApplicationContext(), getMailboxContext(), threadId);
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
        replaceState(new MailsBodiesInThreadState(getStateContainer(), getDataManager(), mailboxContext, threadId));
    }

    @Override
    void onMailboxOpened(MailboxContext mainboxContext, StateContainer.Mode config) {
        replaceState(new ThreadListInFolderState(getStateContainer(), getDataManager(), mainboxContext));
    }
}
