/*
 * Hosts the prefetch sync adapter for the system sync framework and hands out its binder on bind.
 */
package ru.pelraro.logic.sync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "PrefetcherSyncService")
public class PrefetcherSyncService extends Service {
    private final static Log log = Log.getLog(PrefetcherSyncService.class);
    private static final Object lock = new Object();
    /**
     * One adapter is shared by every instance of the service and created once under the lock in
     * onCreate, which the framework calls before onBind.
     */
    private static PrefetcherSyncAdapter syncAdapter = null;

    @Override
    public void onCreate() {
        synchronized (lock) {
            if(syncAdapter == null) {
                syncAdapter = new PrefetcherSyncAdapter(getApplicationContext(), true);
            }
        }

    }

    @Override
    public IBinder onBind(Intent intent) {
        return syncAdapter.getSyncAdapterBinder();
    }
}
