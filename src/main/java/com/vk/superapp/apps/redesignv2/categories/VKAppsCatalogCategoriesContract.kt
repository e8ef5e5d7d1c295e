/*
 * Defines the MVP contract for the catalog categories screen. The view owns the paginated list and
 * shows either categories or an error, while the presenter also takes category clicks through
 * CategoryClickListener. Empty default attach and detach callbacks let implementations skip them.
 */
package com.vk.superapp.apps.redesignv2.categories

import android.content.Context
import com.vk.lists.RecyclerPaginatedView
import com.vk.superapp.api.dto.app.catalog.section.AppsCategory
import com.vk.superapp.apps.redesignv2.adapter.catalog.CatalogItem
import com.vk.superapp.apps.redesignv2.mvp.CategoryClickListener
import com.vk.superapp.apps.redesignv2.mvp.VKAppsCatalogBaseContract

interface VKAppsCatalogCategoriesContract : VKAppsCatalogBaseContract {
    interface View : VKAppsCatalogBaseContract.View<Presenter> {
        var categoriesRecycler: RecyclerPaginatedView

        override fun onAttach(context: Context) {}

        fun openCategory(category: AppsCategory)
        fun showCategoriesResult(catalogItems: List<CatalogItem.Section.Category>)
        fun showError()
    }

    interface Presenter : VKAppsCatalogBaseContract.Presenter, CategoryClickListener {
        override fun onAttach() {}
        override fun onDetach() {}

        /**
         * The delegate calls onViewCreated and then reloadCategories once its list is set up.
         */
        fun onViewCreated()
        fun reloadCategories()
    }
}
