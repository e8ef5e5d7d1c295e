/*
 * Runs PrefetchNearbyBodies for the message given by messageId, under the base readiness check
 * plus a good connection. Completion branches three ways: if prefetch is allowed it moves to
 * MailAttachmentsState for the same message. Otherwise it moves to SmartReplyState when smart
 * reply is enabled, and else finishes. Since MailAttachmentsState also checks smart reply on
 * completion, the smart reply step can be reached on either path. Any navigation switches to
 * MailListInFolderState.
 */
package ru.pelraro.logic.prefetch;

import ru.pelraro.logic.cmd.prefetch.OrdinaryPrefetch;
import ru.pelraro.logic.cmd.prefetch.PrefetchNearbyBodies;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;

public class NearbyBodiesState extends PrefetcherState {

    /**
     * Id of the message the prefetch is built around; it is passed on to the attachment step.
     */
    private final String messageId;

    public NearbyBodiesState(StateContainer stateContainer, CommonDataManager dataManager, MailboxContext mailboxContext, String messageId) {
        super(stateContainer, dataManager, mailboxContext);
        this.messageId = messageId;
    }

    @Override
	void onPrefetchComplete(MailboxContext mailboxContext) {
        // The allowed branch does not check smart reply here, because MailAttachmentsState does
        // that check once attachments are done.
        if (isPrefetchAllowed()) {
            replaceState(new MailAttachmentsState(getStateContainer(), getDataManager(), mailboxContext, messageId));
        } else {
            if (SmartReplyState.isSmartReplyEnabled(getDataManager().getApplicationContext())) {
            	// Built with this state's own mailbox context, not the one passed to this method.
            	replaceState(new SmartReplyState(getStateContainer(), getDataManager(), getMailboxContext()));
            } else {
                finish(mailboxContext);
            }
        }
	}

	@Override
	OrdinaryPrefetch createPrefetch() {
        // Uses the application context and the inherited glideParams.
        return new PrefetchNearbyBodies(getDataManager().getApplicationContext(), getMailboxContext(), glideParams, messageId);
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
