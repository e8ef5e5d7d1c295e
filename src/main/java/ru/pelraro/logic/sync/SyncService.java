/*
 * Android bound service whose binder comes from one SyncAdapter shared by every instance in the
 * process, created on the first onCreate under a static lock and reused afterwards.
 */
package ru.pelraro.logic.sync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = " SyncService", logLevel = Level.D)
public class SyncService extends Service {

    private static final Log log = Log.getLog(SyncService.class);

    private static final Object lock = new Object();

    private static SyncAdapter syncAdapter = null;

    @Override
    public void onCreate() {
        synchronized (lock) {
            if (syncAdapter == null) {
                syncAdapter = new SyncAdapter(getApplicationContext(), true);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Relies on onCreate having run, which Android does before onBind.
        return syncAdapter.getSyncAdapterBinder();
    }
}
