/*
 * When a mailbox context is present, stores the handler's folder id on it and then tells the
 * prefetcher the mailbox was opened. Null contexts are ignored.
 */
package ru.pelraro.logic.sync;

import android.accounts.Account;
import android.os.Bundle;

import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.BaseMailboxContext;
import ru.pelraro.logic.prefetch.Prefetcher;

public class CheckNewPrefetcherEventHandler extends PrefetcherEventHandler {

    public CheckNewPrefetcherEventHandler(Account account, Prefetcher prefetcher, Bundle extras) {
        super(account, prefetcher, extras);
    }

    @Override
    void onPrefetch(MailboxContext mailboxContext) {
        if (mailboxContext != null) {
            ((BaseMailboxContext) mailboxContext).setFolderId2(getFolderId());
            getPrefetcher().onMailboxOpened(mailboxContext);
        }
    }
}
