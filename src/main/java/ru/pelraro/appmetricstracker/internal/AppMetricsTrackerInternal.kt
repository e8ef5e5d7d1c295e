/*
 * Builds and runs the metrics tracker. On construction it registers serializers for the built-in
 * metric types with a session store, then creates the monitors and hands each this tracker, plus
 * the store or config for some, to report back through. Metrics leave by one of two paths:
 * trackMetric turns a metric into an event and gives it to the event tracker at once, while
 * trackMetricNow saves it in the session store. init() reads back whatever the store restores and,
 * if anything is there, adds the exit reason and passes the whole set to the session sender.
 * Storage and sending run as coroutines on the tracker's IO scope.
 */
package ru.pelraro.appmetricstracker.internal

import android.app.Application
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlin.reflect.KClass
import ru.pelraro.appmetricstracker.api.AppMetric
import ru.pelraro.appmetricstracker.api.AppMetricSerializer
import ru.pelraro.appmetricstracker.api.AppMetricsTracker
import ru.pelraro.appmetricstracker.api.MonitorNotFoundException
import ru.pelraro.appmetricstracker.api.SessionMetricsSender
import ru.pelraro.appmetricstracker.api.config.TrackerConfig
import ru.pelraro.appmetricstracker.api.sender.EventTracker
import ru.pelraro.appmetricstracker.internal.appstate.AppStateListenerAdapter
import ru.pelraro.appmetricstracker.internal.appstate.AppStateManager
import ru.pelraro.appmetricstracker.internal.appstate.ScreenStateListenerAdapter
import ru.pelraro.appmetricstracker.internal.async.AppTrackerScope
import ru.pelraro.appmetricstracker.internal.session.SessionInfo
import ru.pelraro.appmetricstracker.internal.session.SessionStore
import ru.pelraro.appmetricstracker.internal.session.storage.DatabaseSessionStorage
import ru.pelraro.appmetricstracker.internal.session.storage.PrefsPersistentStorage
import ru.pelraro.appmetricstracker.internal.utils.isAtLeastN
import ru.pelraro.appmetricstracker.monitors.AppMonitor
import ru.pelraro.appmetricstracker.monitors.anrmonitor.ANRMonitor
import ru.pelraro.appmetricstracker.monitors.anrmonitor.AnrMetric
import ru.pelraro.appmetricstracker.monitors.buildsize.AppSizeInfoProviderFactory
import ru.pelraro.appmetricstracker.monitors.buildsize.AppSizeMetric
import ru.pelraro.appmetricstracker.monitors.buildsize.AppSizeMonitor
import ru.pelraro.appmetricstracker.monitors.datasize.AppDataSizeMetric
import ru.pelraro.appmetricstracker.monitors.datasize.AppDataSizeMonitor
import ru.pelraro.appmetricstracker.monitors.datasize.providers.StorageInfoProviderFactory
import ru.pelraro.appmetricstracker.monitors.exitreason.ExitReasonMetric
import ru.pelraro.appmetricstracker.monitors.exitreason.ExitReasonMonitor
import ru.pelraro.appmetricstracker.monitors.exitreason.ExitReasonProvider
import ru.pelraro.appmetricstracker.monitors.session.CrashMonitor
import ru.pelraro.appmetricstracker.monitors.session.SessionCrashMetric
import ru.pelraro.appmetricstracker.monitors.speed.SpeedMetric
import ru.pelraro.appmetricstracker.monitors.startup.StartupMetric
import ru.pelraro.appmetricstracker.monitors.startup.StartupMonitor
import ru.pelraro.appmetricstracker.monitors.traffic.summary.SummaryTrafficMetric
import ru.pelraro.appmetricstracker.monitors.traffic.summary.SummaryTrafficMonitor
import ru.pelraro.appmetricstracker.monitors.traffic.tagged.TaggedTrafficMetric
import ru.pelraro.appmetricstracker.monitors.traffic.tagged.TaggedTrafficMonitor

class AppMetricsTrackerInternal(
    app: Application,
    private val config: TrackerConfig = TrackerConfig.Builder().build(),
    sessionStorage: DatabaseSessionStorage? = null,
    dispatchers: DispatchersProvider = DispatchersProvider.instance,

    private val sessionMetricsSender: SessionMetricsSender,
    private val eventTracker: EventTracker,
) : AppMetricsTracker {
    /**
     * All background work of this class is launched on this scope, on the IO dispatcher. Monitors
     * reach the same scope through trackerScope.
     */
    private val scope = AppTrackerScope(dispatchers.ioDispatcher)
    private val appStateManager = AppStateManager(app)

    /**
     * Runs on the dispatcher limited to one task at a time, so store operations never overlap. It
     * uses the given storage, or a database storage for app when none is given. onMetricsUpdated
     * is its change callback, and the property is internal so the update closure in this package
     * can reach it.
     */
    internal val sessionStore = SessionStore(
        dispatchers.limitedIoDispatcher,
        sessionStorage?: DatabaseSessionStorage(app),
        config.logging.isDebug
    ) { onMetricsUpdated() }

    private val prefsStorage = PrefsPersistentStorage(app)
    private val monitors: MutableList<AppMonitor> = mutableListOf()
    private val listeners: MutableList<MetricsListener> = mutableListOf()

    /**
     * Logs any failure thrown inside the coroutines launched with it, passing the exception and
     * its message to the configured logging.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        config.logging.logError(exception, exception.message)
    }

    init {
        // Serializers are registered before any monitor is constructed, so the store knows every
        // built-in type by the time a monitor receives this tracker.
        registerMetric(StartupMetric::class, StartupMetric.Serializer)
        registerMetric(AppSizeMetric::class, AppSizeMetric.Serializer)
        registerMetric(AppDataSizeMetric::class, AppDataSizeMetric.Serializer)
        // Anr, speed and tagged traffic metrics pass isSingleton = false. The others take the
        // interface default, and every flag goes to the store unchanged.
        registerMetric(AnrMetric::class, AnrMetric.Serializer, isSingleton = false)
        registerMetric(SummaryTrafficMetric::class, SummaryTrafficMetric.Serializer)
        registerMetric(ExitReasonMetric::class, ExitReasonMetric.Serializer)
        registerMetric(SessionCrashMetric::class, SessionCrashMetric.Serializer)

        registerMetric(SpeedMetric::class, SpeedMetric.Serializer, isSingleton = false)
        registerMetric(TaggedTrafficMetric::class, TaggedTrafficMetric.Serializer, isSingleton = false)

        addMonitor(CrashMonitor(this))
        addMonitor(ExitReasonMonitor(ExitReasonProvider(app)))
        addMonitor(StartupMonitor(this, config.startup))
        addMonitor(AppSizeMonitor(app, this, AppSizeInfoProviderFactory(app), prefsStorage, isDebug = config.isDebug))
        addMonitor(AppDataSizeMonitor(this, StorageInfoProviderFactory(app)))
        addMonitor(ANRMonitor(this, config.anr))
        addMonitor(TaggedTrafficMonitor(this, sessionStore, config.taggedTraffic))
        // Added only when isAtLeastN holds, so on other devices
        // getMonitor(SummaryTrafficMonitor::class) throws MonitorNotFoundException.
        if (isAtLeastN) addMonitor(SummaryTrafficMonitor(app, config.logging, this))
    }

    final override val appStateListener: AppStateListenerAdapter
        get() {
            return AppStateListenerAdapter().apply {
                appStateManager.addAppStateListener(appStateListener)
            }
        }

    final override val screenStateListener: ScreenStateListenerAdapter
        get() {
            return ScreenStateListenerAdapter(appStateManager).apply {
                appStateManager.addScreenStateListener(screenStateListener)
            }
        }

    override fun init() {
        // Restores the stored metrics off the calling thread. When there are any, the exit reason
        // metric is appended if the monitor yields one, and the list goes to the sender as one
        // SessionInfo. An empty restore sends nothing.
        scope.launch(exceptionHandler) {
            val sessionMetrics: MutableList<AppMetric> = sessionStore.restoreMetrics().toMutableList()
            if (sessionMetrics.isNotEmpty()) {
                // This lookup always succeeds, because the init block always adds an
                // ExitReasonMonitor.
                getMonitor(ExitReasonMonitor::class).getExitReasonMetric()?.let { sessionMetrics.add(it) }
                sendMetrics(SessionInfo(sessionMetrics))
            }
        }
        // Runs right away on the caller's thread and does not wait for the restore above to
        // finish.
        appStateManager.dispatchAppLaunch()
    }

    /**
     * Invoked by the session store. Each listener is called in list order inside one new coroutine
     * on the IO scope.
     */
    private fun onMetricsUpdated() {
        scope.launch {
            listeners.forEach {
                it.onMetricsChanged()
            }
        }
    }

    private fun sendMetrics(sessionInfo: SessionInfo) {
        // Sending runs as its own coroutine on the scope, so a sender failure is logged by
        // exceptionHandler apart from the restore that requested it.
        scope.launch(exceptionHandler) {
            sessionMetricsSender.sendSessionMetrics(sessionInfo)
        }
    }

    override fun <T : AppMetric> registerMetric(
        type: KClass<T>,
        serializer: AppMetricSerializer<T>,
        isSingleton: Boolean
    ) {
        sessionStore.registerSerializer(type, serializer, isSingleton)
    }

    override fun <T : AppMonitor> addMonitor(monitor: T) {
        monitors.add(monitor)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : AppMonitor> getMonitor(type: KClass<T>): T {
        val monitor = monitors.firstOrNull { it::class.java == type.java }
            ?: throw MonitorNotFoundException(type.simpleName!!)

        return monitor as T
    }

    override val trackerScope: AppTrackerScope
        get() = scope

    /**
     * Goes straight to the event tracker on the calling thread and bypasses the session store.
     */
    override fun trackMetric(metric: AppMetric) {
        val event = metric.toEvent()
        eventTracker.trackEvent(event.name, event.params)
    }

    /**
     * Saves the metric into the session store in a coroutine instead of sending it. Nothing here
     * reaches the event tracker.
     */
    override fun trackMetricNow(metric: AppMetric) {
        scope.launch (exceptionHandler) {
            sessionStore.saveMetric(metric)
        }
    }
}
