/*
 * Reports the app size each time the app state listener fires, if the installed version code
 * differs from the last stored one or the build is debug. The size is read and tracked inside the
 * tracker's coroutine scope. The version is stored only after tracking, so if reading the size
 * throws, the version is not saved and the next callback tries again.
 */
package ru.pelraro.appmetricstracker.monitors.buildsize

import android.content.Context
import kotlinx.coroutines.launch
import ru.pelraro.appmetricstracker.api.AppMetricsTracker
import ru.pelraro.appmetricstracker.internal.session.storage.PersistentStorage
import ru.pelraro.appmetricstracker.monitors.AppMonitor

internal class AppSizeMonitor(
    private val context: Context,
    private val appMetricsTracker: AppMetricsTracker,
    private val appSizeInfoProviderFactory: AppSizeInfoProviderFactory,
    private val persistentStorage: PersistentStorage,
    private val appVersionProvider: AppVersionProvider = AppVersionProvider(context),
    private val isDebug: Boolean,
) : AppMonitor {

    /**
     * Lazy, so the provider is built only when the first measurement runs.
     */
    private val appSizeInfoProvider: AppSizeInfoProvider by lazy { appSizeInfoProviderFactory.createProvider() }

    init {
        appMetricsTracker.appStateListener.addCallback(::trackAppSize)
    }

    // Reports the app size once per version code, or every time in debug mode.
    private fun trackAppSize() {
        val lastTrackedVersion = persistentStorage.getLong(versionKey, -1)
        // An unknown version maps to -1, the same as the stored default, so it is never reported
        // outside debug; with stored 4 and current 5, the size is reported and 5 is saved.
        val currentVersion = appVersionProvider.versionCode ?: -1
        if (currentVersion != lastTrackedVersion || isDebug) {
            appMetricsTracker.trackerScope.launch {
                val appSize = appSizeInfoProvider.appSize
                appMetricsTracker.trackMetricNow(AppSizeMetric(appSize))
                persistentStorage.putLong(versionKey, currentVersion)
            }
        }
    }

    public companion object {
        private const val versionKey: String = "app_version_code"
    }
}
