/*
 * Background service that measures how long each connection-class source stays at each quality
 * level and keeps the totals in SQLite. The "init" action attaches one listener each to the
 * composite manager and to its facebook, http and hardware managers. Each quality change posts the
 * seconds spent in the previous quality to a lowest-priority handler thread, which updates the
 * database. The send_stats action first flushes the open intervals and then posts a sampling
 * message, which sends each source's dominant quality and resets the counters.
 */
package ru.pelraro.util.analytics;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.facebook.network.connectionclass.ConnectionQuality;

import java.util.EnumMap;
import java.util.concurrent.TimeUnit;

import ru.pelraro.util.connection_class.CompositeConnectionClassManager;
import ru.pelraro.util.connection_class.ConnectionClassManager;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.Locator;

@LogConfig(logTag = "NetworkAnalyticsService", logLevel = Level.D)
public class NetworkAnalyticsService extends Service {
    private static final Log log = Log.getLog(NetworkAnalyticsService.class);
    /**
     * Each listener's sample name is the manager row that its seconds are added to.
     */
    private final EnumMap<ConnectionListener, NetworkAnalyticsService.ConnectionChangeListener> listeners = new EnumMap<ConnectionListener, NetworkAnalyticsService.ConnectionChangeListener>(ConnectionListener.class) {
        {
            put(ConnectionListener.FACEBOOK, new NetworkAnalyticsService.ConnectionChangeListener("facebook_sample"));
            put(ConnectionListener.COMPOSITE, new NetworkAnalyticsService.ConnectionChangeListener("composite_sample"));
            put(ConnectionListener.HARDWARE, new NetworkAnalyticsService.ConnectionChangeListener("hardware_sample"));
            put(ConnectionListener.HTTP, new NetworkAnalyticsService.ConnectionChangeListener("http_sample"));
        }
    };
    private Handler handler;

    @Override
    public void onCreate() {
        super.onCreate();
        HandlerThread thread = new HandlerThread("network_analytics", Process.THREAD_PRIORITY_LOWEST);
        thread.start();
        // The handler is created here, so it exists before onStartCommand or any listener posts to
        // it.
        handler = new Handler(thread.getLooper(), new NetworkAnalyticsService.HandlerCallback(getApplicationContext()));
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        log.d("onDestroy");
        // Quitting the looper ends the handler thread and drops messages still queued.
        handler.getLooper().quit();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        log.d("on start cmd " + intent);
        // After a sticky restart the intent can be null. Nothing happens then, so listeners are
        // attached only when an "init" intent arrives.
        if (intent != null) {
            if (TextUtils.equals(intent.getAction(), "init")) {
                registerListeners();
            } else if (TextUtils.equals(intent.getAction(), "com.fly.app.mail.send_stats")) {
                sendStats();
            }
        }
        return START_STICKY;
    }

    private void flushQualities() {
        for (ConnectionChangeListener listener : listeners.values()) {
            // Records the time spent in the current quality up to now, before sampling. The
            // interval then restarts from the recorded point, so the same seconds are not counted
            // again at the next change or flush.
            listener.reportElapsed(SystemClock.elapsedRealtime());
        }
    }

    private void registerListeners() {
        // The cast requires the located ConnectionClassManager to be a
        // CompositeConnectionClassManager. Otherwise it throws ClassCastException.
        CompositeConnectionClassManager connectionManager = (CompositeConnectionClassManager) Locator.from(getApplicationContext()).locate(ConnectionClassManager.class);
        connectionManager.addListener(listeners.get(ConnectionListener.COMPOSITE));
        connectionManager.getFacebookManager().addListener(listeners.get(ConnectionListener.FACEBOOK));
        connectionManager.getHttpManager().addListener(listeners.get(ConnectionListener.HTTP));
        connectionManager.getHardwareManager().addListener(listeners.get(ConnectionListener.HARDWARE));
    }

    private void sendStats() {
        flushQualities();
        // Message 1 is queued behind the message-0 updates that the flush just posted, so sampling
        // reads counts that include them.
        handler.obtainMessage(1).sendToTarget();
    }

    private enum ConnectionListener {
        FACEBOOK,
        COMPOSITE,
        HARDWARE,
        HTTP
    }

    private static class HandlerCallback implements Handler.Callback {
        private NetworkAnalyticsSqliteHelper sqliteHelper;

        public HandlerCallback(Context context) {
            sqliteHelper = new NetworkAnalyticsSqliteHelper(context);
        }

        @Override
        public boolean handleMessage(Message msg) {
            // What 0 adds seconds to a counter and 1 sends and resets the samples. Any other value
            // throws.
            switch (msg.what) {
                case 0:
                    saveQualityStat(msg);
                    break;
                case 1:
                    runSampling();
                    break;
                default:
                    throw new IllegalStateException();
            }
            return true;
        }

        private void saveQualityStat(Message msg) {
            QualityStat stat = (QualityStat) msg.obj;
            sqliteHelper.updateCount(stat.quality, stat.manager, stat.seconds);
        }

        private void runSampling() {
            sqliteHelper.sendSamplings();
        }
    }

    /**
     * Tracks one source's current quality and the start of its not-yet-recorded interval.
     */
    private class ConnectionChangeListener implements ConnectionClassManager.ConnectionClassChangeListener {
        /**
         * Time spent while the quality is UNKNOWN is never recorded, and UNKNOWN has no column.
         */
        private ConnectionQuality quality = ConnectionQuality.UNKNOWN;
        private long lastChangeTime;
        private String sampleName;

        ConnectionChangeListener(String sampleName) {
            this.sampleName = sampleName;
        }

        @Override
        public void onQualityChanged(ConnectionQuality newQuality) {
            log.i("new connection quality " + newQuality + " from " + sampleName);
            long now = SystemClock.elapsedRealtime();
            // Records the old quality's time before the switch, so those seconds go to the quality
            // that was actually in effect.
            reportElapsed(now);
            this.quality = newQuality;
            this.lastChangeTime = now;
        }

        private void reportElapsed(long now) {
            if (quality != ConnectionQuality.UNKNOWN) {
                // Truncates to whole seconds. For example, lastChangeTime 10000 ms and now 13700
                // ms give 3 seconds, and lastChangeTime moves to 13000, so the remaining 700 ms
                // carries into the next report.
                long seconds = TimeUnit.MILLISECONDS.toSeconds(now - lastChangeTime);
                // The lowercased quality name is used as the column name (poor, moderate, good,
                // excellent) in updateCount.
                handler.obtainMessage(0, new QualityStat(sampleName, quality.name().toLowerCase(), seconds)).sendToTarget();
                lastChangeTime += TimeUnit.SECONDS.toMillis(seconds);
            }
        }
    }

    /**
     * Value passed through Message.obj from the listeners to the handler thread.
     */
    private static class QualityStat {
        final String manager;
        final String quality;
        final long seconds;

        private QualityStat(String manager, String quality, long seconds) {
            this.manager = manager;
            this.quality = quality;
            this.seconds = seconds;
        }
    }
}
