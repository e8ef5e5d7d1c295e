/*
 * Builds the message, smart and on-push sync commands, each sharing one request initiator and each
 * given a LockingSyncObserverWrapper made from its own params. If the shared filter wrapper does
 * not yet hold a FilterAccessor, a filter load from the database is started through the
 * RequestArbiter and observed on the default scheduler by a LoadFiltersObserver that holds the
 * base observer and the wrapper. Otherwise the observer is initialised with the accessor right
 * away. Changing the request initiator yields a new builder rather than mutating this one.
 */
package ru.pelraro.logic.sync;

import android.content.Context;

import org.jetbrains.annotations.Nullable;

import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.data.cmd.database.SyncObserver;
import ru.pelraro.data.cmd.server.RequestInitiator;
import ru.pelraro.logic.cmd.LoadMailsParams;
import ru.pelraro.logic.cmd.SyncLoadFiltersDbCommand;
import ru.pelraro.logic.cmd.SyncMessagesCommand;
import ru.pelraro.logic.cmd.SyncSmartCommand;
import ru.pelraro.logic.cmd.SyncSmartOnPush;
import ru.pelraro.logic.content.MailListItem;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.pushfilters.FilterAccessor;
import ru.pelraro.logic.pushfilters.LoadFiltersObserver;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.Schedulers;
import ru.pelraro.utils.Locator;

public class SyncCommandRequestInitiatedBuilder extends SyncCommandBuilder {

	/**
	 * Shared wrapper whose accessor may still be null; it is handed on unchanged to builders made
	 * by withRequestInitiator.
	 */
	private final DefaultSyncCommandBuilder.FiltersAccessorWrapper filtersAccessor;

	public SyncCommandRequestInitiatedBuilder(Context appContext, RequestInitiator requestInitiator, DefaultSyncCommandBuilder.FiltersAccessorWrapper filtersAccessor) {
		super(appContext, requestInitiator);
		this.filtersAccessor = filtersAccessor;
	}

	/**
	 * Returns the initObserver result when filters are already available, otherwise the base
	 * observer itself while the filter load is only started here.
	 */
	@Nullable
	private SyncObserver<MailListItem<String>> createSyncObserver(LoadMailsParams<Long> params) {
		LockingSyncObserverWrapper baseObserver = new LockingSyncObserverWrapper(getAppContext(), getRequestInitiator(), params);
		FilterAccessor filterAccessor = filtersAccessor.getFilterAccessor();
		if (filterAccessor == null) {
			Command loadFolders = new SyncLoadFiltersDbCommand(getAppContext());
			RequestArbiter arbiter = Locator.locate(getAppContext(), RequestArbiter.class);
			LoadFiltersObserver observerWrapper = new LoadFiltersObserver(baseObserver, filtersAccessor);
			loadFolders
					.execute(arbiter)
					.observe(Schedulers.defaultScheduler(), observerWrapper);
			// Returns without waiting on the load, so the command receives this observer straight
			// away.
			return baseObserver;
		}
		return baseObserver.initObserver(filterAccessor);
	}

	@Override
	public SyncMessagesCommand createMessagesCommand(LoadMailsParams<Long> params) {
		prepareParams(params);
		return new SyncMessagesCommand(getAppContext(), params, getRequestInitiator(), createSyncObserver(params));
	}

	@Override
	public SyncSmartCommand createSmartCommand(LoadMailsParams<Long> params) {
		prepareParams(params);
		return new SyncSmartCommand(getAppContext(), params, getRequestInitiator(), createSyncObserver(params), smartMode);
	}

	@Override
	public SyncSmartOnPush createOnPushCommand(MailboxContext currentContext) {
		// On-push params use the context's current folder and zero for both trailing numeric
		// arguments.
		LoadMailsParams<Long> params = new LoadMailsParams<>(currentContext,
				CommonDataManager.getInstance(getAppContext()), currentContext.getFolderId(), 0, 0);
		prepareParams(params);
		return new SyncSmartOnPush(getAppContext(), params, getRequestInitiator(), createSyncObserver(params));
	}

	@Override
	public void prepareParams(LoadMailsParams params) {
		// Only logs the initiator and params; nothing in params is changed.
		log.d("mRequestInitiator = " + getRequestInitiator() + " params = " + params);
	}

	@Override
	public SyncCommandBuilder withRequestInitiator(RequestInitiator requestInitiator) {
		// The new builder gets the same filtersAccessor object, so filter state is shared between
		// both builders.
		return new SyncCommandRequestInitiatedBuilder(getAppContext(), requestInitiator, filtersAccessor);
	}
}
