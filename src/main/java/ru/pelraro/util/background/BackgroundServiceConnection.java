/*
 * Binds to a background service, hands it an intent through its binder, and reports completion to
 * the caller's listener at most once. Finishing the intent unbinds the connection, and a dead or
 * disconnected binding also counts as completion so the caller is not left waiting.
 */
package ru.pelraro.util.background;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

public class BackgroundServiceConnection implements ServiceConnection {

    private final Context context;
    private final Intent intent;
    private IntentCompleteListener listener;

    public BackgroundServiceConnection(Context context, Intent intent, IntentCompleteListener listener) {
        this.context = context;
        this.intent = intent;
        this.listener = listener;
    }

    /**
     * Synchronized and cleared after the first call, so the completion, disconnect and
     * binding-died paths together trigger the listener at most once.
     */
    private synchronized void notifyListenerOnce() {
        if (listener != null) {
            listener.onComplete();
            listener = null;
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        if (service instanceof BackgroundServiceBinder) {
            ((BackgroundServiceBinder) service).startWithListener(intent, new IntentCompleteListener() {
                @Override
                public void onComplete() {
                    context.unbindService(BackgroundServiceConnection.this);
                    notifyListenerOnce();
                }
            });
        }
    }

    @Override
    public void onBindingDied(ComponentName name) {
        notifyListenerOnce();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        notifyListenerOnce();
    }
}
