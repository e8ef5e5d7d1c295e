/*
 * Holds the active prefetch state: states swap or stack themselves through it and are told of
 * mailbox changes.
 */
package ru.pelraro.logic.prefetch;

import ru.pelraro.logic.content.MailboxContext;

public interface StateContainer extends PrefetcherEnvironment {
	public enum Mode {
		THREAD, MAIL;
	}

	void replaceState(PrefetcherState state);

	void pushState(PrefetcherState state);

	void onMailboxChanged(MailboxContext context);
}
