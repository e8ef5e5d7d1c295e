/*
 * A presenter that fills the view's categories recycler through a PaginationHelper. The helper's
 * data provider fetches the mini app categories from superappApi, maps them to catalog category
 * items and sends them to the view, or shows an error. onViewCreated must run before
 * reloadCategories or onDestroyView, because the helper is lateinit and is only assigned there.
 */
package com.vk.superapp.apps.redesignv2.categories

import com.vk.core.util.lazyUnsafe
import com.vk.lists.PaginationHelper
import com.vk.lists.buildAndBind
import com.vk.superapp.api.dto.app.catalog.section.AppsCategory
import com.vk.superapp.apps.redesignv2.VKAppsCatalogErrorViewConfigurationImpl
import com.vk.superapp.apps.redesignv2.adapter.catalog.CatalogItem
import com.vk.superapp.bridges.superappApi
import com.vk.superapp.core.utils.WebLogger
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable

internal class VKAppsCatalogCategoriesPresenter(protected val view: VKAppsCatalogCategoriesContract.View) :
    VKAppsCatalogCategoriesContract.Presenter {

    private val disposables: CompositeDisposable = CompositeDisposable()
    private lateinit var categoriesDetailsPaginationHelper: PaginationHelper

    /**
     * The provider is created on first access, which happens in onViewCreated.
     */
    private val categoriesDataProvider by lazyUnsafe(::createCategoriesDataProvider)

    override val disposable: CompositeDisposable
        get() = disposables

    override fun onAttach() {
        super.onAttach()
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Calling this before onViewCreated would throw, since the helper is still uninitialized.
        categoriesDetailsPaginationHelper.unbind()
    }

    override fun reloadCategories() {
        categoriesDetailsPaginationHelper.reload()
    }

    override fun openCategory(category : AppsCategory, sectionTrackCode: String, innerIndex: Int?) {
        view.openCategory(category)
    }

    override fun onViewCreated() {
        // buildAndBind attaches the helper to the recycler, and
        // VKAppsCatalogErrorViewConfigurationImpl handles how API errors are shown.
        categoriesDetailsPaginationHelper = PaginationHelper.createWithStartFrom(categoriesDataProvider)
            .setApiErrorsConfiguration(VKAppsCatalogErrorViewConfigurationImpl()).buildAndBind(view.categoriesRecycler)
    }

    private fun createCategoriesDataProvider() = object : PaginationHelper.PagedDataProviderWithStartFrom<List<AppsCategory>> {
        // Both reload and loadNext send the same request, which returns the full category list.
        override fun reload(
            helper: PaginationHelper?, isPullToRefresh: Boolean
        ): Observable<List<AppsCategory>> = superappApi.app.sendGetMiniAppCategories()

        override fun loadNext(
            nextFrom: String?, helper: PaginationHelper?
        ): Observable<List<AppsCategory>> {
           return superappApi.app.sendGetMiniAppCategories()
        }

        override fun onNewData(
            observable: Observable<List<AppsCategory>>, isReload: Boolean, helper: PaginationHelper?
        ) {
           // The mapped list goes to the view. A failure is first logged through WebLogger and
           // then shown with showError.
           disposeOnDetach(observable.map {
                it.mapItems()
            }.doOnError(WebLogger::e).subscribe({
                view.showCategoriesResult(catalogItems = it)
            }, {
                view.showError()
            }))
            // All categories arrive in one page, so there is nothing further to load
            helper?.setNextFrom(null)
        }

        // innerIndex is the category's position in the response: for three categories the indexes
        // are 0, 1 and 2. Each item's track code comes from its own category.
        private fun List<AppsCategory>.mapItems() = mapIndexed { innerIndex, category ->
            CatalogItem.Section.Category(
                category = category, innerIndex = innerIndex, sectionTrackCode = category.sectionTrackCode
            )
        }
    }
}
