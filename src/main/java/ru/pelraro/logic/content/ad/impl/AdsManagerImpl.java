/*
 * Supplies ad repositories and ad tracking senders, all bound to the application context that the
 * data manager holds. Each repository getter asks AdEntryPoint again on every call. prepareCache
 * calls both getters ahead of use. Each tracking sender gets an executor selector that wraps the
 * RequestArbiter found through Locator: per-mailbox lookups are passed through to it, but the
 * default executor is replaced.
 */
package ru.pelraro.logic.content.ad.impl;

import android.content.Context;

import ru.pelraro.ads.di.AdEntryPoint;
import ru.pelraro.ads.model.source.AdRepository;
import ru.pelraro.ads.model.source.AdTrackingRepository;
import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.data.cmd.server.ad.AdTrackingSender;
import ru.pelraro.logic.content.ad.AdsManager;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.content.impl.DefaultDataManagerImpl;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.mailbox.cmd.ImmediateExecutor;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.log.Logger;
import ru.pelraro.utils.Locator;

@LogConfig(logLevel = Level.D, logTag = "AdsManagerImpl")
public class AdsManagerImpl implements AdsManager {
	private static final Log LOG = Log.getLog(AdsManagerImpl.class);

	private final CommonDataManager dataManager;
	private final ExecutorSelector executorSelector;

	public AdsManagerImpl(DefaultDataManagerImpl dataManager) {
		this.dataManager = dataManager;
		// getContext reads dataManager, so this assignment has to come after the field set above
		// it.
		this.executorSelector = new AdsTrackerExecutorSelector(Locator.locate(getContext(), RequestArbiter.class));
	}

	@Override
	public AdTrackingSender createTrackingSender(Logger log) {
		return new AdTrackingSender(getContext(), executorSelector, log);
	}

	@Override
	public AdTrackingRepository getTrackingRepository() {
		return AdEntryPoint.Companion.getAdTrackingRepository(getContext());
	}

	@Override
	public AdRepository getAdRepository() {
		return AdEntryPoint.Companion.getAdRepository(getContext());
	}

	@Override
	public void prepareCache() {
		// The returned repositories are discarded; only the calls themselves matter here.
		getAdRepository();
		getTrackingRepository();
	}

	protected Context getContext() {
		return dataManager.getApplicationContext();
	}

	private static class AdsTrackerExecutorSelector implements ExecutorSelector {
		private final ExecutorSelector delegate;

		private AdsTrackerExecutorSelector(ExecutorSelector executorSelector) {
			this.delegate = executorSelector;
		}

		@Override
		public CommandExecutor getExecutor(String mailbox) {
			// Per-mailbox lookups go straight to the located delegate.
			return delegate.getExecutor(mailbox);
		}

		@Override
		public CommandExecutor getDefaultExecutor() {
			// Each call returns a new ImmediateExecutor instead of the delegate's default.
			return new ImmediateExecutor();
		}
	}

}
