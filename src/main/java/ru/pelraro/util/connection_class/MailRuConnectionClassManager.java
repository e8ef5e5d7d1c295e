/*
 * Holds the current ConnectionQuality and tells registered listeners when it changes; subclasses
 * decide through start, stop and updateQuality how quality is measured. Quality lives in an atomic
 * reference that starts as UNKNOWN, and listeners sit in a copy-on-write set so notification can
 * iterate while others register or leave. Every callback reaches listeners on the main thread. A
 * nested receiver turns connectivity broadcasts into calls on a listener, passing the provider's
 * current network info.
 */
package ru.pelraro.util.connection_class;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.network.connectionclass.ConnectionQuality;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicReference;

public abstract class MailRuConnectionClassManager implements ConnectionClassManager {

    private final Context context;
    private final Set<ConnectionClassChangeListener> listeners;
    private final Handler handler;
    private final NetworkInfoProvider networkInfoProvider;
    private AtomicReference<ConnectionQuality> quality;

    protected MailRuConnectionClassManager(@NonNull Context context, @NonNull NetworkInfoProvider networkInfoProvider) {
        this.context = context;
        this.networkInfoProvider = networkInfoProvider;
        this.handler = new Handler(Looper.getMainLooper());
        this.quality = new AtomicReference<>(ConnectionQuality.UNKNOWN);
        this.listeners = new CopyOnWriteArraySet<>();
    }

    private void notifyListeners(ConnectionQuality newQuality) {
        for(ConnectionClassChangeListener listener : listeners) {
            notifyListener(listener, newQuality);
        }
    }

    @Override
    public void addListener(ConnectionClassChangeListener listener) {
        // Only a newly added listener is told the current quality at once; adding the same
        // listener again does nothing.
        if(listeners.add(listener)) {
            notifyListener(listener, getConnectionQuality());
        }
    }

    protected void notifyListener(final ConnectionClassChangeListener listener, final ConnectionQuality newQuality) {

        Runnable command = new Runnable() {
            @Override
            public void run() {
                listener.onQualityChanged(newQuality);
            }
        };

        final Thread currentThread = Thread.currentThread();
        // On the main thread the callback runs inline; from any other thread it is posted to the
        // main looper, so it arrives after the caller returns.
        if(currentThread == Looper.getMainLooper().getThread()) {
            command.run();
        } else {
            handler.post(command);
        }
    }

    protected void updateQuality(ConnectionQuality newQuality) {
        final ConnectionQuality oldQuality = getConnectionQuality();
        this.quality.set(newQuality);
        // Listeners hear only of real changes; setting the same value again is silent.
        if(oldQuality != newQuality) {
            notifyListeners(newQuality);
        }
    }

    @NonNull
    @Override
    public ConnectionQuality getConnectionQuality() {
        return quality.get();
    }

    @Override
    public void removeListener(ConnectionClassChangeListener listener) {
        listeners.remove(listener);
    }

    protected Context getContext() {
        return context;
    }

    @Nullable
    protected NetworkInfo getNetworkInfo() {
        return networkInfoProvider.get();
    }

    NetworkInfoProvider getNetworkInfoProvider() {
        return networkInfoProvider;
    }

    public interface NetworkStateChangeListener {
        void onNetworkStateChanged(NetworkInfo info);
    }

    public class NetworkStateChangeReceiver extends BroadcastReceiver {

        private final NetworkStateChangeListener listener;

        public NetworkStateChangeReceiver(NetworkStateChangeListener listener) {
            this.listener = listener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The intent's contents are ignored; the provider is asked for the current network
            // instead and may return null.
            final NetworkInfo networkInfo = getNetworkInfo();
            listener.onNetworkStateChanged(networkInfo);
        }
    }

    @Override
    public void reset() {
        // Clears to UNKNOWN without notifying listeners, so a later update to any other value
        // counts as a change.
        this.quality.set(ConnectionQuality.UNKNOWN);
    }
}
