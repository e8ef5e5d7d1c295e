/*
 * Asks the prefetcher for a manual prefetch when the mailbox context has a profile, logging the
 * account name either way. Without a profile, it only logs.
 */
package ru.pelraro.logic.sync;

import android.accounts.Account;
import android.os.Bundle;

import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.prefetch.Prefetcher;
import ru.pelraro.util.log.Log;

public class ManualSyncPrefetcherEventHandler extends PrefetcherEventHandler {

    private static final Log log = Log.getLog(ManualSyncPrefetcherEventHandler.class);

    public ManualSyncPrefetcherEventHandler(Account account, Prefetcher prefetcher, Bundle extras) {
        super(account, prefetcher, extras);
    }

    @Override
    void onPrefetch(MailboxContext mailboxContext) {
        // Reads the profile straight from the context, so this handler expects a non-null mailbox
        // context.
        if (mailboxContext.getProfile() != null) {
            log.d("onManuallySync manual sync,  account =" + getAccount().name);
            getPrefetcher().onManualPrefetchRequested(mailboxContext);
        } else {
            log.d("onManuallySync: not fount profile " + getAccount().name);
        }

    }
}
