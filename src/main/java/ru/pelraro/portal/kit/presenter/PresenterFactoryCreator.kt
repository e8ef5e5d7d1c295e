/*
 * Builds a presenter factory from the dependencies held by PortalKit and the portal auth manager.
 * Each call returns a new factory.
 */
package ru.pelraro.portal.kit.presenter

import ru.pelraro.portal.app.adapter.di.Portal
import ru.pelraro.portal.kit.PortalKit

object PresenterFactoryCreator {

    @JvmStatic
    fun createFactory(): PresenterFactory {
        // This repository serves both the portal and chooser presenters, so it satisfies both
        // repository types.
        val appsRepository = PortalKit.choosableAppsRepository
        val configuration = PortalKit.getConfiguration()
        val portalTracker = PortalKit.tracker
        val appInitializer = PortalKit.appInitializer
        val authManager = Portal.getAuthManager()

        return PresenterFactoryImpl(appsRepository, appInitializer, configuration, portalTracker, authManager)
    }
}
