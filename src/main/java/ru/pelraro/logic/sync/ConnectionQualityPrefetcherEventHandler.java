/*
 * Reads a connection quality stored as a string in the handler's extras and reports it to the
 * prefetcher. The mailbox context is ignored. putConnectionQuality is the writing side of the same
 * extra key.
 */
package ru.pelraro.logic.sync;

import android.accounts.Account;
import android.os.Bundle;

import com.facebook.network.connectionclass.ConnectionQuality;

import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.prefetch.Prefetcher;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "ConnectionQualityPrefetcherEventHandler")
public class ConnectionQualityPrefetcherEventHandler extends PrefetcherEventHandler {

    private final static Log log = Log.getLog(ConnectionQualityPrefetcherEventHandler.class);

    private static final String EXTRA_CONNECTION_QUALITY = "EXTRA_CONNECTION_QUALITY";

    public ConnectionQualityPrefetcherEventHandler(Account account, Prefetcher prefetcher, Bundle extras) {
        super(account, prefetcher, extras);
    }

    @Override
    void onPrefetch(@SuppressWarnings("unused") MailboxContext mailboxContext) {
        final ConnectionQuality connectionQuality = getConnectionQuality();
        getPrefetcher().onConnectionQualityChanged(connectionQuality);
    }

    private ConnectionQuality getConnectionQuality() {
        // Parses the stored name with Enum.valueOf, so the extras must hold a value written by
        // putConnectionQuality. A missing key gives a null string, and valueOf then throws.
        return ConnectionQuality.valueOf(getExtras().getString(EXTRA_CONNECTION_QUALITY));
    }

    /**
     * Writes the enum's toString under the key that getConnectionQuality reads back.
     */
    public static void putConnectionQuality(Bundle bundle, ConnectionQuality connectionQuality) {
        bundle.putString(EXTRA_CONNECTION_QUALITY, connectionQuality.toString());
    }

}
