/*
 * Merges the qualities of up to four child managers into one published result. Each setter stores
 * a child under this object's monitor and attaches a listener, and every listener event ends in
 * recomputeQuality, which snapshots the children, resolves a single quality and passes it to
 * updateQuality. start and stop flip listeningEnabled once per transition and start or stop the
 * hardware, HTTP and Facebook children. Listeners wrapped in ListeningEnablingDecorator drop
 * events while stopped. The hardware child is wrapped in a caching decorator that also listens to
 * this composite's own results.
 */
package ru.pelraro.util.connection_class;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.facebook.network.connectionclass.ConnectionQuality;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.Locator;

/**
 * Manager, based on combination of different network bandwidth estimators.
 */
@LogConfig(logTag = "CompositeConnectionClassManager", logLevel = Level.D)
public class CompositeConnectionClassManager extends MailRuConnectionClassManager {
    private static final Log LOG = Log.getLog(CompositeConnectionClassManager.class);

    /**
     * Set by start and cleared by stop; ListeningEnablingDecorator reads it on every callback.
     */
    private final AtomicBoolean listeningEnabled = new AtomicBoolean();
    @Nullable
    private HardwareCachingManagerDecorator hardwareManager;
    @Nullable
    private ConnectionClassManager httpManager;
    @Nullable
    private ConnectionClassManager facebookManager;
    @Nullable
    private ConnectionClassManager testPreferenceManager;

    /**
     * @param context is used as wrapper for {@link #CompositeConnectionClassManager(Context, NetworkInfoProvider)}
     */
    public CompositeConnectionClassManager(@NonNull Context context) {
        this(context, new DefaultNetworkInfoProvider(context));
    }

    public CompositeConnectionClassManager(
            @NonNull Context context, @NonNull NetworkInfoProvider networkInfoProvider) {
        super(context, networkInfoProvider);
    }

    @Override
    public void stop() {
        // compareAndSet turns a repeated stop into a no-op, so children are stopped only once per
        // start. The test preference manager is never started or stopped here.
        if(listeningEnabled.compareAndSet(true, false)) {
            stopManager(getFacebookManager());
            stopManager(getHttpManager());
            stopManager(getHardwareManager());
        }
    }

    @Override
    public void start() {
        // A second start without a stop in between does nothing, so children are not started
        // twice.
        if(listeningEnabled.compareAndSet(false, true)) {
            startManager(getFacebookManager());
            startManager(getHttpManager());
            startManager(getHardwareManager());
        }
    }

    private void stopManager(@Nullable ConnectionClassManager manager) {
        if (manager != null) {
            manager.stop();
        }
    }

    private void startManager(@Nullable ConnectionClassManager manager) {
        if (manager != null) {
            manager.start();
        }
    }

    @VisibleForTesting
    void recomputeQuality() {
        updateQuality(resolveQuality());
    }

    /**
     * The first available source wins, in this order: test preference, the configuration skip, the
     * measured Facebook and HTTP results, then hardware. For example, Facebook POOR and HTTP GOOD
     * on Wi-Fi resolve to GOOD, because POOR.compareTo(GOOD) is negative.
     */
    private ConnectionQuality resolveQuality() {
        final ConnectionQuality unknown = ConnectionQuality.UNKNOWN;
        ConnectionQuality facebook;
        ConnectionQuality http;
        ConnectionQuality hardware;
        ConnectionQuality testPreference;
        // The children are read under the same monitor the setters use, so a manager cannot be
        // replaced halfway through the snapshot. The combination itself then runs without the
        // lock.
        synchronized (this) {
            hardware = qualityOf(hardwareManager);
            facebook = qualityOf(facebookManager);
            http = qualityOf(httpManager);
            testPreference = qualityOf(testPreferenceManager);
        }
        ConnectionQuality combined;
        if (testPreference != unknown) {
            combined = testPreference;
        } else if (isTestSkipped()) {
            combined = ConnectionQuality.EXCELLENT;
        } else if (facebook != unknown || http != unknown) {
            combined = unknown;
            if (facebook != unknown) {
                combined = facebook;
            }
            if (http != unknown) {
                // Keeps whichever of the two measurements is later in enum order, that is, the
                // better one.
                if (combined == unknown || combined != unknown && combined.compareTo(http) < 0) {
                    combined = http;
                }
            }
            NetworkInfo networkInfo = getNetworkInfo();
            // on mobile networks a measured quality below the hardware estimate is replaced by it
            if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                if(hardware != unknown) {
                    if (combined != unknown && combined.compareTo(hardware) < 0) {
                        combined = hardware;
                    }
                } else if (combined != unknown && combined.compareTo(ConnectionQuality.GOOD) < 0) {
                    combined = hardware;
                }
            }
        } else {
            // With neither measurement available, the hardware value is used as is, even when it
            // is UNKNOWN.
            combined = hardware;
        }
        LOG.d("\t | Facebook class: " + facebook + "\n" +
                "\t | Http class: " + http + "\n" +
                "\t | Hardware: " + hardware + "\n" +
                "\t | Test preference: " + testPreference + "\n" +
                "\t | Result: " + combined);
        return combined;
    }

    /**
     * Looks up the configuration through Locator on each call, so a change to the configuration
     * takes effect at the next recompute.
     */
    boolean isTestSkipped() {
        return !Locator.from(getContext()).locate(ConfigurationRepository.class).getConfiguration()
                .isConnectionClassEnabled();
    }

    private ConnectionQuality qualityOf(ConnectionClassManager manager) {
        return manager == null ? ConnectionQuality.UNKNOWN : manager.getConnectionQuality();
    }

    /**
     * Only the measured children and the hardware decorator are reset. The test preference manager
     * keeps its value.
     */
    private void resetManagers() {
        synchronized (this) {
            if (facebookManager != null) {
                facebookManager.reset();
            }
            if (httpManager != null) {
                httpManager.reset();
            }
            if (hardwareManager != null) {
                hardwareManager.reset();
            }
        }
    }

    public synchronized ConnectionClassManager getFacebookManager() {
        return facebookManager;
    }

    public synchronized ConnectionClassManager getHardwareManager() {
        return hardwareManager;
    }

    public synchronized ConnectionClassManager getHttpManager() {
        return httpManager;
    }

    public void setFacebookManager(@NonNull ConnectionClassManager manager) {
        synchronized (this) {
            this.facebookManager = manager;
            // Wrapping the listener means Facebook events arriving while the composite is stopped
            // trigger no recompute.
            manager.addListener(new ListeningEnablingDecorator(new ConnectionClassListener()));
        }
    }

    public void setHardwareManager(@NonNull ConnectionClassManager manager) {
        // Uses a default cache age of 5 minutes, which is 300000 ms.
        setHardwareManagerWithCache(manager, TimeUnit.MINUTES.toMillis(5));
    }

    public void setHardwareManagerWithCache(@NonNull ConnectionClassManager manager, long maxAgeMillis) {
        synchronized (this) {
            // The decorator's addListener forwards to the wrapped manager, so the listener added
            // next receives the raw hardware events.
            this.hardwareManager = new HardwareCachingManagerDecorator(getContext(), getNetworkInfoProvider(), manager, maxAgeMillis);
            hardwareManager.addListener(new ListeningEnablingDecorator(new HardwareConnectionClassListener()));
            // Registers the decorator as a listener of this composite, so each published result
            // can refresh its cache.
            addListener(hardwareManager);
        }
    }

    public void setHttpManager(@NonNull ConnectionClassManager manager) {
        synchronized (this) {
            this.httpManager = manager;
            manager.addListener(new ListeningEnablingDecorator(new ConnectionClassListener()));
        }
    }

    public void setTestPreferenceManager(@NonNull ConnectionClassManager manager) {
        synchronized (this) {
            this.testPreferenceManager = manager;
            // This listener is not wrapped, so a test preference change recomputes the result even
            // while the composite is stopped.
            manager.addListener(new ConnectionClassListener());
        }
    }

    private class HardwareConnectionClassListener implements ConnectionClassChangeListener {
        @Override
        public void onQualityChanged(ConnectionQuality quality) {
            // When hardware reports better than the current result, or there is no current result,
            // measured managers are reset so stale low values are dropped. UNKNOWN sorts last in
            // the enum but is not better, so it resets nothing.
            if (getConnectionQuality() == ConnectionQuality.UNKNOWN
                    || quality != ConnectionQuality.UNKNOWN && getConnectionQuality().compareTo(quality) < 0) {
                resetManagers();
            }
            // Recomputes on every hardware event, whether or not the measured children were reset
            // first.
            recomputeQuality();
        }
    }

    private class ConnectionClassListener implements ConnectionClassChangeListener {
        @Override
        public void onQualityChanged(ConnectionQuality quality) {
            recomputeQuality();
        }
    }

    /**
     * Forwards an event to the delegate only while listeningEnabled is true; otherwise the event
     * is dropped.
     */
    private class ListeningEnablingDecorator implements ConnectionClassChangeListener {
        private final ConnectionClassChangeListener delegate;

        ListeningEnablingDecorator(ConnectionClassChangeListener delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onQualityChanged(ConnectionQuality quality) {
            if (listeningEnabled.get()) {
                delegate.onQualityChanged(quality);
            }
        }
    }

    /**
     * Serves hardware quality with a time-limited cache. onQualityChanged stores the last
     * non-UNKNOWN value it receives, which is the composite's published result, together with a
     * timestamp. On mobile, getConnectionQuality returns that cached value while it is fresh. On
     * other connected networks it always returns MODERATE, and with no network it asks the wrapped
     * manager.
     */
    static class HardwareCachingManagerDecorator extends MailRuConnectionClassManager
            implements ConnectionClassChangeListener {
        @NonNull
        private final ConnectionClassManager delegate;
        private long maxAgeMillis;
        private long lastUpdateTime;
        private ConnectionQuality cachedQuality = ConnectionQuality.UNKNOWN;

        protected HardwareCachingManagerDecorator(@NonNull Context context, @NonNull NetworkInfoProvider infoProvider
                , @NonNull ConnectionClassManager manager, long maxAgeMillis) {
            super(context, infoProvider);
            this.delegate = manager;
            this.maxAgeMillis = maxAgeMillis;
        }

        @NonNull
        @Override
        public ConnectionQuality getConnectionQuality() {
            NetworkInfo networkInfo = getNetworkInfo();
            if (networkInfo != null) {
                if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    // For example, with maxAgeMillis 300000 and a last update at t=1000, the
                    // cached value is returned until t=301000 and the wrapped manager is asked
                    // after that. A lastUpdateTime of 0 makes the cache count as expired.
                    if (System.currentTimeMillis() - lastUpdateTime > maxAgeMillis) {
                        return delegate.getConnectionQuality();
                    } else {
                        return cachedQuality;
                    }
                } else {
                    return ConnectionQuality.MODERATE;
                }
            } else {
                return delegate.getConnectionQuality();
            }
        }

        @Override
        public void onQualityChanged(ConnectionQuality quality) {
            // An UNKNOWN value neither replaces the cached value nor refreshes its timestamp.
            if (quality != ConnectionQuality.UNKNOWN) {
                lastUpdateTime = System.currentTimeMillis();
                this.cachedQuality = quality;
            }
        }

        @Override
        public void reset() {
            delegate.reset();
            // Zeroing the timestamp expires the cache, so the next mobile read goes to the wrapped
            // manager. cachedQuality itself stays as it was.
            lastUpdateTime = 0;
        }

        @Override
        public void stop() {
            delegate.stop();
        }

        @Override
        public void start() {
            delegate.start();
        }

        @Override
        public void removeListener(ConnectionClassChangeListener quality) {
            // Listener calls are forwarded, so listeners hear the wrapped manager's events, not
            // this decorator's own updateQuality.
            delegate.removeListener(quality);
        }

        @Override
        public void addListener(ConnectionClassChangeListener quality) {
            delegate.addListener(quality);
        }
    }
}
