/*
 * Presenter that stores the bar items, decides which one is active for the view, and routes taps
 * to the prefetcher, analytics and the item-selected listener. Listener calls made before
 * setItemSelectedListener are dropped.
 */
package ru.pelraro.portal.apps.bar.presenter

import ru.pelraro.portal.app.adapter.di.Portal
import ru.pelraro.portal.apps.bar.SuperAppBar
import ru.pelraro.portal.apps.bar.model.SuperAppItem
import ru.pelraro.portal.kit.PortalKit
import ru.pelraro.portal.kit.navigation.portal.PortalNavController
import ru.pelraro.portal.kit.navigation.portal.PortalNavHost
import ru.pelraro.portal.kit.prefetch.AppPrefetcher
import ru.pelraro.portal.kit.utils.PortalTrackerImpl

class SuperAppBarPresenterImpl(
        private val view: SuperAppBarPresenter.View,
        private val appPrefetcher: AppPrefetcher,
        private val tracker: PortalTrackerImpl,
        navHost: PortalNavHost
) : SuperAppBarPresenter {

    private var itemSelectedListener: SuperAppBar.ItemSelectedListener? = null

    private val navController: PortalNavController = navHost.navController

    /**
     * Refilled on every updateItems, so later changes to the caller's list do not reach the stored
     * copy.
     */
    private val items = mutableListOf<SuperAppItem>()

    override fun updateItems(items: List<SuperAppItem>, baseItem: SuperAppItem?, homeItem: SuperAppItem?) {
        this.items.clear()
        this.items.addAll(items)
        // Empty input clears the stored items but leaves the view showing what it had.
        if (this.items.isNotEmpty()) {
            // Preference order: first item flagged selected, then homeItem, then the first item.
            // For example, with none selected and homeItem null, items[0] becomes active.
            val activeItem: SuperAppItem = items.firstOrNull { it.isSelected } ?: (homeItem ?: items.first())
            view.showActiveItem(activeItem)
            view.showItems(this.items, activeItem)
        }
    }

    override fun selectItem(item: SuperAppItem) {
        appPrefetcher.onAppOpened(item.itemId)
        // Click is tracked only when switching away from the current app; the prefetcher and
        // listener are notified either way.
        if (PortalKit.getCurrentAppId() != item.itemId) {
            tracker.trackSuperAppItemClick(item.itemId)
        }
        itemSelectedListener?.onItemSelected(item)
    }

    override fun onChooseAppsClicked() {
        Portal.getAnalytics("PortalApp").send("ChooseAppsInToolbarClicked_Action")
        navController.openAppsChooser()
    }

    override fun setItemSelectedListener(listener: SuperAppBar.ItemSelectedListener) {
        itemSelectedListener = listener
    }

    /**
     * Unlike selectItem, this skips prefetching and tracking.
     */
    override fun notifyItemSelected(item: SuperAppItem) {
        itemSelectedListener?.onItemSelected(item)
    }
}
