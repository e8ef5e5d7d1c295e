/*
 * Runs each queued intent on the IntentService worker thread under an optional partial wake lock
 * and passes non-null intents to the subclass's handleWork. Starts can be held back until the
 * shared data layer reports it is initialized. Each handled intent is reported to the binder, so a
 * caller that bound and started it with a listener learns when it finished.
 */
package ru.pelraro.util.background;

import android.app.IntentService;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

public abstract class BackgroundService extends IntentService {

    private final BackgroundServiceBinder binder;

    private final SafeInitWorkDelegate safeInitDelegate;
    private final WakeLockDelegate wakeLockDelegate;

    public BackgroundService(String name, boolean useWakeLocks, boolean useSafeDataInit) {
        super(name);
        this.binder = new BackgroundServiceBinder(this);
        this.safeInitDelegate = new SafeInitWorkDelegate(useSafeDataInit);
        this.wakeLockDelegate = new WakeLockDelegate(useWakeLocks, name);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // Created per intent; it is a stub that does nothing when wake locks are off.
        final WakeLockDelegate.WakeLock wakeLock = wakeLockDelegate.createWakeLock(this);
        try {
            wakeLock.acquire();
            if (intent != null) {
                handleWork(intent);
            }
        } finally {
            // In finally so the lock is released and the listener fired even when handleWork
            // throws or the intent is null.
            wakeLock.release();
            binder.notifyIntentComplete(intent);
        }
    }

    protected abstract void handleWork(Intent intent);

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        return safeInitDelegate.runWhenInitialized(this, new SafeInitWorkDelegate.WorkHandler<Integer>() {

            @Override
            public void onDataReady() {
                BackgroundService.super.onStartCommand(intent, flags, startId);
            }

            @Override
            public Integer runNow() {
                return BackgroundService.super.onStartCommand(intent, flags, startId);
            }

            @Override
            public Integer runDeferred() {
                // While data is not ready the system gets START_NOT_STICKY now, and onDataReady
                // later queues the intent through the same super call.
                return START_NOT_STICKY;
            }
        });
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
