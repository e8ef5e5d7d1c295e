/*
 * Holds the dependencies shared by the presenters and hands them to a new presenter instance on
 * each create call. The portal presenter additionally gets the caller's context, view and nav
 * host, the chooser presenter its view, and the activity presenter needs only the tracker.
 * Presenters made by one factory share its repository, configuration, tracker and auth manager.
 */
package ru.pelraro.portal.kit.presenter

import android.content.Context
import ru.pelraro.portal.app.adapter.auth.AuthManager
import ru.pelraro.portal.kit.AppInitializer
import ru.pelraro.portal.kit.configuration.PortalKitConfiguration
import ru.pelraro.portal.kit.navigation.portal.PortalNavHost
import ru.pelraro.portal.kit.repository.ChoosableAppsRepository
import ru.pelraro.portal.kit.utils.PortalTrackerImpl

class PresenterFactoryImpl(
        private val repository: ChoosableAppsRepository,
        private val appInitializer: AppInitializer,
        private val configuration: PortalKitConfiguration,
        private val portalTracker: PortalTrackerImpl,
        private val authManager: AuthManager
) : PresenterFactory {

    override fun createPortalPresenter(context: Context,
                                       view: PortalKitPresenter.View,
                                       navHost: PortalNavHost): PortalKitPresenter {

        // The chooser repository is passed where PortalKitPresenterImpl expects an AppsRepository,
        // so the tabs read their enabled apps from it.
        return PortalKitPresenterImpl(context, view, repository, appInitializer, configuration, authManager, navHost)
    }

    override fun createKitActivityPresenter(): KitActivityPresenter {
        return KitActivityPresenterImpl(portalTracker)
    }

    override fun createAppsChooserPresenter(view: AppsChooserPresenter.View): AppsChooserPresenter {
        // Each call builds a new chooser presenter, which reads the apps and accounts afresh.
        return AppsChooserPresenterImpl(view, repository, portalTracker, configuration, authManager)
    }
}
