package ru.pelraro.logic.prefetch;

import android.accounts.Account;

import java.util.HashMap;
import java.util.Map;

import ru.pelraro.logic.content.impl.CommonDataManager;

/**
 * Keeps one prefetcher per account and hands events to them.
 */
public class PrefetcherManager {

	public interface ChangeStateEvent {
		void apply(Prefetcher prefetcher);
	}

	private final CommonDataManager dataManager;
	private final Map<Account, Prefetcher> prefetchers = new HashMap<>();

	public PrefetcherManager(CommonDataManager dataManager) {
		this.dataManager = dataManager;
	}

	public synchronized Prefetcher getPrefetcher(Account account) {
		Prefetcher prefetcher = prefetchers.get(account);
		if (prefetcher == null) {
			prefetcher = new Prefetcher(dataManager);
			prefetchers.put(account, prefetcher);
		}
		return prefetcher;
	}

	public synchronized void removePrefetcher(Account account) {
		Prefetcher prefetcher = prefetchers.remove(account);
		if (prefetcher != null) {
			prefetcher.cancel();
		}
	}

	public void dispatchToAccount(Account account, ChangeStateEvent event) {
		event.apply(getPrefetcher(account));
	}

	public synchronized void dispatchToAll(ChangeStateEvent event) {
		for (Prefetcher prefetcher : prefetchers.values()) {
			event.apply(prefetcher);
		}
	}
}
