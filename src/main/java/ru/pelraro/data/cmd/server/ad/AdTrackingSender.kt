/*
 * Opens the destination of an ad tracking link and offers a separate URL tracking call. openLink
 * runs AdTrackingLinkCommand on the given executor selector. After completion, on the main thread,
 * it dispatches on the result's type: Google Play redirects open the app package or the URI,
 * portal deeplinks go through the Navigator, and other OK URIs start as plain intents. Any non-OK
 * outcome falls back to the Play Market page for the package and reports a failed redirect to
 * analytics.
 */
package ru.pelraro.data.cmd.server.ad

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import ru.pelraro.ads.model.source.remote.AdTrackingRemoteSource
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.logic.content.impl.PlayMarketIntentCreator
import ru.pelraro.logic.navigation.Navigator
import ru.pelraro.logic.navigation.PendingActionObserver
import ru.pelraro.logic.navigation.executor.AppContextExecutor
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.mailbox.cmd.CompleteObserver
import ru.pelraro.mailbox.cmd.ExecutorSelector
import ru.pelraro.mailbox.cmd.ObservableFuture
import ru.pelraro.mailbox.cmd.Schedulers
import ru.pelraro.network.NetworkCommand
import ru.pelraro.network.NetworkServiceFactory
import ru.pelraro.network.RequestDurationAnalytics
import ru.pelraro.network.service.NetworkService
import ru.pelraro.util.log.Logger
import ru.pelraro.utils.IntentUtils
import ru.pelraro.utils.Locator
import ru.pelraro.utils.safeutils.PackageManagerUtil

class AdTrackingSender(
    private val context: Context,
    private val executorSelector: ExecutorSelector,
    private val logger: Logger
) {

    /**
     * These services are resolved once, when the sender is constructed, and are shared by every
     * command it creates.
     */
    private val networkService: NetworkService =
        Locator.from(context).locate(NetworkServiceFactory::class.java).createService()
    private val requestDurationAnalytics: RequestDurationAnalytics =
        Locator.from(context).locate(RequestDurationAnalytics::class.java)
    private val navigator = Locator.from(context).locate(Navigator::class.java)

    /**
     * Open location for deeplinks
     */
    private fun openNavigatorUri(uri: String) {
        // The pending action is executed against the application context, not the context held by
        // this sender.
        val executor = AppContextExecutor(context.applicationContext)
        navigator.navigate(uri).observe(Schedulers.mainThread(), PendingActionObserver(executor))
    }

    /**
     * Open location from external source, fallback to parsed [uri]
     */
    private fun openExternalTarget(uri: String, packageName: String?) {
        // The elvis branch runs only when packageName is null, because also returns its non-null
        // receiver. A known package wins over the redirect URI.
        packageName?.also {
            IntentUtils.openPackage(context, it, true)
        } ?: IntentUtils.openUri(context, Uri.parse(uri), true)
    }

    private fun openPlayMarket(packageName: String?) {
        val marketUrl = PlayMarketIntentCreator(context).createMarketIntent(packageName)
        startIfResolvable(marketUrl)
        // This event is sent whether or not a market activity was found and started.
        MailAppDependencies.analytics(context).sendBannerTrackingRedirectFailedAnalytics()
    }

    private fun openUriIntent(uri: String) {
        startIfResolvable(IntentUtils.createUriIntent(uri))
    }

    private fun startIfResolvable(intent: Intent) {
        // The intent starts only when at least one activity resolves it, so an unhandled intent is
        // dropped instead of making startActivity throw ActivityNotFoundException.
        if (PackageManagerUtil.createInitiator(context)
                .queryActivities(intent, 0) // intent, flags
                .withDefault(ArrayList<ResolveInfo>()) // fallback value
                .perform().isNotEmpty()
        ) {
            context.startActivity(intent)
        }
    }

    fun openLink(link: String, packageName: String?) {
        val cmd = AdTrackingLinkCommand(
            context,
            networkService,
            requestDurationAnalytics,
            link,
            logger
        )
        cmd.execute(executorSelector).observe(Schedulers.mainThread(), object : CompleteObserver<Any?>() {
            override fun onComplete() {
                // The outcome is read from the command after completion, not from the observed
                // value. A non-CommandStatus result becomes null and takes the fallback branch.
                val result = cmd.result as? CommandStatus<*>
                // Both redirect classes extend CommandStatus.OK and pass here. ERROR and
                // ERROR_RETRY_LIMIT_EXCEEDED do not. An OK result with null data opens nothing.
                if (NetworkCommand.statusOK(result)) {
                    (result?.data as String?)
                        ?.also { redirectUri ->
                            when (result) {
                                is AdTrackingLinkCommand.GooglePlayRedirect -> openExternalTarget(redirectUri, packageName)
                                is AdTrackingLinkCommand.DeeplinkRedirect -> openNavigatorUri(redirectUri)
                                // app deeplink, web uri etc
                                else -> openUriIntent(redirectUri)
                            }
                        }
                } else {
                    // Reached on any failure, including an exceeded redirect limit. The user lands
                    // on the store page for packageName instead.
                    openPlayMarket(packageName)

                }
            }
        })
    }

    /**
     * Unlike openLink, this acts on nothing itself. The caller observes the returned future for
     * the remote source result.
     */
    fun trackUrl(url: String): ObservableFuture<AdTrackingRemoteSource.Result> {
        val cmd = AdTrackingUrlCommand(
            context, networkService, requestDurationAnalytics,
            url, logger
        )
        return cmd.execute(executorSelector)
    }

}
