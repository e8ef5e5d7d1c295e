/*
 * When a mailbox context is present, reads a mail id from the extras and asks the prefetcher for
 * the bodies near that mail. putMailId writes the same key. Null contexts are ignored.
 */
package ru.pelraro.logic.sync;

import android.accounts.Account;
import android.os.Bundle;

import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.prefetch.Prefetcher;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "EmailBodyLoadedPushPrefetcherEventHandler")
public class EmailBodyLoadedPushPrefetcherEventHandler extends PrefetcherEventHandler {

    private final static Log log = Log.getLog(EmailBodyLoadedPushPrefetcherEventHandler.class);

    private static final String EXTRA_KEY_MAIL_ID = "EXTRA_KEY_MAIL_ID";

    public EmailBodyLoadedPushPrefetcherEventHandler(Account account, Prefetcher prefetcher, Bundle extras) {
        super(account, prefetcher, extras);
    }

    @Override
    void onPrefetch(MailboxContext mailboxContext) {
        if (mailboxContext != null) {
            // Bundle.getString returns null when putMailId was never called, and that null goes to
            // the prefetcher unchanged.
            String mailId = getExtras().getString(EXTRA_KEY_MAIL_ID);
            getPrefetcher().onNearbyBodiesRequested(mailboxContext, mailId);
        }
    }

    public static void putMailId(Bundle bundle, String mailId) {
        bundle.putString(EXTRA_KEY_MAIL_ID, mailId);
    }
}
