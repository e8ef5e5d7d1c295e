/*
 * Prefetch state that loads the thread list of the current folder, then hands over to
 * MailListInThreadsInFolderState to continue with messages in those threads. Opening a folder, a
 * message or the mailbox builds a fresh state for the new context. The mode chooses whether that
 * state is thread-based or mail-based.
 */
package ru.pelraro.logic.prefetch;

import ru.pelraro.logic.cmd.prefetch.OrdinaryPrefetch;
import ru.pelraro.logic.cmd.prefetch.ThreadsInFolderPrefetch;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;

public class ThreadListInFolderState extends PrefetcherState {


    @Override
    OrdinaryPrefetch createPrefetch() {
        return new ThreadsInFolderPrefetch(
                getDataManager().getApplicationContext(),
                getMailboxContext());
    }

    public ThreadListInFolderState(StateContainer stateContainer, CommonDataManager dataManager, MailboxContext context) {
        super(stateContainer, dataManager, context);
    }

    @Override
    void openFolder(MailboxContext context, StateContainer.Mode mode) {
        navigateByMode(context, mode);
    }

    /**
     * THREAD gives a new ThreadListInFolderState and MAIL gives a MailListInFolderState. Any other
     * mode, including null, leaves the current state in place.
     */
    private void navigateByMode(MailboxContext context,
                                StateContainer.Mode mode) {
        if (mode == StateContainer.Mode.THREAD) {
            replaceState(new ThreadListInFolderState(getStateContainer(), getDataManager(), context));
        } else if (mode == StateContainer.Mode.MAIL) {
            replaceState(new MailListInFolderState(getStateContainer(), getDataManager(), context));
        }
    }

    @Override
    void openMessage(MailboxContext context, long messageId, StateContainer.Mode mode) {
        navigateByMode(context, mode);
    }

    @Override
    void onPrefetchComplete(MailboxContext context) {
        // Uses the context passed in on completion rather than the one given at construction.
        replaceState(new MailListInThreadsInFolderState(getStateContainer(), getDataManager(), context));
    }

    @Override
    void onMailboxOpened(MailboxContext context, StateContainer.Mode mode) {
        navigateByMode(context, mode);
    }
}
