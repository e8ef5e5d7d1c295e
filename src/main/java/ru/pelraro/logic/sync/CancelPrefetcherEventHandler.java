/*
 * Passes the event to the prefetcher's onMailboxClosed with the mailbox context as given. There is
 * no null check, so a null context is passed through unchanged.
 */
package ru.pelraro.logic.sync;

import android.accounts.Account;
import android.os.Bundle;

import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.prefetch.Prefetcher;

public class CancelPrefetcherEventHandler extends PrefetcherEventHandler {

    public CancelPrefetcherEventHandler(Account account, Prefetcher prefetcher, Bundle extras) {
        super(account, prefetcher, extras);
    }

    @Override
    void onPrefetch(MailboxContext mailboxContext) {
        getPrefetcher().onMailboxClosed(mailboxContext);
    }
}
