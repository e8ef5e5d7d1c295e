package com.vk.superapp.apps.redesignv2.details

import com.vk.lists.PaginationHelper
import com.vk.lists.buildAndBind
import com.vk.superapp.api.dto.app.catalog.AppsSectionResponse
import com.vk.superapp.api.dto.app.catalog.SectionAppItem
import com.vk.superapp.apps.redesignv2.VKAppsCatalogErrorViewConfigurationImpl
import com.vk.superapp.apps.redesignv2.adapter.catalog.CatalogItem
import com.vk.superapp.bridges.superappApi
import com.vk.superapp.core.utils.WebLogger
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable

/** The apps of the catalog section [sectionId], a page at a time as the list scrolls. */
internal class VKAppsCatalogSectionDetailsPresenter(
    private val view: VKAppsCatalogSectionDetailsContract.View,
    private val sectionId: String
) : VKAppsCatalogSectionDetailsContract.Presenter {

    override val disposable = CompositeDisposable()
    private lateinit var detailsPaginationHelper: PaginationHelper

    private val detailsDataProvider = object : PaginationHelper.PagedDataProviderWithOffset<AppsSectionResponse> {
        override fun reload(helper: PaginationHelper, isPullToRefresh: Boolean): Observable<AppsSectionResponse> =
            loadNext(0, helper)

        override fun loadNext(offset: Int, helper: PaginationHelper): Observable<AppsSectionResponse> =
            superappApi.app.sendAppsGetSection(sectionId, helper.pageSize, offset)

        override fun onNewData(observable: Observable<AppsSectionResponse>, isReload: Boolean, helper: PaginationHelper) {
            disposeOnDetach(observable.doOnError(WebLogger::e).subscribe({ page ->
                helper.incrementPage(page.apps.size)
                // the last page: nothing more to load
                helper.setLoadingEnabled(page.apps.isNotEmpty() && page.offset + page.apps.size < page.total)
                view.showDetailsResults(page.apps.map { CatalogItem.Section.SingleApp(it) }, isReload)
            }, {
                view.showError()
            }))
        }
    }

    override fun onViewCreated() {
        detailsPaginationHelper = PaginationHelper.createWithOffset(detailsDataProvider)
            .setApiErrorsConfiguration(VKAppsCatalogErrorViewConfigurationImpl()).buildAndBind(view.detailsRecycler)
    }

    override fun reloadDetails() {
        detailsPaginationHelper.reload()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        detailsPaginationHelper.unbind()
    }

    override fun openApp(appItem: SectionAppItem, sectionTrackCode: String, innerIndex: Int?) {
        view.openApp(appItem.app, appItem.webViewUrl)
    }
}
