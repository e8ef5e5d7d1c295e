/*
 * Holds back sync callbacks until a local-push observer has been built from the loaded filters,
 * then forwards them to it. Each callback first blocks on a one-shot latch. createSyncObserver,
 * given a FilterAccessor, builds either a LocalPushNotifierAdapter or null, opens the latch and
 * stores the result. Until it runs, callbacks wait, so they must not run on a thread that
 * createSyncObserver depends on. When the stored result is null, callbacks return without
 * forwarding.
 */
package ru.pelraro.logic.sync;

import android.content.Context;

import androidx.annotation.WorkerThread;

import java.util.Collection;
import java.util.concurrent.CountDownLatch;

import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.data.cmd.database.InsertPosition;
import ru.pelraro.data.cmd.database.SyncObserver;
import ru.pelraro.data.cmd.server.RequestInitiator;
import ru.pelraro.logic.cmd.LoadMailsParams;
import ru.pelraro.logic.content.FilterChecker;
import ru.pelraro.logic.content.MailListItem;
import ru.pelraro.logic.pushfilters.FilterAccessor;
import ru.pelraro.ui.fragments.settings.threads.MailGroupingChangeLocalStorage;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.push.LocalPushNotifierAdapter;
import ru.pelraro.util.push.PushMessagesTransport;
import ru.pelraro.util.push.PushType;
import ru.pelraro.util.push.component.PushComponent;
import ru.pelraro.utils.Locator;

@LogConfig(logLevel = Level.V, logTag = "LocalPushAdapter")
public class LockingSyncObserverWrapper
		implements SyncObserver<MailListItem<String>>, LockingSyncObserver<MailListItem<String>> {

	private final Context context;
	// Released once the wrapped observer has been created from the loaded filters
	private final CountDownLatch latch = new CountDownLatch(1);
	/**
	 * Null until initObserver stores what createObserver returned, and it stays null when no
	 * adapter is built. Every callback checks it before forwarding.
	 */
	private volatile SyncObserver<MailListItem<String>> observer;
	private final LoadMailsParams<Long> params;
	private final RequestInitiator requestInitiator;

	public LockingSyncObserverWrapper(Context context, RequestInitiator requestInitiator, LoadMailsParams<Long> params) {
		this.params = params;
		this.requestInitiator = requestInitiator;
		this.context = context;
	}

	/**
	 * Picks the first transport whose type is not VKPNS; null when only VKPNS transports, or
	 * none, exist.
	 */
	private PushMessagesTransport findPrimaryPushTransport() {
		Collection<PushMessagesTransport> pushMessagesTransports =
				Locator.from(context).locate(PushComponent.class).getPushMessagesTransports();
		for (PushMessagesTransport transport : pushMessagesTransports) {
			if (transport.getPushType() != PushType.VKPNS) {
				return transport;
			}
		}
		return null;
	}

	/**
	 * True means no local push adapter is made. For example, a MANUAL request returns true
	 * whatever the folders are. A STANDARD request for a folder the checker does not contain, with
	 * a non-zero local push mode, returns false, so an adapter is built.
	 */
	private boolean shouldSkipFilter(FilterChecker filterChecker) {
		return filterChecker.containsFolder(params.getContainerId()) || requestInitiator == RequestInitiator.MANUAL ||
				ConfigurationRepository.from(context).getConfiguration().getLocalPushMode() == 0;
	}

	private SyncObserver<MailListItem<String>> createObserver(FilterAccessor filterAccessor) {
		LocalPushNotifierAdapter adapter;
		PushMessagesTransport transport = findPrimaryPushTransport();
		// When no non-VKPNS transport exists, short-circuiting skips the filter check and the
		// observer becomes null.
		if (transport == null || shouldSkipFilter(new FilterChecker(filterAccessor, params.getAccount()))) {
			adapter = null;
		} else {
			adapter = new LocalPushNotifierAdapter(transport,
					new MailGroupingChangeLocalStorage(context), params.getAccount());
		}
		// Counted down on both paths, so waiting callbacks are released even when no adapter is
		// built. Once open, the latch never blocks again.
		latch.countDown();
		return adapter;
	}

	@Override
	public void onItemChanged(MailListItem<String> oldItem, MailListItem<String> newItem) {
		awaitFiltersLoaded();
		if (observer != null) {
			observer.onItemChanged(oldItem, newItem);
		}
	}

	@Override
	public void onItemDeleted(MailListItem<String> deleted) {
		awaitFiltersLoaded();
		if (observer != null) {
			observer.onItemDeleted(deleted);
		}
	}

	@Override
	public void onItemInserted(MailListItem<String> inserted, InsertPosition position) {
		awaitFiltersLoaded();
		if (observer != null) {
			observer.onItemInserted(inserted, position);
		}
	}

	@Override
	public void onSyncFinished() {
		awaitFiltersLoaded();
		if (observer != null) {
			observer.onSyncFinished();
		}
	}

	@Override
	public void onSyncStarted() {
		awaitFiltersLoaded();
		if (observer != null) {
			observer.onSyncStarted();
		}
	}

	/**
	 * Blocks the calling thread until createObserver counts the latch down. An
	 * InterruptedException ends the wait and is dropped, and the caller then forwards only if the
	 * observer is already set.
	 */
	private void awaitFiltersLoaded() {
		try {
			latch.await();
		} catch (InterruptedException e) {
			// no operation
		}
	}

	@WorkerThread
	@Override
	public synchronized SyncObserver<MailListItem<String>> createSyncObserver(FilterAccessor filterAccessor) {
		return initObserver(filterAccessor);
	}

	/**
	 * Does not lock by itself; createSyncObserver supplies the lock around it.
	 */
	SyncObserver<MailListItem<String>> initObserver(FilterAccessor filterAccessor) {
		return observer = createObserver(filterAccessor);
	}

}
