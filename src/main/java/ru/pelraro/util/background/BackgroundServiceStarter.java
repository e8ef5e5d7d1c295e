/*
 * Starts a service intent in one of three ways and tells an optional listener when that way is
 * done. With direct start the intent goes to startService. Otherwise the service is bound and
 * started through BackgroundServiceConnection, so the listener fires after the service handles the
 * intent. If binding is refused because the caller holds a broadcast receiver's context, the
 * intent is serialized into a work request for StartServiceWorker instead.
 */
package ru.pelraro.util.background;

import android.content.Context;
import android.content.Intent;
import android.content.ReceiverCallNotAllowedException;

import androidx.annotation.Nullable;

import ru.pelraro.march.internal.work.WorkRequest;
import ru.pelraro.march.internal.work.WorkScheduler;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.Locator;
import ru.pelraro.utils.serialization.SerializableIntent;

@LogConfig(logLevel = Level.D, logTag = "BackgroundServiceStarter")
public class BackgroundServiceStarter {

    private static final Log LOG = Log.getLog(BackgroundServiceStarter.class);

    private final boolean useDirectStart;

    public BackgroundServiceStarter(boolean useDirectStart) {
        this.useDirectStart = useDirectStart;
    }

    private void bindServiceWithListener(Context context, Intent intent, IntentCompleteListener listener)
            throws ReceiverCallNotAllowedException {
        context.bindService(intent, new BackgroundServiceConnection(context, intent, listener), Context.BIND_AUTO_CREATE);
    }

    private void enqueueStartWorker(Context context, Intent intent, final IntentCompleteListener listener) {
        StartServiceWorker.Params workerParams = new StartServiceWorker.Params();
        workerParams.setIntent(new SerializableIntent(intent));
        WorkRequest workRequest = new WorkRequest.Builder<>(StartServiceWorker.class, "StartServiceWorkerUniqueId")
                .setInputData(workerParams.toData()).build();
        Locator.locate(context, WorkScheduler.class).enqueue(workRequest);
        // The listener fires as soon as the work is enqueued, not when the service later runs.
        notifyListener(listener);
    }

    private void startServiceDirectly(Context context, Intent intent, IntentCompleteListener listener) {
        context.startService(intent);
        // Likewise fired right after the start request, before the service handles the intent.
        notifyListener(listener);
    }

    public void launch(Context context, Intent intent, IntentCompleteListener listener) {
        if (useDirectStart) {
            startServiceDirectly(context, intent, listener);
        } else {
            try {
                bindServiceWithListener(context, intent, listener);
            } catch (ReceiverCallNotAllowedException e) {
                LOG.w("Unable to bind service from broadcast receiver", e);
                enqueueStartWorker(context, intent, listener);
            }
        }
    }

    private void notifyListener(@Nullable IntentCompleteListener listener) {
        if (listener != null) {
            listener.onComplete();
        }
    }

    public void start(Context context, Intent intent) {
        // A null listener is allowed on every path, because notifyListener and
        // BackgroundServiceConnection both skip it.
        launch(context,intent,null);
    }
}
