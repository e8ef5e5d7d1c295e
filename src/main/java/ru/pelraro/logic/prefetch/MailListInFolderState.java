/*
 * Prefetches headers for the folder of the current mailbox context and, on completion, hands over
 * to MailsBodiesState, which starts the body and attachment steps in mail mode. Navigation events
 * pick the next state by mode. Thread mode moves to ThreadListInFolderState, and mail mode starts
 * a new instance of this state with the new context. It does not override isReady, so no
 * connection-quality condition applies here.
 */
package ru.pelraro.logic.prefetch;

import ru.pelraro.logic.cmd.prefetch.HeadersPrefetch;
import ru.pelraro.logic.cmd.prefetch.OrdinaryPrefetch;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;

public class MailListInFolderState extends PrefetcherState {

    @Override
    OrdinaryPrefetch createPrefetch() {
        // The folder id is read from the same mailbox context the prefetch receives, so headers
        // always match the context given at construction.
        return new HeadersPrefetch(getDataManager(), getMailboxContext(), getMailboxContext().getFolderId());
    }

    @Override
    void openFolder(MailboxContext mailboxContext, StateContainer.Mode config) {
        switchToModeState(mailboxContext, config);
    }

    @Override
    void openMessage(MailboxContext mailboxContext, long threadId, StateContainer.Mode config) {
        switchToModeState(mailboxContext, config);
    }

    @Override
    void onPrefetchComplete(MailboxContext mailboxContext) {
        replaceState(new MailsBodiesState(getStateContainer(), getDataManager(), mailboxContext));
    }

    @Override
    void onMailboxOpened(MailboxContext mainboxContext, StateContainer.Mode config) {
        switchToModeState(mainboxContext, config);
    }

    /**
     * Any mode other than THREAD or MAIL leaves the current state, and its pending prefetch, in
     * place.
     */
    private void switchToModeState(MailboxContext context, StateContainer.Mode config) {
        if (config == StateContainer.Mode.THREAD) {
        	replaceState(new ThreadListInFolderState(getStateContainer(), getDataManager(), context));
        } else if (config == StateContainer.Mode.MAIL) {
        	replaceState(new MailListInFolderState(getStateContainer(), getDataManager(), context));
        }
    }

    public MailListInFolderState(StateContainer stateContainer, CommonDataManager dataManager, MailboxContext mailboxContext) {
        super(stateContainer, dataManager, mailboxContext);
    }

}
