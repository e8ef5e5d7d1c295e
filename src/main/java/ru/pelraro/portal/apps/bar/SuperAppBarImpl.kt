/*
 * Builds the super-app bar by creating its view and presenter, linking them, and forwarding each
 * SuperAppBar call to one or the other. Item updates and the selection listener go to the
 * presenter. Theming, state saving and restoring, attaching, progress and clearing go straight to
 * the view. The class also listens to the portal navigation controller, so navigating to a tab app
 * selects that app in the bar.
 */
package ru.pelraro.portal.apps.bar

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import ru.pelraro.portal.app.adapter.TabAppAdapter
import ru.pelraro.portal.apps.bar.model.SuperAppItem
import ru.pelraro.portal.apps.bar.presenter.SuperAppBarPresenter
import ru.pelraro.portal.apps.bar.presenter.SuperAppBarPresenterImpl
import ru.pelraro.portal.kit.navigation.core.NavigationListener
import ru.pelraro.portal.kit.navigation.portal.PortalNavController
import ru.pelraro.portal.kit.navigation.portal.PortalNavHost
import ru.pelraro.portal.kit.prefetch.AppPrefetcher
import ru.pelraro.portal.kit.utils.PortalTrackerImpl

class SuperAppBarImpl(
    context: Context,
    navHost: PortalNavHost,
    appPrefetcher: AppPrefetcher,
    tracker: PortalTrackerImpl
) : SuperAppBar, NavigationListener<TabAppAdapter> {

    private val view = SuperAppBarView(context)
    private val navController: PortalNavController = navHost.navController
    private val presenter: SuperAppBarPresenter = SuperAppBarPresenterImpl(view, appPrefetcher, tracker, navHost)

    /**
     * From here on, every navigation the controller reports reaches onNavigate.
     */
    init {
        view.setPresenter(presenter)
        navController.addListener(this)
    }

    override fun addItemSelectedListener(listener: SuperAppBar.ItemSelectedListener) {
        presenter.setItemSelectedListener(listener)
    }

    override fun setItems(items: List<SuperAppItem>, baseItem: SuperAppItem?, homeItem: SuperAppItem?) =
        presenter.updateItems(items, baseItem, homeItem)

    override fun setThemeOn(isThemeOn: Boolean) =
        view.setThemeOn(isThemeOn)

    override fun restoreState(state: Bundle) =
        view.restoreState(state)

    override fun attach(rootView: ViewGroup, activity: Activity, savedInstanceState: Bundle?) =
        view.attachToView(rootView, activity, savedInstanceState)

    override fun destroy() =
        view.clearActiveItem()

    override fun setProgress(value: Float) {
        view.setSuperAppBarColors(value)
    }

    override fun onSaveInstanceState(state: Bundle) =
        view.saveState(state)

    /**
     * Only the destination's appId is used, so the bar highlights the app that navigation opened.
     */
    override fun onNavigate(destination: TabAppAdapter) =
        view.selectApp(destination.appId)
}
