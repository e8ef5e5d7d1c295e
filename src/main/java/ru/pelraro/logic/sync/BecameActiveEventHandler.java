/*
 * Tells the prefetcher that a folder was opened for the given mailbox context. It does nothing
 * when the context is null.
 */
package ru.pelraro.logic.sync;

import android.accounts.Account;
import android.os.Bundle;

import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.prefetch.Prefetcher;

public class BecameActiveEventHandler extends PrefetcherEventHandler {

    public BecameActiveEventHandler(Account account, Prefetcher prefetcher, Bundle extras) {
        super(account, prefetcher, extras);
    }

    @Override
    void onPrefetch(MailboxContext mailboxContext) {
        if (mailboxContext != null) {
            getPrefetcher().onFolderOpened(mailboxContext);
        }
    }
}
