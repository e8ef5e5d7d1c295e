/*
 * Prefetch state that loads bodies for an explicit list of message ids in the current mailbox
 * context, then finishes. The configuration is read once at construction, so later configuration
 * changes do not affect an existing instance. Any navigation replaces it with
 * MailListInFolderState, whatever the mode.
 */
package ru.pelraro.logic.prefetch;

import android.content.Context;

import androidx.annotation.Nullable;

import java.util.List;

import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.logic.cmd.prefetch.OrdinaryPrefetch;
import ru.pelraro.logic.cmd.prefetch.PrefetchBodiesByMessageIds;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;

public class SnippetsPrefetchState extends PrefetcherState {
	private final Context context;
	private final Configuration configuration;

	private final List<String> messageIds;

	public SnippetsPrefetchState(StateContainer stateContainer,
			CommonDataManager dataManager, MailboxContext context,
			Context appContext, List<String> messageIds) {
		super(stateContainer, dataManager, context);
		this.context = appContext;
		this.configuration = ConfigurationRepository.from(appContext)
				.getConfiguration();
		this.messageIds = messageIds;
	}

	// Folders allowed by the configuration are prefetched regardless of readiness and connection.
	@Override
	boolean isReady(PrefetcherEnvironment environment) {
		// Because && binds tighter than ||, a folder not allowed by the configuration needs both
		// base readiness and a good connection quality. An allowed folder needs neither.
		return isFolderPrefetchAllowed(getMailboxContext().getFolderId())
				|| super.isReady(environment)
				&& isGoodConnection(environment.getConnectionQuality());
	}

	/**
	 * The folder id comes from the mailbox context given at construction, not from the
	 * environment.
	 */
	private boolean isFolderPrefetchAllowed(long folderId) {
		return configuration.getFolderPrefetchConfig()
				.isAllowed(folderId);
	}

	@Override
	@Nullable
	OrdinaryPrefetch createPrefetch() {
		// The message ids list is passed on unchanged, so its contents decide exactly which bodies
		// are fetched.
		return new PrefetchBodiesByMessageIds(context, getMailboxContext(),
				glideParams, messageIds);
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
	void onPrefetchComplete(MailboxContext context) {
		finish(context);
	}

	@Override
	void onMailboxOpened(MailboxContext context, StateContainer.Mode mode) {
		replaceState(new MailListInFolderState(getStateContainer(),
				getDataManager(), context));
	}
}
