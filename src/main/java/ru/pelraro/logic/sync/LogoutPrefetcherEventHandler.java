/*
 * Tells the prefetcher that the mailbox was focused, then removes the account's prefetcher from
 * the PrefetcherManager found through the Locator of the data manager's application context.
 */
package ru.pelraro.logic.sync;

import android.accounts.Account;
import android.os.Bundle;

import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.prefetch.Prefetcher;
import ru.pelraro.logic.prefetch.PrefetcherManager;
import ru.pelraro.utils.Locator;

public class LogoutPrefetcherEventHandler extends PrefetcherEventHandler {

    public LogoutPrefetcherEventHandler(Account account, Prefetcher prefetcher, Bundle extras) {
        super(account, prefetcher, extras);
    }

    private void removePrefetcher() {
        PrefetcherManager manager = Locator.from(getDataManager().getApplicationContext()).locate(PrefetcherManager.class);
        manager.removePrefetcher(getAccount());
    }

    @Override
    void onPrefetch(MailboxContext mailboxContext) {
        // Called while the prefetcher is still registered; removePrefetcher runs only after it
        // returns.
        getPrefetcher().onMailboxFocused(mailboxContext);
        removePrefetcher();
    }
}
