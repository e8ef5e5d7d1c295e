/*
 * Declares the view and presenter sides of a section-details screen on top of the base catalog
 * contract. The view owns a paginated list and shows results or errors, and the presenter also
 * handles app clicks.
 */
package com.vk.superapp.apps.redesignv2.details

import android.content.Context
import com.vk.lists.RecyclerPaginatedView
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.apps.redesignv2.adapter.catalog.CatalogItem
import com.vk.superapp.apps.redesignv2.mvp.AppClickListener
import com.vk.superapp.apps.redesignv2.mvp.VKAppsCatalogBaseContract

interface VKAppsCatalogSectionDetailsContract : VKAppsCatalogBaseContract {

    interface View : VKAppsCatalogBaseContract.View<Presenter> {

        var detailsRecycler: RecyclerPaginatedView

        override fun onAttach(context: Context) = Unit

        fun openApp(app: WebApiApplication, webViewUrl: String)

        /**
         * When isReload is true the list is replaced, and when it is false the items are added as
         * a further page.
         */
        fun showDetailsResults(items: List<CatalogItem.Section.SingleApp>, isReload: Boolean)

        fun showAppLoadingError()

        fun showError()
    }

    interface Presenter : VKAppsCatalogBaseContract.Presenter, AppClickListener {
        fun onViewCreated()

        /**
         * Attach and detach default to no-ops on both sides.
         */
        override fun onAttach() = Unit

        override fun onDetach() = Unit

        fun reloadDetails()
    }
}
