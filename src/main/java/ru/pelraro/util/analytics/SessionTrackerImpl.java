/*
 * Collects per-session analytics for the mail app. It accumulates traffic, error and crash
 * counters, and reports startup and screen-entry timings measured from a start time. It also
 * drives time-spent tracking for the whole app and for single pages. Counters live in a
 * StorageMode that starts as an in-memory Bundle and is switched once, by persistStorageMode, to
 * SharedPreferences; that switch is also when session counters are bucketed and sent as a user or
 * background session. Counter reads and writes are synchronized on the instance, and the
 * constructor must run first because it registers the time-spent storage that later tracking looks
 * up through the Locator.
 */
package ru.pelraro.util.analytics;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.List;

import ru.pelraro.analytics.LogEvaluator;
import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.android_utils.SdkUtils;
import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.logic.content.Permission;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.timespent.storage.SharedPreferenceTimeSpentTrackerStorage;
import ru.pelraro.timespent.storage.TimeSpentTrackerStorage;
import ru.pelraro.timespent.timer.TimeSpentTimerImpl;
import ru.pelraro.timespent.tracker.ApplicationTimeSpentSessionTracker;
import ru.pelraro.timespent.tracker.PageTimeSpentSessionTracker;
import ru.pelraro.ui.fragments.settings.BaseSettingsActivity;
import ru.pelraro.ui.settings.ProtectionSettingsActivity;
import ru.pelraro.util.CallTimeEvaluator;
import ru.pelraro.util.NetworkStatsHelper;
import ru.pelraro.util.analytics.logger.network.PortalNetworkTracker;
import ru.pelraro.util.analytics.traffic.AppTxRxBucketEvaluator;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.Locator;
import ru.pelraro.utils.analytics.SessionTracker;

@LogConfig(logTag = "SessionTrackerImpl")
public class SessionTrackerImpl extends SessionTracker {
    private Log log = Log.getLog(SessionTrackerImpl.class);

    @NonNull
    private final Context context;
    /**
     * Counters cost only a Bundle until persistStorageMode replaces this with the
     * preferences-backed store; nothing ever switches it back.
     */
    private StorageMode storageMode = new StorageMode.InMemory();
    /**
     * Baseline in milliseconds for every load and call time; set here by the constructor and later
     * by setStartTime.
     */
    private long startTime;

    /**
     * Null until startSession first runs startTimeSpentTracking; resumeSession and pauseSession
     * check for null before using it.
     */
    private ApplicationTimeSpentSessionTracker timeSpentSessionTracker;

    private final MailAppAnalytics analytics;

    /**
     * One-shot flags, flipped inside getAppCreatedLoadTime and getActivityLoadTime rather than by
     * the callers.
     */
    private boolean applicationCreatedSent = false;
    private PortalNetworkTracker portalNetworkTracker;
    private boolean activityEnteredSent = false;

    public SessionTrackerImpl(@NonNull Context context, long time, PortalNetworkTracker networkTracker) {

        this.context = context;
        startTime = time;
        portalNetworkTracker = networkTracker;
        analytics = MailAppDependencies.analytics(context);

        // Must happen in the constructor: startTimeSpentTracking and startPageTracking look up
        // TimeSpentTrackerStorage from the Locator.
        registerStorage(context);
    }

    /**
     * Returns the reason code of the newest recorded process exit. It returns -1 when the platform
     * is below API 30 or no exit is recorded, and -2 when the configuration disables the report,
     * so the event can tell the three cases apart.
     */
    private int getLastExitReason() {
        var lastExitReason = -1;

        if (ConfigurationRepository.from(context).getConfiguration().isLastExitReasonReportEnabled()) {
            if (SdkUtils.isAtLeastR()) {
                final var activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                // A null package, pid 0 and max 0 ask for every recorded exit of this app's own
                // package, newest first, so index 0 below is the last exit.
                final var listApplicationExitInfo = activityManager.getHistoricalProcessExitReasons(null, 0, 0);

                if (listApplicationExitInfo.size() > 0) {
                    var lastApplicationExitInfo = listApplicationExitInfo.get(0);
                    var lastExitReasonInfo = lastApplicationExitInfo.getDescription();
                    lastExitReason = lastApplicationExitInfo.getReason();
                    log.d("SDK level is 30 or higher. List of historical process exit reasons is not empty. Sent analytics report on Grafana. Last exit reason ID is: " + lastExitReason + ". Last exit reason is: " + lastExitReasonInfo);
                } else {
                    log.d("SDK level is 30 or higher. List of historical process exit reasons is empty. Sent default last application exit reason ID in report on Grafana: " + lastExitReason);
                }
            } else {
                log.d("SDK level is 29 or lower. Sent default last application exit reason ID in report on Grafana: " + lastExitReason);
            }
        } else {
            lastExitReason = -2;
            log.d("Disable report last exit reason ID. Sent default int for disabled report of last application exit reason on Grafana: " + lastExitReason);
        }

        return lastExitReason;
    }

    /**
     * Maps elapsed time since startTime to a bucket label and marks the created event as sent as a
     * side effect; that flag is what keeps onApplicationCreated from sending it twice.
     */
    private String getAppCreatedLoadTime() {
        long loadTime = currentTimeMillis() - startTime;
        applicationCreatedSent = true;
        return new LoadAppTimeEvaluator().getLoadTimeBucket(loadTime);
    }

    /**
     * Sets no flag, unlike the load-time helpers, so a call time can be reported on every activity
     * entry.
     */
    private String getCallTime() {
        long callTime = currentTimeMillis() - startTime;
        return new CallTimeEvaluator().formatDuration(callTime);
    }

    /**
     * Same calculation as getAppCreatedLoadTime, but flips activityEnteredSent instead.
     */
    private String getActivityLoadTime() {
        long loadTime = currentTimeMillis() - startTime;
        activityEnteredSent = true;
        return new LoadAppTimeEvaluator().getLoadTimeBucket(loadTime);
    }

    /**
     * True when any counter or either network delta is nonzero; persistStorageMode sends nothing
     * for an all-zero session.
     */
    private boolean hasSessionStats() {
        return getApiTx() != 0
                || getApiTxSend() != 0
                || getApiRx() != 0
                || getNetworkRxBytes() != 0
                || getNetworkTxBytes() != 0
                || getAdSlotTx() != 0
                || getAdSlotRx() != 0
                || getAdLinkRx() != 0
                || getAdLinkTx() != 0
                || getAppCrashed() != 0
                || getErrorsSeenByUser() != 0;
    }

    /**
     * The registered storage is built on the application context rather than on whatever context
     * was passed in.
     */
    private void registerStorage(@NonNull Context context) {
        SharedPreferenceTimeSpentTrackerStorage trackerStorage = new SharedPreferenceTimeSpentTrackerStorage(context.getApplicationContext());
        Locator.from(context).register(TimeSpentTrackerStorage.class, trackerStorage);
    }

    /**
     * Builds the background-session event. Counts go through BucketEvaluator, API and ad byte
     * totals through TxRxBucketEvaluator, and network deltas through AppTxRxBucketEvaluator, while
     * the exit reason is sent as a raw code. The argument order must match
     * sendBackgroundSessionEventAnalytics.
     */
    private void sendBackgroundSessionEvents() {
        BucketEvaluator bucketEvaluator = new BucketEvaluator();
        TxRxBucketEvaluator txRxBucketEvaluator = new TxRxBucketEvaluator();
        AppTxRxBucketEvaluator appTxRxBucketEvaluator = new AppTxRxBucketEvaluator();

        analytics.sendBackgroundSessionEventAnalytics(
                bucketEvaluator.evaluate(getErrorsSeenByUser()),
                bucketEvaluator.evaluate(getAppCrashed()),
                txRxBucketEvaluator.evaluate(getApiRx()),
                txRxBucketEvaluator.evaluate(getApiTx()),
                txRxBucketEvaluator.evaluate(getApiTxSend()),
                txRxBucketEvaluator.evaluate(getAdSlotRx()),
                txRxBucketEvaluator.evaluate(getAdSlotTx()),
                txRxBucketEvaluator.evaluate(getAdLinkRx()),
                txRxBucketEvaluator.evaluate(getAdLinkTx()),
                appTxRxBucketEvaluator.evaluate(getNetworkRxBytes()),
                appTxRxBucketEvaluator.evaluate(getNetworkTxBytes()),
                getLastExitReason());
    }

    /**
     * Sends five permission flags in a fixed order, each checked at call time.
     */
    private void sendPermissions() {
        analytics.sendPermissionsAnalytic(Permission.WRITE_EXTERNAL_STORAGE.isGranted(context),
                Permission.READ_MEDIA_IMAGES.isGranted(context),
                Permission.READ_MEDIA_VIDEO.isGranted(context),
                Permission.CAMERA.isGranted(context),
                Permission.RECORD_AUDIO.isGranted(context));
    }

    private void sendProtectionType() {
        String protectionType = ProtectionSettingsActivity.getProtectionType(context);
        analytics.sendProtectionType(protectionType);
    }

    /**
     * Sends one subscription event per stored mailbox profile, keyed by its login; an empty
     * profile list sends nothing.
     */
    private void sendSubscriptions() {
        List<MailboxProfile> mailboxProfileList = CommonDataManager.getInstance(context).listProfiles();
        for (int i = 0; i < mailboxProfileList.size(); i++) {
            String accauntName = mailboxProfileList.get(i).getLogin();
            boolean subscribe = BaseSettingsActivity.isSubscribed(context, accauntName);
            analytics.sendSubscriptAnalytic(accauntName, subscribe);
        }
    }

    /**
     * Same fields and order as sendBackgroundSessionEvents, sent as a user session;
     * persistStorageMode picks between the two by wasInUi.
     */
    private void sendUserSessionEvents() {
        BucketEvaluator bucketEvaluator = new BucketEvaluator();
        TxRxBucketEvaluator txRxBucketEvaluator = new TxRxBucketEvaluator();
        AppTxRxBucketEvaluator appTxRxBucketEvaluator = new AppTxRxBucketEvaluator();

        analytics.sendUserSessionEventAnalytics(
                bucketEvaluator.evaluate(getErrorsSeenByUser()),
                bucketEvaluator.evaluate(getAppCrashed()),
                txRxBucketEvaluator.evaluate(getApiRx()),
                txRxBucketEvaluator.evaluate(getApiTx()),
                txRxBucketEvaluator.evaluate(getApiTxSend()),
                txRxBucketEvaluator.evaluate(getAdSlotRx()),
                txRxBucketEvaluator.evaluate(getAdSlotTx()),
                txRxBucketEvaluator.evaluate(getAdLinkRx()),
                txRxBucketEvaluator.evaluate(getAdLinkTx()),
                appTxRxBucketEvaluator.evaluate(getNetworkRxBytes()),
                appTxRxBucketEvaluator.evaluate(getNetworkTxBytes()),
                getLastExitReason());
    }

    /**
     * Read-modify-write on whichever store is current; every caller holds the instance lock, so
     * concurrent increments are not lost. The int addition wraps silently on overflow.
     */
    private void incrementInt(String key, int value) {
        int old = storageMode.getInt(key);
        storageMode.putInt(key, old + value);
    }

    /**
     * Long counterpart of incrementInt, used for byte totals.
     */
    private void addLong(String key, long value) {
        long old = storageMode.getLong(key);
        storageMode.putLong(key, old + value);
    }

    /**
     * Each call builds a new NetworkStatsHelper and returns its receive delta; unlike the other
     * getters it does not read the session store.
     */
    public synchronized long getNetworkRxBytes() {
        final var statHelper = new NetworkStatsHelper(context);
        return statHelper.computeRxDelta();
    }

    public synchronized long getNetworkTxBytes() {
        final var statHelper = new NetworkStatsHelper(context);
        return statHelper.computeTxDelta();
    }

    @Override
    public void onAppCrashed() {
        // Persisting first moves the store to preferences, so the crash increment below lands in
        // SharedPreferences rather than in a Bundle that is lost with the process.
        persistStorageMode();
        synchronized (this) {
            incrementInt("app_crashed", 1);
        }
    }

    @Override
    public void onApplicationCreated() {
        // Only the created event is guarded by the one-shot flag; permissions, protection type and
        // subscriptions are sent on every call.
        if (!applicationCreatedSent) {
            String loadTime = getAppCreatedLoadTime();
            analytics.sendOnApplicationCreated(loadTime);
        }
        sendPermissions();
        sendProtectionType();
        sendSubscriptions();
    }

    @Override
    public synchronized void addAdLinkRx(long size) {
        addLong("ad_link_rx", size);
    }

    @Override
    public synchronized void addApiRx(long size) {
        addLong("api_rx", size);
    }

    @Override
    public synchronized void addApiTxSend(long size) {
        addLong("api_tx_send", size);
    }

    @Override
    public synchronized void addAdLinkTx(long size) {
        addLong("ad_link_tx", size);
    }

    @Override
    public synchronized void addApiTx(long size) {
        addLong("api_tx", size);
    }

    /**
     * Turns a count into a coarse label: 1 to 9 as the exact number, then tens, then hundreds,
     * then 1000+; zero and negatives give 0. For example, 37 gives bucket 3 and the label 30-40,
     * and 250 gives 200-300.
     */
    public static class BucketEvaluator implements LogEvaluator<Integer> {

        @Override
        public boolean abort() {
            return false;
        }

        @Override
        public String evaluate(Integer value) {
            if (value > 0) {
                if (value < 10) {
                    return value.toString();
                } else if (value < 100) {
                    final int bucket = value / 10;
                    return bucket * 10 + "-" + (bucket + 1) * 10;
                } else if (value < 1000) {
                    final int bucket = value / 100;
                    return bucket * 100 + "-" + (bucket + 1) * 100;
                } else {
                    return "1000+";
                }
            }
            return "0";
        }
    }

    /**
     * Buckets a byte total into steps of 50 × 1024 = 51200 bytes, labelled in fifties: 120000
     * bytes gives bucket 2 and the label 100-150. Buckets above 97, that is 98 × 51200 = 5017600
     * bytes or more, collapse to > 5 MB, and zero or negative values give 0.
     */
    static class TxRxBucketEvaluator implements LogEvaluator<Long> {

        @Override
        public boolean abort() {
            return false;
        }

        @Override
        public String evaluate(Long value) {
            if (value > 0) {
                final long kilobytesPerBucket = 50 * 1024;
                long bucket = value / kilobytesPerBucket;
                if (bucket > 97) {
                    return "> 5 MB";
                } else {
                    long b = bucket * 50;
                    return b + "-" + (b + 50);
                }
            }
            return "0";
        }
    }

    /**
     * Builds and starts the whole-app time-spent tracker from the current configuration, passing
     * the timer period, skip-session period and launch timeout through as milliseconds.
     */
    @Override
    public void startTimeSpentTracking() {
        Locator locator = Locator.from(context);

        TimeSpentTrackerStorage trackerStorage = locator.locate(TimeSpentTrackerStorage.class);

        Configuration.TimeSpentTrackerConfig timeSpentTrackerConfig = ConfigurationRepository.from(context)
                .getConfiguration()
                .getTimeSpentTrackerConfig();
        // Registered in the Locator before the sender and tracker are built.
        locator.register(Configuration.TimeSpentTrackerConfig.class, timeSpentTrackerConfig);

        TimeSpentAnalyticSender timeSpentAnalyticSender = new TimeSpentAnalyticSender(context);
        TimeSpentTimerImpl timer = new TimeSpentTimerImpl();

        long intervalMS = timeSpentTrackerConfig.getTimerPeriod();
        long lastLaunchTimeoutMS = timeSpentTrackerConfig.getSkipSessionPeriod();
        long maxLaunchTimeoutMS = timeSpentTrackerConfig.getLaunchTimeout();

        timeSpentSessionTracker = new ApplicationTimeSpentSessionTracker(timeSpentAnalyticSender, trackerStorage, timer,
                intervalMS, lastLaunchTimeoutMS, maxLaunchTimeoutMS);
        timeSpentSessionTracker.track();
    }

    /**
     * Each call creates and starts a new page tracker with its own timer; the tracker is not kept,
     * so this class cannot pause it later.
     */
    @Override
    public void startPageTracking(String pageName) {
        TimeSpentTrackerStorage trackerStorage = Locator.from(context).locate(TimeSpentTrackerStorage.class);

        PageTimeSpentSessionTracker sessionTracker = new PageTimeSpentSessionTracker(trackerStorage, new TimeSpentTimerImpl(), pageName);
        sessionTracker.track();
    }

    @Override
    public synchronized void persistStorageMode() {
        StorageMode old = storageMode;
        if (old instanceof StorageMode.InMemory) {
            storageMode = new StorageMode.Preferences(context);
            if (hasSessionStats()) {
                if (wasInUi()) {
                    sendUserSessionEvents();
                    // Passes the same UI-or-background choice on to the portal traffic report.
                    portalNetworkTracker.reportSessionTraffic(true);
                } else {
                    sendBackgroundSessionEvents();
                    portalNetworkTracker.reportSessionTraffic(false);
                }
            }
            storageMode.copyFrom(old);
        }
    }

    @Override
    public void onEnteredActivity(String activityName) {
        // Sent on every entry, with the time measured from startTime.
        String callTime = getCallTime();
        analytics.sendOnEnteredInActivity(callTime, activityName);
    }

    /**
     * The login, portal, read and slide-stack entries share activityEnteredSent, so only the first
     * of them to run sends load and call times.
     */
    @Override
    public void onEnteredLoginActivity() {
        if (!activityEnteredSent) {
            String loadTime = getActivityLoadTime();
            String callTime = getCallTime();
            analytics.sendOnEnteredInLoginActivity(loadTime, callTime);
        }
    }

    @Override
    public void onEnteredMailPortalActivity() {
        if (!activityEnteredSent) {
            String loadTime = getActivityLoadTime();
            String callTime = getCallTime();
            analytics.sendOnEnteredInMailPortalActivity(loadTime, callTime);
        }
    }

    @Override
    public void onEnteredReadActivity() {
        if (!activityEnteredSent) {
            String loadTime = getActivityLoadTime();
            String callTime = getCallTime();
            analytics.sendOnEnteredInReadActivity(loadTime, callTime);
        }
        // Page tracking starts on every read-activity entry, even after the timing event was
        // already sent.
        startPageTracking("MailApp");
    }

    @Override
    public void onEnteredSlideStackActivity() {
        if (!activityEnteredSent) {
            String loadTime = getActivityLoadTime();
            String callTime = getCallTime();
            analytics.sendOnEnteredInSlideStackActivity(loadTime, callTime);
        }
    }

    @Override
    public synchronized void markWasInUi() {
        // Read back by wasInUi when the report is sent, to choose a user or background session
        // event.
        storageMode.putBoolean("was_in_ui", true);
    }

    @Override
    public synchronized void incrementErrorsSeen() {
        incrementInt("errors_seen_by_user", 1);
    }

    @Override
    public synchronized void setCrashTime(long crashTime) {
        storageMode.putLong("crash_time", crashTime);
    }

    @Override
    public void onSessionStart() {
        startSession();
    }

    @Override
    public void onSessionEnd() {
        // Stops time-spent tracking first, then persists the counters, which also triggers the
        // one-time session report.
        pauseSession();
        flushSession();
    }

    @Override
    public void sendReport() {
        // Like syncSession and flushSession, this only runs persistStorageMode, so after the first
        // of these calls the rest send nothing.
        persistStorageMode();
    }

    @Override
    public synchronized void clearSession() {
        // Zeroes every counter that copyFrom persists and clears the UI flag; crash_time,
        // end_time, duration and interval keep their values.
        for (String key : new String[]{"api_rx", "api_tx", "api_tx_send", "ad_slot_rx", "ad_slot_tx", "ad_link_rx", "ad_link_tx"}) {
            storageMode.putLong(key, 0);
        }
        storageMode.putInt("errors_seen_by_user", 0);
        storageMode.putInt("app_crashed", 0);
        storageMode.putBoolean("was_in_ui", false);
    }

    @Override
    public void syncSession() {
        persistStorageMode();
    }

    @Override
    public void flushSession() {
        persistStorageMode();
    }

    @Override
    public void onAppForeground() {
        markWasInUi();
    }

    @Override
    public void onAppBackground() {
        // Going to the background pauses time-spent tracking but does not persist counters.
        pauseSession();
    }

    @Override
    public void startSession() {
        // The first call creates and starts the tracker; later calls restart the existing one.
        if (timeSpentSessionTracker == null) {
            startTimeSpentTracking();
        } else {
            timeSpentSessionTracker.track();
        }
    }

    @Override
    public void pauseSession() {
        // The guard is needed because stopTimeSpentTracking dereferences the tracker without
        // checking it.
        if (timeSpentSessionTracker != null) {
            stopTimeSpentTracking();
        }
    }

    @Override
    public void resumeSession() {
        if (timeSpentSessionTracker != null) {
            timeSpentSessionTracker.track();
        }
    }

    @Override
    public void setUserId(String myMailLogin) {
        // Only logs the login; nothing is stored.
        log.d("Session user " + myMailLogin);
    }

    @Override
    public synchronized void setStartTime(long startTime) {
        // Resets the baseline for every later load and call time.
        this.startTime = startTime;
    }

    @Override
    public synchronized void setEndTime(long endTime) {
        storageMode.putLong("end_time", endTime);
    }

    @Override
    public synchronized void setDuration(long duration) {
        storageMode.putLong("duration", duration);
    }

    @Override
    public synchronized void setInterval(long interval) {
        storageMode.putLong("interval", interval);
    }

    @Override
    public void trackScreen(String name) {
        startPageTracking(name);
    }

    /**
     * Single time source for all elapsed-time calculations in this class.
     */
    private long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public synchronized long getApiTx() {
        return storageMode.getLong("api_tx");
    }

    public synchronized long getApiTxSend() {
        return storageMode.getLong("api_tx_send");
    }

    public synchronized int getAppCrashed() {
        return storageMode.getInt("app_crashed");
    }

    public synchronized int getErrorsSeenByUser() {
        return storageMode.getInt("errors_seen_by_user");
    }

    public synchronized boolean wasInUi() {
        return storageMode.getBoolean("was_in_ui");
    }

    @Override
    public void stopTimeSpentTracking() {
        // Throws NullPointerException if called before startSession created the tracker.
        timeSpentSessionTracker.pause();
    }

    /**
     * Key-value store for session counters; in both implementations a missing key reads as 0 or
     * false, so a fresh session starts from zero.
     */
    private interface StorageMode {
        long getLong(String key);

        boolean getBoolean(String key);

        int getInt(String key);

        void putBoolean(String key, boolean value);

        void putInt(String key, int value);

        void putLong(String key, long value);

        void copyFrom(@NonNull StorageMode mode);

        /**
         * Holds counters in a Bundle that lives only as long as this object.
         */
        class InMemory implements StorageMode {

            private final Bundle bundle = new Bundle();

            @Override
            public long getLong(String key) {
                return bundle.getLong(key, 0);
            }

            @Override
            public void copyFrom(@NonNull StorageMode mode) {
                throw new RuntimeException("Should not sync memory with preferences");
            }

            @Override
            public boolean getBoolean(String key) {
                return bundle.getBoolean(key, false);
            }

            @Override
            public int getInt(String key) {
                return bundle.getInt(key, 0);
            }

            @Override
            public void putBoolean(String key, boolean value) {
                bundle.putBoolean(key, value);
            }

            @Override
            public void putInt(String key, int value) {
                bundle.putInt(key, value);
            }

            @Override
            public void putLong(String key, long value) {
                bundle.putLong(key, value);
            }
        }

        /**
         * Backs counters with the session_tracker_prefs file. Each put commits its own edit with
         * apply, which writes to disk asynchronously while later reads see the new value at once.
         */
        class Preferences implements StorageMode {

            private final SharedPreferences prefs;

            Preferences(@NonNull Context context) {
                this.prefs = context.getSharedPreferences("session_tracker_prefs", Context.MODE_PRIVATE);
            }

            @Override
            public long getLong(String key) {
                return prefs.getLong(key, 0);
            }

            @Override
            public void copyFrom(@NonNull StorageMode mode) {
                prefs.edit()
                        .putBoolean("was_in_ui", mode.getBoolean("was_in_ui"))
                        .putInt("errors_seen_by_user", mode.getInt("errors_seen_by_user"))
                        .putInt("app_crashed", mode.getInt("app_crashed"))
                        .putLong("api_rx", mode.getLong("api_rx"))
                        .putLong("api_tx", mode.getLong("api_tx"))
                        .putLong("api_tx_send", mode.getLong("api_tx_send"))
                        .putLong("ad_slot_rx", mode.getLong("ad_slot_rx"))
                        .putLong("ad_slot_tx", mode.getLong("ad_slot_tx"))
                        .putLong("ad_link_rx", mode.getLong("ad_link_rx"))
                        .putLong("ad_link_tx", mode.getLong("ad_link_tx"))
                        .apply();
            }

            @Override
            public boolean getBoolean(String key) {
                return prefs.getBoolean(key, false);
            }

            @Override
            public int getInt(String key) {
                return prefs.getInt(key, 0);
            }

            @Override
            public void putBoolean(String key, boolean value) {
                prefs.edit().putBoolean(key, value).apply();
            }

            @Override
            public void putInt(String key, int value) {
                prefs.edit().putInt(key, value).apply();
            }

            @Override
            public void putLong(String key, long value) {
                prefs.edit().putLong(key, value).apply();
            }
        }
    }

    public synchronized long getAdLinkRx() {
        return storageMode.getLong("ad_link_rx");
    }

    public synchronized long getAdLinkTx() {
        return storageMode.getLong("ad_link_tx");
    }

    public synchronized long getAdSlotRx() {
        return storageMode.getLong("ad_slot_rx");
    }

    public synchronized long getAdSlotTx() {
        return storageMode.getLong("ad_slot_tx");
    }

    public synchronized long getApiRx() {
        return storageMode.getLong("api_rx");
    }
}
