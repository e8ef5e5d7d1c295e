/*
 * Prefetch handler that reports an opened mail list to the prefetcher, using the thread id kept by
 * PrefetcherEventHandler.
 */
package ru.pelraro.logic.sync;

import android.accounts.Account;
import android.os.Bundle;

import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.prefetch.Prefetcher;

public class ThreadPrefetchEventHandler extends PrefetcherEventHandler {

	public ThreadPrefetchEventHandler(Account account,
									  Prefetcher prefetcher, Bundle bundle) {
		super(account, prefetcher, bundle);
	}

	@Override
	void onPrefetch(MailboxContext currentContext) {
		// A null context skips the prefetch without error.
		if (currentContext != null) {
			getPrefetcher().onMailListOpened(currentContext, getThreadId());
		}
	}

}
