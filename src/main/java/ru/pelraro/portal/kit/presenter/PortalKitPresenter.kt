/*
 * Contract for the portal tab bar: the presenter builds tab items from tab apps, opens apps by id
 * or the home app, and tells the View to show content, tabs or an unavailability reason.
 */
package ru.pelraro.portal.kit.presenter

import android.os.Bundle
import ru.pelraro.portal.app.adapter.TabAppAdapter
import ru.pelraro.portal.apps.bar.model.SuperAppItem
import ru.pelraro.portal.kit.utils.AppsUtils

interface PortalKitPresenter {

    fun init(extras: Bundle?, savedInstanceState: Bundle?)

    fun updateAppItems(apps: Collection<TabAppAdapter>)

    /**
     * Returns whether the app was actually opened.
     */
    fun openApp(appId: String): Boolean

    fun openHomeApp()

    fun onDestroy()

    interface View {

        fun showContent()

        fun showItems(items: List<SuperAppItem>, baseItem: SuperAppItem?, homeItem: SuperAppItem?)

        fun showUnavailable(availability: AppsUtils.AppAvailability)
    }
}
