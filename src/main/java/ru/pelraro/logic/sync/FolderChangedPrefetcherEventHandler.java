/*
 * When a mailbox context is present, reports to the prefetcher that a message was opened, passing
 * the folder id from getFolderId. Null contexts are ignored.
 */
package ru.pelraro.logic.sync;

import android.accounts.Account;
import android.os.Bundle;

import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.prefetch.Prefetcher;

public class FolderChangedPrefetcherEventHandler extends PrefetcherEventHandler {

    public FolderChangedPrefetcherEventHandler(Account account, Prefetcher prefetcher, Bundle extras) {
        super(account, prefetcher, extras);
    }

    @Override
    void onPrefetch(MailboxContext mailboxContext) {
        if (mailboxContext != null) {
            getPrefetcher().onMessageOpened(mailboxContext, getFolderId());
        }
    }
}
