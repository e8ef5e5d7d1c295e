/*
 * Prefetches message bodies across the threads of the current folder, the step that
 * MailListInThreadsInFolderState hands over to. Besides the base readiness check it needs a good
 * connection. When done it continues to MailsAttachInThreadsInFolderState if prefetch is still
 * allowed, and otherwise finishes. Any navigation, whatever the mode, switches back to
 * ThreadListInFolderState.
 */
package ru.pelraro.logic.prefetch;

import ru.pelraro.data.cmd.fs.GlideParamsProvider;
import ru.pelraro.logic.cmd.prefetch.MailsBodiesInThreadInFolderPrefetch;
import ru.pelraro.logic.cmd.prefetch.OrdinaryPrefetch;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;

public class MailBodiesInThreadsInFolderState extends PrefetcherState {

    /**
     * Glide parameters received through the constructor and given to the body prefetch. They are
     * stored here rather than in the inherited glideParams field, which the other states use
     * directly.
     */
    private GlideParamsProvider glideParams2;

    public MailBodiesInThreadsInFolderState(StateContainer stateContainer,
            CommonDataManager dataManager, GlideParamsProvider glideParams, MailboxContext mailboxContext) {
        super(stateContainer, dataManager, mailboxContext);
        this.glideParams2 = glideParams;
    }

    @Override
    OrdinaryPrefetch createPrefetch() {
        // Uses the application context from the data manager, not the data manager itself.
        return new MailsBodiesInThreadInFolderPrefetch(getDataManager().getApplicationContext(), glideParams2, getMailboxContext());
    }

    @Override
    void onPrefetchComplete(MailboxContext mailboxContext) {
        // Checked again at completion; when it is false the attachment step is skipped and the
        // chain ends after bodies.
        if (isPrefetchAllowed()) {
        	replaceState(new MailsAttachInThreadsInFolderState(getStateContainer(), getDataManager(), mailboxContext));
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
