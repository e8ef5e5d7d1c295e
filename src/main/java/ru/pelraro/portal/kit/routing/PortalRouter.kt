/*
 * Routes portal URIs either to built-in web components or to per-app routing registries. Both
 * resolve and route first try the components in order and stop at the first match. Otherwise they
 * ask each app's registry, taken from the repository's current app list. resolve only wraps the
 * outcome as a pending action for later use. route carries it out through routeExactPath and
 * dispatchResult, which may queue actions in a registry and open the app through the Navigator.
 * Kit view attach and detach are passed straight to the navigator.
 */
package ru.pelraro.portal.kit.routing

import android.content.Context
import android.net.Uri
import ru.pelraro.portal.app.adapter.AppAdapter
import ru.pelraro.portal.app.adapter.analytics.Analytics
import ru.pelraro.portal.app.adapter.di.Portal
import ru.pelraro.portal.app.adapter.logger.Logger
import ru.pelraro.portal.app.adapter.routing.PendingAction
import ru.pelraro.portal.app.adapter.routing.PendingIntentWrapper
import ru.pelraro.portal.app.adapter.routing.RoutedFrom
import ru.pelraro.portal.app.adapter.routing.Router
import ru.pelraro.portal.app.adapter.routing.RouterComponent
import ru.pelraro.portal.app.adapter.routing.RoutingObserver
import ru.pelraro.portal.app.adapter.routing.RoutingRegistry
import ru.pelraro.portal.app.adapter.routing.RoutingResult
import ru.pelraro.portal.app.adapter.routing.SinglePendingAction
import ru.pelraro.portal.app.adapter.web.OrdinaryBrowserComponent
import ru.pelraro.portal.app.adapter.web.WebViewOnlyComponent
import ru.pelraro.portal.kit.PortalKit
import ru.pelraro.portal.kit.view.PortalKitView

class PortalRouter(
    private val appContext: Context,
    private val navigator: Navigator,
    private val logger: Logger,
    private val analytics: Analytics,
    private val factory: PendingIntentFactory
) : Router {

    /**
     * A mutableSetOf keeps insertion order, so the browser component is tried before the
     * web-view-only one.
     */
    private val routerComponents = mutableSetOf<RouterComponent>().apply {
        add(OrdinaryBrowserComponent(appContext))
        add(WebViewOnlyComponent(appContext))
    }

    override fun subscribe(appId: String, observer: RoutingObserver) {
        Portal.getRoutingRegistry(appId).addObserver(observer)
    }

    override fun unsubscribe(appId: String, observer: RoutingObserver) {
        Portal.getRoutingRegistry(appId).removeObserver(observer)
    }

    fun attachKitView(kitView: PortalKitView) {
        navigator.attachKitView(kitView)
    }

    fun detachKitView() {
        navigator.detachKitView()
    }

    /**
     * Read afresh on each access, so apps added to the repository are seen by the next routing
     * call.
     */
    private val allAdapters: Collection<AppAdapter>
        get() = PortalKit.getRepository().getAllApps().values

    private fun dispatchResult(
        result: RoutingResult,
        registry: RoutingRegistry
    ) {
        when (result) {
            is RoutingResult.OpenUI -> {
                logger.info("Executing OpenUI requested")
                result.action.invoke()
            }
            is RoutingResult.Execute -> {
                logger.info("Executing action requested")
                result.action.invoke()
            }
            is RoutingResult.ExecuteWhenOpen -> {
                logger.info("Execute action when the tab will be opened")
                registry.submitAction(result.pendingAction)
            }
            is RoutingResult.OpenAndExecute -> {
                logger.info("Opening with action requested")
                registry.submitAction(result.pendingAction)
                navigator.openApp(registry.authority)
            }
            else -> {
                logger.info("Skipping result: $result")
            }
        }
    }

    override fun resolve(uriLink: Uri, routedFrom: RoutedFrom): PendingAction? {
        logger.info("PendingIntent requested for: $uriLink")
        val component = routerComponents.firstOrNull { it.matches(uriLink) }
        if (component != null) {
            logger.info("Generate pending intent with component ${component::class.java.simpleName}")
            val pendingIntent = component.getPendingIntent(uriLink)
            return PendingIntentWrapper(pendingIntent)
        }

        // Unlike route, this stops at the first app whose registry handles the URI and does not
        // dispatch the result.
        for (adapter in allAdapters) {
            val registry = Portal.getRoutingRegistry(adapter.appId)
            val result = registry.route(uriLink, routedFrom)
            if (result != RoutingResult.Unhandled) {
                logger.info("Found app that can generate URI pending intent: ${adapter.appId}")
                return SinglePendingAction(result)
            }
        }
        logger.info("No app that can generate URI pending intent: $uriLink")
        return null
    }

    override fun route(uriLink: Uri, routedFrom: RoutedFrom) {
        logger.info("Routing requested: $uriLink")
        val component = routerComponents.firstOrNull { it.matches(uriLink) }
        if (component != null) {
            logger.info("Opening with component ${component::class.java.simpleName}")
            component.open(uriLink)
            return
        }

        // routeExactPath runs before the ||, so every app's registry routes and dispatches the URI
        // even after one has succeeded; success is true if any did.
        val success = allAdapters.fold(false) { accumulator, adapter ->
            val success = routeExactPath(adapter.appId, uriLink, routedFrom)
            accumulator || success
        }
        // No event is sent when a component handled the link, since that path returns early.
        analytics.send("RoutingRequestEvent", mutableMapOf(
            "routed_from" to routedFrom.name,
            "success" to success.toString()
        ))
    }

    /**
     * Returns true when appId's registry handled the link, after its result has been dispatched.
     */
    override fun routeExactPath(appId: String, uriLink: Uri, routedFrom: RoutedFrom): Boolean {
        val registry = Portal.getRoutingRegistry(appId)
        val result = registry.route(uriLink, routedFrom)
        if (result == RoutingResult.Unhandled) {
            return false
        } else {
            logger.info("Found app that can open URI: $appId")
            dispatchResult(result, registry)
            return true
        }
    }

    companion object

}
