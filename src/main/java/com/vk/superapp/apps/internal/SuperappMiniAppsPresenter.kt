/*
 * Loads the mini-app catalog as one batch of sections and flattens it into list items, and
 * switches the same list to paged app search while a search query is non-empty. Browsing runs
 * through dataProvider and the base class's appsHelper. Searching runs through searchDataProvider
 * and searchHelper. onSearch keeps exactly one of the two helpers bound to the view's appsList,
 * and searchActive records which one. searchHelper exists only after onAttach, so onSearch and
 * onDetach must come after it.
 */
package com.vk.superapp.apps.internal

import com.vk.lists.PaginationHelper
import com.vk.lists.build
import com.vk.superapp.api.dto.app.AppsSearchResponse
import com.vk.superapp.api.dto.app.AppsSection
import com.vk.superapp.api.dto.app.AppsSection.ViewType
import com.vk.superapp.apps.SuperappCatalogCallback
import com.vk.superapp.bridges.superappApi
import com.vk.superapp.bridges.superappAuth
import com.vk.superapp.core.utils.WebLogger
import io.reactivex.rxjava3.core.Observable

class SuperappMiniAppsPresenter(
    selectedSectionId: String?,
    catalogCallback: SuperappCatalogCallback?
) : BaseSuperappMiniAppsPresenter(selectedSectionId, catalogCallback) {

    /**
     * Created in onAttach; calling onSearch or onDetach before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var searchHelper: PaginationHelper
    /**
     * True while searchHelper owns appsList, so onSearch swaps helpers only when the query turns
     * non-empty or empty, not on every keystroke.
     */
    private var searchActive = false

    override val dataProvider: PaginationHelper.PagedDataProviderWithStartFrom<List<AppsSection>> =
        object : PaginationHelper.PagedDataProviderWithStartFrom<List<AppsSection>> {
            // nextFrom is ignored: loading the next page sends the same request as reload,
            // unauthorized when the user is not logged in.
            override fun loadNext(nextFrom: String?, helper: PaginationHelper?): Observable<List<AppsSection>> {
                return if (!superappAuth.isLoggedIn()) {
                    superappApi.app.sendGetVkAppsUnauthorized(selectedSectionId = selectedSectionId)
                } else {
                    superappApi.app.sendGetVkApps(selectedSectionId = selectedSectionId)
                }
            }

            override fun onNewData(
                observable: Observable<List<AppsSection>>,
                isReload: Boolean,
                helper: PaginationHelper?
            ) {
                observable.map { mapSections(it) }
                    .subscribeAndShow()

                // Clearing nextFrom after every batch tells the helper there is no further page,
                // so the whole catalog comes from a single request.
                helper?.let {
                    it.setNextFrom(null)
                }
            }

            override fun reload(helper: PaginationHelper?, isPullToRefresh: Boolean): Observable<List<AppsSection>> {
                return if (!superappAuth.isLoggedIn()) {
                    superappApi.app.sendGetVkAppsUnauthorized(selectedSectionId = selectedSectionId)
                } else {
                    superappApi.app.sendGetVkApps(selectedSectionId = selectedSectionId)
                }
            }
        }

    private val searchDataProvider = object : PaginationHelper.PagedDataProviderWithOffset<AppsSearchResponse> {
        // Shared by loadNext and reload; onSearch sets it before calling searchHelper.reload().
        var currentSearchQuery = ""

        override fun loadNext(offset: Int, helper: PaginationHelper?): Observable<AppsSearchResponse> {
            return if (superappAuth.isLoggedIn()) {
                superappApi.app.sendAppsSearch(
                    q = currentSearchQuery,
                    limit = SEARCH_PAGE_SIZE,
                    offset = offset
                )
            } else {
                superappApi.app.sendAppsSearchUnauthorized(
                    q = currentSearchQuery,
                    limit = SEARCH_PAGE_SIZE,
                    offset = offset
                )
            }
        }

        override fun onNewData(
            observable: Observable<AppsSearchResponse>,
            isReload: Boolean,
            helper: PaginationHelper?
        ) {
            observable.subscribe({ showSearchResult(isReload, helper, it) }, ::showSearchError)
                .disposeOnDetach()
        }

        // Unlike loadNext, no offset is passed here, so a reload asks for the first page of the
        // current query.
        override fun reload(helper: PaginationHelper?, isPullToRefresh: Boolean): Observable<AppsSearchResponse> {
            return if (superappAuth.isLoggedIn()) {
                superappApi.app.sendAppsSearch(
                    q = currentSearchQuery,
                    limit = SEARCH_PAGE_SIZE
                )
            } else {
                superappApi.app.sendAppsSearchUnauthorized(
                    q = currentSearchQuery,
                    limit = SEARCH_PAGE_SIZE
                )
            }
        }

        private fun showSearchResult(isReload: Boolean, helper: PaginationHelper?, response: AppsSearchResponse) {
            view?.showPaginatedResult(
                apps = response.apps.map { AppItem(it) },
                isReload = isReload
            )

            // Advances the helper past this page using the total count reported by the response.
            helper?.incrementPage(response.total)
        }

        private fun showSearchError(e: Throwable) {
            WebLogger.e(e)
            view?.showError()
        }
    }

    override fun onAttach(view: SuperappMiniAppsContract.View) {
        super.onAttach(view)
        // Rebuilt on every attach against the new view's list, with a page size and loading start
        // offset of 3.
        searchHelper = PaginationHelper
            .createWithOffset(searchDataProvider)
            .setLoadingStartOffset(SEARCH_LOADING_START_OFFSET)
            .setPageSize(SEARCH_PAGE_SIZE)
            .build(view.appsList)
    }

    override fun onDetach() {
        searchHelper.unbind()
        super.onDetach()
    }

    override fun onSearch(query: String) {
        // An empty query means leave search; any other text means enter search or refine it.
        val shouldSearch = query.isNotEmpty()
        if (shouldSearch) {
            searchDataProvider.currentSearchQuery = query
            // Only the first non-empty query unbinds appsHelper and binds searchHelper; later
            // queries just reload with the new text.
            if (!searchActive) {
                searchActive = true
                appsHelper.unbind()
                view?.let { view ->
                    view.switchToSearchApps()
                    searchHelper.bind(view.appsList, false, false, 0L)
                }
            }
            searchHelper.reload()
        } else {
            // An empty query while already browsing changes nothing.
            if (searchActive) {
                searchActive = false
                searchHelper.unbind()
                view?.let { view ->
                    view.switchToBrowseApps()
                    appsHelper.bind(view.appsList, false, false, 0L)
                }
                appsHelper.reload()
            }
        }
    }

    override fun createPaginationHelper(): PaginationHelper.Builder {
        return PaginationHelper.createWithStartFrom(dataProvider)
    }

    private fun mapSections(result: List<AppsSection>): List<BaseAppItem> {
        val items = mutableListOf<BaseAppItem>()
        // Despite its name, this becomes true once the first section is processed. Only the first
        // header keeps its default placement, and every later header is marked TOP.
        var isFirstSection = false

        for (section in result) {
            val headerItem = HeaderItem(section)
            if (!isFirstSection) {
                isFirstSection = true
            } else {
                headerItem.positionType = Placement.TOP
            }
            // Headers appear only when no section is selected and the section has items; with a
            // selected section, the header built above is discarded.
            if (section.items.isNotEmpty() && selectedSectionId.isNullOrBlank()) {
                items.add(headerItem)
            }
            when (section.viewType) {
                ViewType.CAROUSEL -> {
                    items.add(CarouselItem(section.items))
                }

                // Both banner view types produce the same CarouselBannerItem.
                ViewType.CAROUSEL_BANNER_COLOR -> {
                    items.add(CarouselBannerItem(section.items))
                }

                ViewType.LIST_CAROUSEL -> {
                    items.add(ListCarouselItem(section))
                }

                ViewType.CAROUSEL_BANNER_IMAGE -> {
                    items.add(CarouselBannerItem(section.items))
                }

                else -> {
                    section.items.forEach { app ->
                        items.add(AppItem(app))
                    }
                }
            }
            // Marks the section's tail BOTTOM. Example: a plain section with 2 apps followed by a
            // CAROUSEL gives header, app, app(BOTTOM), header(TOP), carousel(BOTTOM). If a section
            // adds nothing, the previous tail is simply marked again.
            items.lastOrNull()?.positionType = Placement.BOTTOM
        }
        return items
    }

    private companion object {
        const val SEARCH_LOADING_START_OFFSET = 3
        const val SEARCH_PAGE_SIZE = 3
    }
}
