/*
 * Runs prefetch work when the system starts a sync for an account. onPerformSync only posts a task
 * to a Handler. That task reads the event type from the sync extras, defaulting to MANUAL_SYNC,
 * and passes it to handleEvent. handleEvent checks the account's user data, finds the matching
 * MailboxProfile by login, builds a mailbox context on the default folder and lets the event
 * choose a handler that drives the account's prefetcher.
 */
package ru.pelraro.logic.sync;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;

import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.impl.BaseMailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.prefetch.PrefetcherManager;
import ru.pelraro.logic.prefetch.PrefetcherStateListener;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.Locator;

@LogConfig(logLevel = Level.D, logTag = "PrefetcherSyncAdapter")
class PrefetcherSyncAdapter extends AbstractThreadedSyncAdapter {
    private final static Log log = Log.getLog(PrefetcherSyncAdapter.class);

    /**
     * Resolved lazily by getPrefetcherManager on first use and then cached.
     */
    private PrefetcherManager prefetcherManager;

    private final Handler handler;
    private final DataManager dataManager;

    public PrefetcherSyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize);
        log.d("PrefetcherSyncAdapter");

        dataManager = CommonDataManager.getInstance(context);
        // The no-argument Handler binds to the looper of the thread that constructs it, so posted
        // prefetch work runs there and not on the sync thread.
        handler = new Handler();
    }

    /**
     * Scans every profile in order and returns the first whose login equals the given one exactly,
     * or null when none match.
     */
    public static MailboxProfile findProfileByLogin(String login, DataManager dataManager) {
        for(MailboxProfile profile : dataManager.listProfiles()) {
            if(profile.getLogin().equals(login)) {
                return profile;
            }
        }
        return null;
    }

    private PrefetcherManager getPrefetcherManager() {
        if(prefetcherManager == null) {
            prefetcherManager = Locator.from(getContext().getApplicationContext()).locate(PrefetcherManager.class);
        }
        return  prefetcherManager;
    }

    private void handleEvent(final Account account, Bundle extras, @NonNull PrefetcherStateListener.PrefetcherEvent event) {
        log.d("event=" + event + " account =" + account.name);
        // Accounts whose user data fails validation are skipped without any prefetch.
        if(!BaseMailboxContext.isUserDataValid(getContext(), account.name)) {
            return;
        }
        MailboxProfile profile = findProfileByLogin(account.name, dataManager);
        if(profile != null) {
            BaseMailboxContext context = new BaseMailboxContext(profile);
            context.setFolderId2(dataManager.getFoldersManager().getDefaultFolderId());

            // The event decides which handler type wraps this account's prefetcher and extras.
            event.getEventHandler(getPrefetcherManager().getPrefetcher(account), account, extras).onPrefetch(context);
        }
    }

    @Override
    public void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider, SyncResult syncResult) {
        // Returns at once, so the framework treats the sync as finished before the posted prefetch
        // has run.
        handler.post(new Runnable() {
            @Override
            public void run() {
                final PrefetcherStateListener.PrefetcherEvent event = PrefetcherStateListener.PrefetcherEvent
                        .fromInt(extras.getInt("EXTRA_EVENT_TYPE_KEY",
                                PrefetcherStateListener.PrefetcherEvent.MANUAL_SYNC.getValue()));
                // An event value that fromInt cannot map yields null, and the sync is then
                // ignored.
                if(event != null) {
                    handleEvent(account, extras, event);
                }
            }
        });
    }
}
