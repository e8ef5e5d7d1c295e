/*
 * Loads games either as a single main page or as a paginated section, choosing between them once
 * from the selected section id. Each data provider fetches from the superapp API, maps the
 * response into list items with the first marked TOP and the last marked BOTTOM, and passes them
 * to the view. The main page is shown through the shared subscription and then turns pagination
 * off. A section advances the helper by each response's count and appends its pages.
 */
package com.vk.superapp.apps.internal

import com.vk.lists.PaginationHelper
import com.vk.superapp.api.dto.app.AppsSection
import com.vk.superapp.api.dto.app.GamesPage
import com.vk.superapp.apps.SuperappCatalogCallback
import com.vk.superapp.bridges.superappApi
import com.vk.superapp.core.utils.WebLogger
import io.reactivex.rxjava3.core.Observable

internal class SuperappGamesPresenter(
    selectedSectionId: String?,
    catalogCallback: SuperappCatalogCallback?
): BaseSuperappMiniAppsPresenter(selectedSectionId, catalogCallback) {

    companion object {
        private const val GAMES_PAGE_SIZE = 20
        private const val GAMES_LOADING_START_OFFSET = 10
    }

    /**
     * This is fixed at construction: a null or empty section id selects the main page.
     */
    override val dataProvider: PaginationHelper.PagedDataProviderWithOffset<out Any> =
        if (selectedSectionId.isNullOrEmpty()) MainPageDataProvider() else SectionDataProvider(selectedSectionId)

    override fun createPaginationHelper(): PaginationHelper.Builder {
        val paginationHelperBuilder = PaginationHelper.createWithOffset(dataProvider)
        // Page size and loading start offset apply only to sections, so the main page keeps the
        // helper's defaults.
        if (!selectedSectionId.isNullOrEmpty()) {
            paginationHelperBuilder
                .setPageSize(GAMES_PAGE_SIZE)
                .setLoadingStartOffset(GAMES_LOADING_START_OFFSET)
        }
        return paginationHelperBuilder
    }

    private inner class MainPageDataProvider: PaginationHelper.PagedDataProviderWithOffset<GamesPage> {
        override fun loadNext(offset: Int, helper: PaginationHelper?): Observable<GamesPage> {
            return superappApi.app.sendGetGamesMainPage()
        }

        override fun reload(helper: PaginationHelper?, forced: Boolean): Observable<GamesPage> {
            return superappApi.app.sendGetGamesMainPage()
        }

        override fun onNewData(observable: Observable<GamesPage>, isReload: Boolean, helper: PaginationHelper) {
            val paginationObservable = observable.map(::mapPage)

            subscribeAndShow(paginationObservable)

            // The main page comes in one response, so no further pages are requested
            helper.setLoadingEnabled(false)
        }

        /**
         * A page with featured games and two sections yields banner, header, carousel, header,
         * carousel, where the banner is TOP and the last carousel is BOTTOM. A single-item list
         * ends up as BOTTOM, because the second assignment overwrites the first. An empty list
         * gets no positions.
         */
        private fun mapPage(page: GamesPage) = with(mutableListOf<BaseAppItem>()) {
            if (page.featured.isNotEmpty()) { add(GameBannerItem(page.featured)) }
            page.sections.forEach { section ->
                add(HeaderItem(section))
                add(GamesListCarouselItem(section.items))
            }
            firstOrNull()?.positionType = Placement.TOP
            lastOrNull()?.positionType = Placement.BOTTOM
            this
        }
    }

    private inner class SectionDataProvider(private val sectionId: String): PaginationHelper.PagedDataProviderWithOffset<AppsSection> {
        override fun loadNext(offset: Int, helper: PaginationHelper?): Observable<AppsSection> {
            return superappApi.app.sendGetGamesSection(sectionId, offset, GAMES_PAGE_SIZE)
        }

        override fun reload(helper: PaginationHelper?, forced: Boolean): Observable<AppsSection> {
            // A reload always restarts at offset 0, whatever the helper's current position.
            return superappApi.app.sendGetGamesSection(sectionId, 0, GAMES_PAGE_SIZE)
        }

        override fun onNewData(observable: Observable<AppsSection>, isReload: Boolean, helper: PaginationHelper) {
            // The helper advances by the count reported in each response before the items are
            // mapped. Errors are logged and then shown through the view, and nothing is shown once
            // the view has detached.
            val listObservable = observable
                .doOnNext { helper.incrementPage(it.count) }
                .map(::mapSection)
                .doOnError(WebLogger::e)

            disposeOnDetach(
                listObservable
                .subscribe(
                    { view?.showPaginatedResult(it, isReload) },
                    { view?.showError() },
                )
            )
        }

        private fun mapSection(section: AppsSection) = with(mutableListOf<BaseAppItem>()) {
            section.items.forEach { add(GameItem(it)) }
            firstOrNull()?.positionType = Placement.TOP
            lastOrNull()?.positionType = Placement.BOTTOM
            this
        }
    }
}
