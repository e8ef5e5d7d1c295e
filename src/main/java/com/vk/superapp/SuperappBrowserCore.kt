/*
 * Process-wide singleton that keeps the SuperappConfig passed to init and serves its values,
 * executors, schedulers and the apps cache to the browser code. init must run first: most getters
 * read the lateinit settings and throw before it, and only the Play Services check and clearCache
 * guard against that. Lazy values are computed on first read and then fixed, so a second init with
 * other settings does not replace them.
 */
package com.vk.superapp

import android.app.Application
import android.content.Context

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.vk.core.preference.Preference
import com.vk.core.preference.crypto.EncryptedPreference
import com.vk.core.preference.crypto.EncryptedPreferencesHelper
import com.vk.core.util.PackageInfoProvider
import com.vk.lifecycle.AppLifecycleDispatcher
import com.vk.superapp.browser.internal.cache.AppsCacheInMemoryManager
import com.vk.superapp.browser.internal.cache.contract.AppsCacheManager
import com.vk.superapp.browser.internal.utils.WebClients
import com.vk.superapp.core.SuperappConfig
import com.vk.superapp.core.utils.WebLogger

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.File
import java.util.concurrent.ExecutorService

object SuperappBrowserCore {
    /**
     * The result is cached on first read, so a read before init keeps reporting false even after
     * init.
     */
    private val googlePlayServicesAvailable by lazy {
        // Before init() there is no context to ask, so report unavailable
        if (!::settings.isInitialized) return@lazy false
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(settings.appContext) == ConnectionResult.SUCCESS
    }
    val isPublic get() = settings.isPublic
    private val cacheManager by lazy { AppsCacheInMemoryManager() }

    private lateinit var settings: SuperappConfig

    /**
     * The first read happens inside init, which ties the executor to the settings of that first
     * call.
     */
    val computationExecutor: ExecutorService by lazy { settings.executorProvider.computationExecutor }
    val computationScheduler: Scheduler by lazy { Schedulers.from(computationExecutor) }
    val mainScheduler: Scheduler get() = AndroidSchedulers.mainThread()

    val isGooglePlayServicesAvailable: Boolean
        get() = googlePlayServicesAvailable

    internal val externalDirectory: File get() = settings.externalDir

    val appInfo get() = settings.appInfo

    internal val isApplicationBackground: Boolean
        get() = AppLifecycleDispatcher.isBackground

    internal val browserConfig get() = settings.browserConfig

    internal val debugConfig get() = settings.debugConfig

    /**
     * Case-sensitive exact match, so only an appName of "vkclient" gives true.
     */
    internal val isVkApplication: Boolean
        get() = with(appInfo) { appName == "vkclient" }

    internal val applicationContext: Application get() = settings.appContext

    @JvmStatic
    fun init(context: Context, settings: SuperappConfig) {
        // Assigned before any other step, because computationExecutor and the later steps read
        // settings.
        this.settings = settings
        Preference.initIfNeeded(settings.appContext)
        Preference.setAppVersion(PackageInfoProvider.getAppVersionCode(settings.appContext))
        EncryptedPreferencesHelper.denyCreateOnMainThread = settings.debugConfig.denyEncryptedPrefsCreateOnMainThread
        EncryptedPreferencesHelper.initOldEncryptedPreference(context, computationExecutor)
        EncryptedPreference.init(context, computationExecutor, false)

        with(settings.debugConfig) {
            WebClients.Logger.enable = enableLogging
            externalLogger?.let { WebLogger.addExternalLogger(it) }
        }
        // The cast throws ClassCastException if the application context is not an Application.
        AppLifecycleDispatcher.init(context.applicationContext as Application)
    }

    @JvmStatic
    fun clearCache() {
        // Before init this returns without creating the lazy cache just to empty it.
        if (!::settings.isInitialized) return
        cacheManager.evictAll()
    }

    /**
     * Returns the same instance that clearCache evicts.
     */
    fun cache(): AppsCacheManager = cacheManager
}
