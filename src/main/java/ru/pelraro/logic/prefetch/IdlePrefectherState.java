/*
 * Resting state of the prefetch state machine: it runs no prefetch and waits for an event that
 * moves it into an active state. Opening a folder, a message or a mailbox hands over to the
 * thread-list or mail-list state for the given mode. A new-mail push hands over to
 * PushMailBodyState, and prefetch completion is ignored. It is built without a mailbox context, so
 * asking it for one throws.
 */
package ru.pelraro.logic.prefetch;

import ru.pelraro.logic.cmd.prefetch.OrdinaryPrefetch;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.util.push.NewMailPush;

public class IdlePrefectherState extends PrefetcherState {

	@Override
    OrdinaryPrefetch createPrefetch() {
        // No prefetch command exists in the idle state.
        return null;
    }

    @Override
    public MailboxContext getMailboxContext() {
        // The constructor passes a null context to the superclass, so this throws rather than
        // return that null.
        throw new UnsupportedOperationException("In IdlePrefectherState getMailBoxContext should not be used");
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

    }

    @Override
    void onMailboxOpened(MailboxContext mainboxContext, StateContainer.Mode config) {
        switchToModeState(mainboxContext, config);
    }

    /**
     * THREAD mode gives ThreadListInFolderState and MAIL mode gives MailListInFolderState, each
     * carrying the context just opened. Any other mode, including null, leaves the idle state in
     * place.
     */
    private void switchToModeState(MailboxContext context, StateContainer.Mode config) {
        if (config == StateContainer.Mode.THREAD) {
        	replaceState(new ThreadListInFolderState(getStateContainer(), getDataManager(), context));
        } else if (config == StateContainer.Mode.MAIL) {
        	replaceState(new MailListInFolderState(getStateContainer(), getDataManager(), context));
        }
    }

    public IdlePrefectherState(StateContainer stateContainer, CommonDataManager dataManager) {
        super(stateContainer, dataManager, null);
    }

    @Override
    void onNewMailPush(MailboxContext mailContext, NewMailPush newMailPush) {
    	// The push carries its own mailbox context, so it can leave idle even though this state
    	// has none; glideParams comes from the superclass.
    	replaceState(new PushMailBodyState(getStateContainer(), getDataManager(), glideParams, mailContext, newMailPush));
    }
}
