/*
 * Defines the MVP contract for the apps catalog screen. The View shows, reloads and updates
 * sections, opens apps, categories, sections and URLs, and shows errors, stubs, counters and
 * badges. The Presenter takes clicks on horizontal cells and custom items, reloads the catalog and
 * forwards badge and counter updates. Both sides get empty default attach hooks, so implementers
 * override them only when needed.
 */
package com.vk.superapp.apps.redesignv2.catalog

import android.content.Context

import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.app.catalog.CustomItem
import com.vk.superapp.api.dto.app.catalog.SectionAppItem
import com.vk.superapp.api.dto.app.catalog.section.AppsCategory
import com.vk.superapp.api.dto.menu.BadgeInfo
import com.vk.superapp.apps.redesignv2.CatalogBadgeInfoUpdate
import com.vk.superapp.apps.redesignv2.adapter.catalog.CatalogItem
import com.vk.superapp.apps.redesignv2.mvp.AnalyticsInfoReceiver
import com.vk.superapp.apps.redesignv2.mvp.AppClickListener
import com.vk.superapp.apps.redesignv2.mvp.CategoryClickListener
import com.vk.superapp.apps.redesignv2.mvp.VKAppsCatalogBaseContract
import com.vk.superapp.apps.redesignv2.mvp.WebActionHandler
import com.vk.superapp.apps.redesignv2.view.CatalogRecyclerPaginatedView

interface VKAppsCatalogContract : VKAppsCatalogBaseContract {
    interface View : VKAppsCatalogBaseContract.View<Presenter> {
        var catalogRecycler: CatalogRecyclerPaginatedView

        /**
         * An empty default, so views only override it when they need the context.
         */
        override fun onAttach(context: Context) {}

        fun openAllCategories()
        /**
         * The title defaults to null when the caller doesn't pass one.
         */
        fun openSection(sectionId: String, title: String? = null)
        fun openApp(app: WebApiApplication, webViewUrl: String)
        fun openCategory(category: AppsCategory)

        fun openUrl(url: String)

        fun updateCounters(update: CatalogBadgeInfoUpdate)

        fun showError()
        fun showAppLoadingError()

        fun showDefaultStubs()

        /**
         * isReload tells the view whether these sections come from a reload.
         */
        fun showSections(items: List<CatalogItem>, isReload: Boolean)
        fun updateSections(items: List<CatalogItem>)
        /**
         * This takes a non-null Boolean, unlike the nullable isBadgeAllowed in the presenter's
         * updateItemBadgeInfo.
         */
        fun updateBadge(uid: String, isBadgeAllowed: Boolean, badgeInfo: BadgeInfo)
    }

    /**
     * Silences the EmptyMethod inspection for the empty default onAttach and onDetach bodies
     * below.
     */
    @Suppress("EmptyMethod")
    interface Presenter : VKAppsCatalogBaseContract.Presenter,
        AppClickListener, CategoryClickListener,
        WebActionHandler {

        val isRoundedCornerBackgroundEnabled: Boolean
        /**
         * This is nullable, so callers must handle it being unset.
         */
        var analyticsInfoReceiver: AnalyticsInfoReceiver?

        override fun onAttach() {}

        override fun onDetach() {}

        fun reloadCatalog()

        /**
         * Takes the section's track code and the item's index within the horizontal cell along
         * with the clicked item.
         */
        fun onHorizontalCellItemClicked(item: SectionAppItem, sectionTrackCode: String, innerIndex: Int)
        fun onCustomItemClicked(item: CustomItem, sectionTrackCode: String, innerIndex: Int)

        fun onViewCreated()

        /**
         * isBadgeAllowed may be null here, even though the view's updateBadge needs a definite
         * value.
         */
        fun updateItemBadgeInfo(uid: String, isBadgeAllowed: Boolean?, updatedBadgeInfo: BadgeInfo)

        fun updateCounters(update: CatalogBadgeInfoUpdate)
    }
}
