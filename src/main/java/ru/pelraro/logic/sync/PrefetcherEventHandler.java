/*
 * Base for handlers reacting to prefetch events for one account: it validates and holds the
 * account, the Prefetcher and a Bundle of extras, and subclasses implement onPrefetch. The static
 * put methods write the folder and thread id under the keys that getFolderId and getThreadId read.
 */
package ru.pelraro.logic.sync;

import android.accounts.Account;
import android.os.Bundle;

import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.prefetch.Prefetcher;

public abstract class PrefetcherEventHandler {
	private Prefetcher prefetcher;

	Account account;
	private Bundle extras;

	/**
	 * Rejects a null prefetcher, extras or account, checked in that order.
	 */
	PrefetcherEventHandler(Account account, Prefetcher prefetcher, Bundle extras) {
		if (prefetcher == null) {
			throw new IllegalArgumentException("prefetcher == null");
		}
		if (extras == null) {
			throw new IllegalArgumentException("extras == null");
		}
		if (account == null) {
			throw new IllegalArgumentException("account == null");
		}
		this.prefetcher = prefetcher;
		this.extras = extras;
		this.account = account;
	}

	abstract void onPrefetch(MailboxContext mailboxContext);

	public static void putFolderId(Bundle bundle, long folderId) {
		bundle.putLong("EXTRA_KEY_FOLDER_ID", folderId);
	}

	public static void putThreadId(Bundle bundle, String threadId) {
		bundle.putString("extra_key_thread_id", threadId);
	}

	protected Account getAccount() {
		return account;
	}

	protected DataManager getDataManager() {
		return getPrefetcher().getDataManager();
	}

	protected Bundle getExtras() {
		return extras;
	}

	/**
	 * Returns 0 when no folder id was put; getThreadId likewise returns null when no thread id was
	 * put.
	 */
	protected long getFolderId() {
		return getExtras().getLong("EXTRA_KEY_FOLDER_ID");
	}

	protected Prefetcher getPrefetcher() {
		return prefetcher;
	}

	String getThreadId() {
		return getExtras().getString("extra_key_thread_id");
	}
}
