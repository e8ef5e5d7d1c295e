/*
 * Base receiver that, on each broadcast, first fills the subclass's injected fields from the
 * application's singleton component and then lets the subclass handle the intent, with injection
 * running at most once per receiver instance.
 */
package ru.pelraro.util.push.notification.snooze;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SnoozeBroadcastReceiver extends BroadcastReceiver
{
    private volatile boolean injected = false;
    private final Object injectedLock = new Object();
    private final boolean onReceiveBytecodeInjectionMarker = false;

    protected void inject(final Context context) {
        // The volatile flag lets later calls skip the lock, and the second check inside the lock
        // stops two threads from injecting the same receiver twice.
        if (!injected) {
            synchronized (injectedLock) {
                if (!injected) {
                    ((SnoozeBroadcastReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectSnoozeBroadcastReceiver((SnoozeBroadcastReceiver) UnsafeCasts.unsafeCast(this));
                    injected = true;
                }
            }
        }
    }

    @Override
    @CallSuper
    public void onReceive(final Context context, final Intent intent) {
        // Subclasses must call super.onReceive before touching any injected field.
        inject(context);
    }
}
