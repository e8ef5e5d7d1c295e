/*
 * Declares the view and presenter pair for the catalog search screen, both built on the base
 * catalog contract. The view exposes a paginated recycler and calls for showing placeholder
 * sections, search results and errors, plus opening an app or a category. The presenter merges the
 * app, category and tag click listeners with a web action handler and adds entry points for query
 * changes, placeholder reloads and clearing recent apps. Lifecycle hooks on both sides default to
 * empty bodies.
 */
package com.vk.superapp.apps.redesignv2.search

import android.content.Context

import com.vk.lists.RecyclerPaginatedView
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.app.catalog.section.AppsCategory
import com.vk.superapp.api.dto.widgets.actions.WebAction
import com.vk.superapp.apps.redesignv2.adapter.catalog.CatalogItem
import com.vk.superapp.apps.redesignv2.mvp.AppClickListener
import com.vk.superapp.apps.redesignv2.mvp.CategoryClickListener
import com.vk.superapp.apps.redesignv2.mvp.TagClickListener
import com.vk.superapp.apps.redesignv2.mvp.VKAppsCatalogBaseContract
import com.vk.superapp.apps.redesignv2.mvp.WebActionHandler

interface VKAppsCatalogSearchContract : VKAppsCatalogBaseContract {
    interface View : VKAppsCatalogBaseContract.View<Presenter> {
        var searchRecycler: RecyclerPaginatedView

        override fun onAttach(context: Context) {}

        fun showSearchPlaceholder(sections: List<CatalogItem>)
        fun showSearchResults(
            items: List<CatalogItem>,
            isReload: Boolean,
        )

        fun showAppLoadingError()

        fun clearSearchQuery()

        fun showTagsMaxCountError(maxCount: Int)

        fun showError()
        fun openApp(app: WebApiApplication, webViewUrl: String)

        fun openCategory(category: AppsCategory)
    }

    interface Presenter : VKAppsCatalogBaseContract.Presenter,
        AppClickListener,
        CategoryClickListener,
        WebActionHandler,
        TagClickListener {

        override fun onAttach() {}

        override fun onDetach() {}

        /**
         * Returns Nothing, so a presenter that keeps this default throws IllegalStateException on
         * any web action it is handed.
         */
        override fun handleAction(
            webAction: WebAction?,
            title: String?,
            sectionTrackCode: String,
            innerIndex: Int?,
        ): Nothing = error("Not implemented")

        fun reloadSearchPlaceholder()
        fun onSearchQueryChanged(query: String)

        fun onViewCreated()

        fun clearRecentApps()
    }
}
