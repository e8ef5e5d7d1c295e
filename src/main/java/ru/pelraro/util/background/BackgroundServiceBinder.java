package ru.pelraro.util.background;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Binder that lets a bound client start an intent and be told when the service finished it.
 */
public class BackgroundServiceBinder extends Binder {

    private final Service service;
    /**
     * Keyed by the Intent object; a second start with an equal intent replaces the earlier
     * listener, which is then never called.
     */
    private final Map<Intent, IntentCompleteListener> listeners = new ConcurrentHashMap<>();

    public BackgroundServiceBinder(Service service) {
        this.service = service;
    }

    public void startWithListener(Intent intent, IntentCompleteListener listener) {
        listeners.put(intent, listener);
        // A startId of 0 is passed because this start did not come from the system; system
        // start ids are positive, so stopping with 0 does not end the service while they are queued.
        service.onStartCommand(intent, 0, 0);
    }

    void notifyIntentComplete(Intent intent) {
        IntentCompleteListener listener = listeners.remove(intent);
        if (listener != null) {
            listener.onComplete();
        }
    }
}
