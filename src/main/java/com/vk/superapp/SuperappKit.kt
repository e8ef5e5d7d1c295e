/*
 * Sets up the kit and runs API commands once it is set up. The init overloads all lead into the
 * three-argument init: callers who leave out bridges get the defaults from the core-bridges list
 * or from ExternalBridgesBuilder. Under a lock, that init sets up the common state, links the host
 * provider with the API core, and then starts auth, anonymous feature toggles, logging, session
 * stats, the crash handler and timing, in that order. After init, executeSync and execute run
 * ApiCommand objects against the API provider from the common config. execute does the work on the
 * io scheduler and reports the result on the main thread.
 */
package com.vk.superapp

import android.annotation.SuppressLint
import android.app.Application
import com.vk.api.sdk.VKApiCallback
import com.vk.api.sdk.internal.ApiCommand
import com.vk.auth.accountmanager.bridge.DefaultSuperappAccountManagerBridge
import com.vk.auth.main.VkClientAuthLib
import com.vk.auth.oauth.UserAgentHelper
import com.vk.superapp.advertisement.bridges.DefaultSuperappAdBridge
import com.vk.superapp.analytics.MyTrackerAnalytics
import com.vk.superapp.analytics.MyTrackerAnalyticsConfig
import com.vk.superapp.analytics.StubSuperappAnalytics
import com.vk.superapp.api.core.SuperappApiCore
import com.vk.superapp.api.host.ActualVkHostProvider
import com.vk.superapp.bridges.DefaultSuperappApiBridge
import com.vk.superapp.bridges.DefaultSuperappGooglePayTapAndPayBridge
import com.vk.superapp.bridges.DefaultSuperappGooglePayTransactionsBridge
import com.vk.superapp.bridges.DefaultSuperappLinksBridge
import com.vk.superapp.bridges.DefaultSuperappLocationBridge
import com.vk.superapp.bridges.DefaultSuperappLottieBridge
import com.vk.superapp.bridges.DefaultSuperappPurchasesBridge
import com.vk.superapp.bridges.DefaultSuperappShortcutBridge
import com.vk.superapp.bridges.DefaultSuperappSvgQrBridge
import com.vk.superapp.bridges.DefaultSuperappUiBridge
import com.vk.superapp.bridges.DefaultSuperappUiDesignBridge
import com.vk.superapp.bridges.DefaultVkConnectAuthBridge
import com.vk.superapp.bridges.SuperappAccountManagerBridge
import com.vk.superapp.bridges.SuperappAdBridge
import com.vk.superapp.bridges.SuperappAdBridgeStub
import com.vk.superapp.bridges.SuperappAnalyticsBridge
import com.vk.superapp.bridges.SuperappApiBridge
import com.vk.superapp.bridges.SuperappAuthBridge
import com.vk.superapp.bridges.SuperappGooglePayTapAndPayBridge
import com.vk.superapp.bridges.SuperappGooglePayTransactionsBridge
import com.vk.superapp.bridges.SuperappLinksBridge
import com.vk.superapp.bridges.SuperappLocationBridge
import com.vk.superapp.bridges.SuperappLottieBridge
import com.vk.superapp.bridges.SuperappShortcutBridge
import com.vk.superapp.bridges.SuperappSvgQrBridge
import com.vk.superapp.bridges.internal.DefaultSuperappInternalUiBridge
import com.vk.superapp.bridges.internal.SuperappInternalUiBridge
import com.vk.superapp.browser.ui.router.BaseSuperrappUiRouter
import com.vk.superapp.core.utils.WebLogger
import com.vk.superapp.exception.SuperappkitUncaughtExceptionHandler
import com.vk.superapp.logs.SuperappLogger
import com.vk.superapp.perf.time.SuperAppKitPerformanceRouter
import com.vk.superapp.stats.SuperappSessionStat
import com.vk.superapp.toggles.AnonymousFeatureManagerUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

object SuperappKit {

    /**
     * Инициализация SuperAppKit.
     *
     * @param config Конфиг
     */
    @JvmStatic
    fun init(config: SuperappKitConfig) {
        // Uses a fresh base UI router, a default design bridge and the DefaultSuperappUiBridge
        // instance as the core bridges, then hands off to the two-argument overload.
        init(
            config,
            SuperappKitCommon.BridgesCore(
                BaseSuperrappUiRouter(),
                DefaultSuperappUiDesignBridge(),
                DefaultSuperappUiBridge
            )
        )
    }

    /**
     * Инициализация SuperAppKit.
     *
     * @param config Конфиг
     * @param bridges [SuperappKitCommon.BridgesCore]
     */
    @JvmStatic
    fun init(config: SuperappKitConfig, bridges: SuperappKitCommon.BridgesCore) {
        // The builder needs the config because it picks the analytics bridge in its constructor.
        // So a config that neither disables tracking nor gives a tracker ID throws here, before
        // the already-initialized check below is reached.
        val externalBridgesBuilder = ExternalBridgesBuilder(config)
        init(config, bridges, externalBridgesBuilder.build())
    }

    /**
     * Инициализация SuperAppKit.
     *
     * @param config Конфиг
     * @param bridges [SuperappKitCommon.BridgesCore]
     * @param externalBridges [SuperappKitCommon.ExternalBridges]
     */
    @JvmStatic
    fun init(
        config: SuperappKitConfig,
        bridges: SuperappKitCommon.BridgesCore,
        externalBridges: SuperappKitCommon.ExternalBridges
    ) {
        // A second call from the same thread fails fast with IllegalStateException. This check
        // sits outside the lock, though, so two threads racing can both get past it.
        check(!isInitialized()) {
            "SuperappKit was already initialized!"
        }

        // The re-check inside the lock lets only one racing thread run the setup. The other logs a
        // warning in the else branch instead of throwing.
        synchronized(this) {
            if (!isInitialized()) {
                // Timing is wrapped in runCatching so that a failure in the time tracker cannot
                // stop init. It is paired with the end call at the bottom of the block.
                runCatching { SuperAppKitPerformanceRouter.initTimeTracker().begin() }

                // isInitialized delegates to SuperappKitCommon, so whether the kit counts as
                // initialized depends on this call. executeSync also reads its API provider from
                // SuperappKitCommon.config.
                SuperappKitCommon.init(config.superappConfig, bridges, externalBridges)

                // The provider starts from the API core's current internal host and is given the
                // core's setter, so it can write the host back to the core.
                ActualVkHostProvider.init(SuperappApiCore.vkHostInternal, SuperappApiCore::setVKHostInternal)
                // Every later host change in the API core is pushed to the provider, which keeps
                // the two in step after setup.
                SuperappApiCore.addVKHostListenerInternal(ActualVkHostProvider::setHost)

                VkClientAuthLib.init(config.authConfig)

                val featureSettings = config.superappConfig.anonymousFeatureSettings

                // The feature manager runs on the app context and the executor provider from the
                // superapp config, and is then started with the anonymous feature settings.
                AnonymousFeatureManagerUtils(
                    config.superappConfig.appContext,
                    config.superappConfig.executorProvider
                ).init(featureSettings)

                (config.authConfig.appContext as Application).let {
                    // The block around this call casts authConfig.appContext to Application
                    // without a check, so that context must be an Application or init throws
                    // ClassCastException partway through setup.
                    SuperappLogger.initLogger(
                        it,
                        config.superappConfig.appInfo.appId,
                        config.superappConfig.appInfo.appVersion,
                        config.superappConfig.externalDir,
                        config.superappConfig.debugConfig.enableLogging,
                    )

                    // Session stats receive the same Application and the app info that the logger
                    // gets its ID and version from.
                    SuperappSessionStat.initSession(it, config.superappConfig.appInfo)

                    // The crash handler replaces the default handler for the whole process, and it
                    // does so only when the config is not public. runCatching keeps a failure
                    // here, for example while reading the user agent, from stopping init.
                    if (!config.superappConfig.isPublic) {
                        runCatching {
                            Thread.setDefaultUncaughtExceptionHandler(
                                SuperappkitUncaughtExceptionHandler(
                                    UserAgentHelper.getUserAgent(it)
                                )
                            )
                        }
                    }

                    // Ends the timing started at the top, passing the Application. Like the begin
                    // call, any failure is swallowed.
                    runCatching { SuperAppKitPerformanceRouter.initTimeTracker().end(it) }
                }
            } else {
                WebLogger.w("SuperappKit was already initialized!")
            }
        }
    }

    @JvmStatic
    fun clearWebCache() {
        // Delegates to SuperappKitCommon and adds no state of its own.
        SuperappKitCommon.clearWebCache()
    }

    /**
     * @param bridges [SuperappKitCommon.FeaturesBridges] Feature bridges
     */
    @JvmStatic
    fun initFeatures(bridges: SuperappKitCommon.FeaturesBridges) {
        // Feature bridges are registered through a separate call from init and go straight to
        // SuperappKitCommon.
        SuperappKitCommon.initFeatures(bridges)
    }

    @JvmStatic
    fun isInitialized(): Boolean = SuperappKitCommon.isInitialized()

    /**
     * The callable that execute hands to Rx, which runs the blocking call on the subscribing
     * scheduler.
     */
    private fun <T : Any> executeSyncForRx(request: ApiCommand<T>): T {
        return executeSync(request)
    }

    @SuppressLint("CheckResult")
    fun <T : Any> execute(request: ApiCommand<T>, callback: VKApiCallback<in T>? = null) {
        // fromCallable does nothing until subscribe runs. The request then runs on an io thread,
        // and the callback is invoked on the main thread. The returned Disposable is not kept,
        // which is why the CheckResult lint check is suppressed. With a null callback the result
        // or error is dropped.
        Observable.fromCallable { executeSyncForRx(request) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                notifySuccess(callback, response)
            }, { throwable ->
                notifyFailure(callback, throwable)
            })
    }

    /**
     * Blocks the calling thread. It uses the provider from the common config, so it depends on
     * state that init sets up.
     */
    fun <T : Any> executeSync(request: ApiCommand<T>): T {
        return request.execute(SuperappKitCommon.config.apiProvider.provide())
    }

    private fun <T : Any> notifySuccess(callback: VKApiCallback<in T>?, response: T) {
        callback?.success(response)
    }

    private fun notifyFailure(callback: VKApiCallback<*>?, throwable: Throwable) {
        // The callback receives an Exception, so any other Throwable is wrapped: an Error thrown
        // by the request arrives as a new Exception with that Error as its cause.
        callback?.fail(throwable as? Exception ?: Exception(throwable))
    }

    /**
     * The order of the branches matters: trackingDisabled wins even when a tracker ID is set. With
     * tracking enabled and a null ID, error() throws IllegalStateException with the guidance
     * message.
     */
    private fun initAnalytics(config: MyTrackerAnalyticsConfig): SuperappAnalyticsBridge = when {
        config.trackingDisabled -> StubSuperappAnalytics
        config.trackerId != null -> MyTrackerAnalytics(config)
        else -> error(
            "You should either provide MyTracker ID or disable analytics via disableMyTrackerAnalytics()"
        )
    }

    /**
     * Each bridge starts as a default implementation, and the with-methods replace one default at
     * a time. build then assembles the ExternalBridges object that the three-argument init takes.
     */
    class ExternalBridgesBuilder(config: SuperappKitConfig) {

        private var auth: SuperappAuthBridge = DefaultVkConnectAuthBridge()
        private var apiBridge: SuperappApiBridge = DefaultSuperappApiBridge()
        private var googlePayTapAndPay: SuperappGooglePayTapAndPayBridge = DefaultSuperappGooglePayTapAndPayBridge()
        private var googlePayTransactions: SuperappGooglePayTransactionsBridge = DefaultSuperappGooglePayTransactionsBridge()
        /**
         * Read-only and fixed when the builder is constructed, so analytics can be changed only
         * through the config, never through a with-method.
         */
        private val analyticsBridge: SuperappAnalyticsBridge = initAnalytics(config.getAnalyticsConfig())

        private var internalUi: SuperappInternalUiBridge = DefaultSuperappInternalUiBridge()
        private var linksBridge: SuperappLinksBridge = DefaultSuperappLinksBridge()
        private var locationBridge: SuperappLocationBridge = DefaultSuperappLocationBridge()
        /**
         * There is no with-method for purchases, so build always passes this default.
         */
        private var purchasesBridge: DefaultSuperappPurchasesBridge = DefaultSuperappPurchasesBridge()
        private var svgQrBridge: SuperappSvgQrBridge = DefaultSuperappSvgQrBridge()
        /**
         * If constructing the default ad bridge throws, the stub is used instead, so building
         * never fails because of the ad bridge.
         */
        private var adBridge: SuperappAdBridge = runCatching { (DefaultSuperappAdBridge()) }.getOrNull() ?: SuperappAdBridgeStub()
        private var shortcutBridge: SuperappShortcutBridge = DefaultSuperappShortcutBridge()
        /**
         * Passed to the API bridge in build even when withApiEndpoint is never called.
         */
        private var apiEndpoint: String = ""
        private var lottieBridge: SuperappLottieBridge = DefaultSuperappLottieBridge()
        private var accountManagerBridge: SuperappAccountManagerBridge = DefaultSuperappAccountManagerBridge()

        /**
         * Each with-method returns this same builder through apply, so calls can be chained. A
         * later call for the same bridge overwrites an earlier one.
         */
        fun withAuth(auth: SuperappAuthBridge): ExternalBridgesBuilder = apply {
            this.auth = auth
        }

        fun withApi(api: SuperappApiBridge): ExternalBridgesBuilder = apply {
            this.apiBridge = api
        }

        fun withGooglePayTapAndPay(googlePayTapAndPay: SuperappGooglePayTapAndPayBridge): ExternalBridgesBuilder = apply {
            this.googlePayTapAndPay = googlePayTapAndPay
        }

        fun withGooglePayTransactions(googlePayTransactions: SuperappGooglePayTransactionsBridge): ExternalBridgesBuilder = apply {
            this.googlePayTransactions = googlePayTransactions
        }

        fun withInternalUi(internalUi: SuperappInternalUiBridge): ExternalBridgesBuilder = apply {
            this.internalUi = internalUi
        }

        fun withLinksBridge(linksBridge: SuperappLinksBridge): ExternalBridgesBuilder = apply {
            this.linksBridge = linksBridge
        }

        fun withLocationBridge(locationBridge: SuperappLocationBridge): ExternalBridgesBuilder = apply {
            this.locationBridge = locationBridge
        }

        fun withAdBridge(adBridge: SuperappAdBridge): ExternalBridgesBuilder = apply {
            this.adBridge = adBridge
        }

        fun withShortcutBridge(shortcutBridge: SuperappShortcutBridge): ExternalBridgesBuilder = apply {
            this.shortcutBridge = shortcutBridge
        }

        fun withSvgBridge(svgQrBridge: SuperappSvgQrBridge): ExternalBridgesBuilder = apply {
            this.svgQrBridge = svgQrBridge
        }

        fun withApiEndpoint(apiEndpoint: String): ExternalBridgesBuilder = apply {
            this.apiEndpoint = apiEndpoint
        }

        fun withLottieBridge(lottieBridge: SuperappLottieBridge): ExternalBridgesBuilder = apply {
            this.lottieBridge = lottieBridge
        }

        fun withAccountManagerBridge(accountManagerBridge: SuperappAccountManagerBridge): ExternalBridgesBuilder = apply {
            this.accountManagerBridge = accountManagerBridge
        }

        fun build(): SuperappKitCommon.ExternalBridges {
            // Changes the API bridge itself, including one supplied through withApi, and does so
            // again on every build call.
            apiBridge.setEndpoint(apiEndpoint)

            // The arguments are positional, so their order must match the ExternalBridges
            // constructor. Note that svgQrBridge comes before locationBridge here, unlike the
            // order of the fields.
            return SuperappKitCommon.ExternalBridges(
                auth,
                apiBridge,
                googlePayTapAndPay,
                googlePayTransactions,
                analyticsBridge,
                internalUi,
                linksBridge,
                svgQrBridge,
                locationBridge,
                adBridge,
                shortcutBridge,
                lottieBridge,
                purchasesBridge,
                accountManagerBridge
            )
        }

    }

}
