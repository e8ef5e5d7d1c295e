/*
 * Prefetch state started by a new-mail push: it fetches the body of the single pushed message.
 * Afterwards it moves on to that message's attachments if prefetching is still allowed. Otherwise
 * it moves to smart replies when they are enabled, or finishes. Opening a folder, a message or the
 * mailbox abandons this chain for MailListInFolderState, whatever the mode.
 */
package ru.pelraro.logic.prefetch;

import java.util.Collections;
import java.util.List;

import ru.pelraro.data.cmd.fs.GlideParamsProvider;
import ru.pelraro.logic.cmd.prefetch.OrdinaryPrefetch;
import ru.pelraro.logic.cmd.prefetch.PrefetchBodiesByMessageIds;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.util.push.NewMailPush;

public class PushMailBodyState extends PrefetcherState {
	private final NewMailPush newMailPush;
	private final GlideParamsProvider glideParamsProvider;

	public PushMailBodyState(StateContainer stateContainer,
			CommonDataManager dataManager,
			GlideParamsProvider glideParamsProvider, MailboxContext context,
			NewMailPush newMailPush) {
		super(stateContainer, dataManager, context);
		this.newMailPush = newMailPush;
		this.glideParamsProvider = glideParamsProvider;
	}

	@Override
	OrdinaryPrefetch createPrefetch() {
		// Only the pushed message's id is prefetched, as a one-element list.
		List<String> messageIDs = Collections.singletonList(newMailPush
				.getMessageId());
		return new PrefetchBodiesByMessageIds(getDataManager()
				.getApplicationContext(), getMailboxContext(),
				glideParamsProvider, messageIDs);
	}

	@Override
	void onPrefetchComplete(MailboxContext context) {
		// Prefetch permission is checked again after the body load, so conditions that changed
		// meanwhile are respected. Attachments are looked up by the same pushed message id.
		if (isPrefetchAllowed()) {
			replaceState(new MailAttachmentsState(getStateContainer(),
					getDataManager(), context, newMailPush.getMessageId()));
		} else {
			if (SmartReplyState.isSmartReplyEnabled(getDataManager()
					.getApplicationContext())) {
				replaceState(new SmartReplyState(getStateContainer(),
						getDataManager(), context));
			} else {
				finish(context);
			}
		}
	}

	@Override
	void openFolder(MailboxContext context, StateContainer.Mode mode) {
		replaceState(new MailListInFolderState(getStateContainer(),
				getDataManager(), context));
	}

	@Override
	void openMessage(MailboxContext context, long messageId,
			StateContainer.Mode mode) {
		replaceState(new MailListInFolderState(getStateContainer(),
				getDataManager(), context));
	}

	@Override
	void onMailboxOpened(MailboxContext context, StateContainer.Mode mode) {
		replaceState(new MailListInFolderState(getStateContainer(),
				getDataManager(), context));
	}

}
