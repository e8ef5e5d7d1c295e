/*
 * Serves as the static access point to registered services. Each getter resolves a Locator from
 * the shared repository, either for the fixed "PortalApp" id or for an appId the caller passes,
 * and then looks up the service by its class. Services must be registered first, because a missing
 * entry makes Locator.get throw. The nested Notifications object uses the same lookup for the
 * notification handler and settings.
 */
package ru.pelraro.portal.app.adapter.di

import androidx.fragment.app.Fragment

import ru.pelraro.portal.app.adapter.AppHostHolder
import ru.pelraro.portal.app.adapter.analytics.Analytics
import ru.pelraro.portal.app.adapter.analytics.PortalTracker
import ru.pelraro.portal.app.adapter.auth.AccountManager
import ru.pelraro.portal.app.adapter.auth.AuthManager
import ru.pelraro.portal.app.adapter.logger.Logger
import ru.pelraro.portal.app.adapter.notifications.handler.PortalNotificationsHandler
import ru.pelraro.portal.app.adapter.notifications.settings.PortalNotificationsSettings
import ru.pelraro.portal.app.adapter.routing.Router
import ru.pelraro.portal.app.adapter.routing.RoutingRegistry
import ru.pelraro.webcomponent.params.PlatformParamsProvider

object Portal {

    @JvmStatic
    fun getAccountManager(): AccountManager {
        return getLocator("PortalApp").get(AccountManager::class.java)
    }

    @JvmStatic
    fun getAnalytics(appId: String): Analytics {
        return getLocator(appId).get(Analytics::class.java)
    }

    @JvmStatic
    fun getAuthManager(): AuthManager {
        return getLocator("PortalApp").get(AuthManager::class.java)
    }

    @JvmStatic
    fun getFeatureProvider(): FeatureProvider {
        // Looks up the FeatureManager key, not FeatureProvider, so the manager must be registered
        // under its own class; it is then returned through the provider interface.
        return getLocator("PortalApp").get(FeatureManager::class.java)
    }

    @JvmStatic
    fun getLocator(appId: String): Locator {
        return getLocatorRepository().getLocator(appId)
    }

    private fun getLocatorRepository(): LocatorRepository {
        return LocatorRepositoryImpl.getRepository()
    }

    @JvmStatic
    fun getLogger(appId: String): Logger {
        return getLocator(appId).get(Logger::class.java)
    }

    @JvmStatic
    fun getPlatformParamsProvider(): PlatformParamsProvider {
        return getLocator("PortalApp").get(PlatformParamsProvider::class.java)
    }

    @JvmStatic
    fun getRouter(): Router {
        return getLocator("PortalApp").get(Router::class.java)
    }

    @JvmStatic
    fun getRoutingRegistry(appId: String): RoutingRegistry {
        return getLocator(appId).get(RoutingRegistry::class.java)
    }

    @JvmStatic
    fun getPortalTracker(): PortalTracker {
        return getLocator("PortalApp").get(PortalTracker::class.java)
    }

    @JvmStatic
    fun getHostHolder(appFragment: Fragment): AppHostHolder? {
        return appFragment.activity as? AppHostHolder
    }

    object Notifications {

        @JvmStatic
        fun getNotificationsHandler(): PortalNotificationsHandler {
            return getLocator("PortalApp").get(PortalNotificationsHandler::class.java)
        }

        @JvmStatic
        fun getNotificationsSettings(): PortalNotificationsSettings {
            return getLocator("PortalApp").get(PortalNotificationsSettings::class.java)
        }

    }

}
