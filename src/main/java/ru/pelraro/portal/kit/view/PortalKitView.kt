/*
 * Connects the portal presenter to the super app bar and to the screen. The constructor builds the
 * presenter and a SuperAppBarImpl and subscribes to the bar's item selection, so taps on bar items
 * go to presenter.openApp. The presenter calls back the View methods here to fill the bar's items,
 * set its progress, hide the keyboard when content is shown and show a message when an app is
 * unavailable. setup attaches the bar to the root view before it initializes the presenter.
 */
package ru.pelraro.portal.kit.view

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import ru.pelraro.portal.app.adapter.TabAppAdapter
import ru.pelraro.portal.app.adapter.theme.InternalThemeChangeListener
import ru.pelraro.portal.apps.bar.SuperAppBar
import ru.pelraro.portal.apps.bar.SuperAppBarImpl
import ru.pelraro.portal.apps.bar.model.SuperAppItem
import ru.pelraro.portal.kit.R
import ru.pelraro.portal.kit.navigation.portal.PortalNavHost
import ru.pelraro.portal.kit.prefetch.AppPrefetcher
import ru.pelraro.portal.kit.presenter.PortalKitPresenter
import ru.pelraro.portal.kit.presenter.PresenterFactory
import ru.pelraro.portal.kit.utils.AppsUtils
import ru.pelraro.portal.kit.utils.InputMethodManager
import ru.pelraro.portal.kit.utils.PortalTrackerImpl

class PortalKitView(
    presenterFactory: PresenterFactory,
    private val context: Context,
    private val inputMethodManager: InputMethodManager,
    private val infoMessageDelegate: ShowInfoMessageDelegate,
    private val serviceHost: CurrentServiceHost,
    navHost: PortalNavHost,
    appPrefetcher: AppPrefetcher,
    tracker: PortalTrackerImpl
) : PortalKitPresenter.View,
    InternalThemeChangeListener {

    private val presenter: PortalKitPresenter = presenterFactory
        .createPortalPresenter(context, this, navHost)

    private val appBar: SuperAppBar = SuperAppBarImpl(context, navHost, appPrefetcher, tracker)

    private val itemSelectedListener: SuperAppBar.ItemSelectedListener =
        ItemSelectedListenerImpl()

    /**
     * Registered once at construction, so every later selection in the bar reaches the presenter.
     */
    init {
        appBar.addItemSelectedListener(itemSelectedListener)
    }

    override fun showUnavailable(availability: AppsUtils.AppAvailability) {
        // Only the IMAP and child cases have their own texts; a null account, or any other value,
        // falls back to the generic app_not_available message.
        val messageResId = when (availability) {
            AppsUtils.AppAvailability.NOT_AVAILABLE_FOR_IMAP -> R.string.app_not_available_for_imap
            AppsUtils.AppAvailability.NOT_AVAILABLE_FOR_CHILD -> R.string.app_not_available_for_child
            else -> R.string.app_not_available
        }
        val message = context.getString(messageResId)

        infoMessageDelegate.showMessage(message)
    }

    fun resetAndRefresh() {
        // The hosted service is reset first, then the bar is destroyed; the presenter is left as
        // it is.
        serviceHost.resetService()

        appBar.destroy()
    }

    fun setup(
        activity: Activity,
        rootView: ViewGroup,
        extras: Bundle?,
        savedInstanceState: Bundle?
    ) {
        // The bar is attached with any saved state before the presenter is initialized with the
        // extras and the same saved state.
        appBar.attach(rootView, activity, savedInstanceState)

        presenter.init(extras, savedInstanceState)
    }

    override fun onThemeChanged(isThemeOn: Boolean) {
        appBar.setThemeOn(isThemeOn)
    }

    override fun showContent() {
        inputMethodManager.hideKeyboard()
    }

    override fun showItems(
        items: List<SuperAppItem>,
        baseItem: SuperAppItem?,
        homeItem: SuperAppItem?
    ) = appBar.setItems(items, baseItem, homeItem)

    /**
     * The presenter's value is passed straight to the bar as its progress.
     */
    override fun onValueChanged(value: Float) = appBar.setProgress(value)

    fun destroy() {
        // Only the presenter is destroyed here; the bar is destroyed in resetAndRefresh.
        presenter.onDestroy()
    }

    fun restoreState(state: Bundle) {
        appBar.restoreState(state)

    }

    fun saveState(state: Bundle) {
        appBar.onSaveInstanceState(state)
    }

    fun setApps(apps: Collection<TabAppAdapter>) = presenter.updateAppItems(apps)

    fun onStart() {
        presenter.openHomeApp()
    }

    /**
     * Calls presenter.openApp and returns its result, so this does the same as a bar selection,
     * which ignores that result.
     */
    fun canOpenApp(appId: String): Boolean = presenter.openApp(appId)

    private inner class ItemSelectedListenerImpl: SuperAppBar.ItemSelectedListener {

        override fun onItemSelected(item: SuperAppItem) {
           // The Boolean returned by openApp is dropped here.
           presenter.openApp(item.itemId)
        }
    }
}
