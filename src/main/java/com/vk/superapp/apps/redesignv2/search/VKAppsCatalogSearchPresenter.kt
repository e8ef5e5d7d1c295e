/*
 * Drives the apps catalog search screen. With a blank query and no picked tags it shows cached
 * placeholder sections; otherwise it binds a paging helper to the search recycler and loads
 * results page by page from the apps search API. The inner provider holds the current query and
 * the in-flight request, and it reads the shared picked-tag set each time it builds a request.
 * onViewCreated must run before any query, tag or destroy callback, because it creates the
 * lateinit helper. isSearching records which mode is active, so the helper is bound only when
 * leaving placeholder mode.
 */
package com.vk.superapp.apps.redesignv2.search

import com.vk.core.util.lazyUnsafe
import com.vk.lists.PaginationHelper
import com.vk.lists.build
import com.vk.superapp.api.dto.app.AppsSearchResponse
import com.vk.superapp.api.dto.app.SearchTag
import com.vk.superapp.api.dto.app.catalog.SectionAppItem
import com.vk.superapp.api.dto.app.catalog.SectionHeader
import com.vk.superapp.api.dto.app.catalog.SectionTitle
import com.vk.superapp.api.dto.app.catalog.section.AppsCategory
import com.vk.superapp.apps.R
import com.vk.superapp.apps.redesignv2.VKAppsCatalogErrorViewConfigurationImpl
import com.vk.superapp.apps.redesignv2.adapter.catalog.CatalogItem
import com.vk.superapp.bridges.superappApi
import com.vk.superapp.core.utils.WebLogger
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

internal class VKAppsCatalogSearchPresenter(private val view: VKAppsCatalogSearchContract.View) :
    VKAppsCatalogSearchContract.Presenter {

    private val disposables: CompositeDisposable = CompositeDisposable()
    private val searchProvider: SearchProvider by lazyUnsafe { SearchProvider() }
    /**
     * Tags that filter every search request; their ids go out with each page. onTagClicked caps
     * the set at five, and as a set it ignores a tag picked twice.
     */
    private val pickedTags = mutableSetOf<SearchTag>()
    /**
     * Subscription to the placeholder cache; it is disposed before being replaced, so only one
     * placeholder stream renders at a time.
     */
    private var placeholderDisposable: Disposable? = null
    /**
     * True once the helper has been bound for search mode; it is cleared when the query and tags
     * both become empty.
     */
    private var isSearching: Boolean = false

    private lateinit var searchHelper: PaginationHelper

    override fun clearRecentApps() {
        // The server result goes to onRecentAppsCleared; a failure is only logged and the
        // placeholder stays as it was.
        superappApi.app.sendAppsClearRecents().subscribe({ onRecentAppsCleared(it) }, { WebLogger.e(it) })
            .disposeOnDetach()
    }

    override val disposable: CompositeDisposable = disposables

    override fun onDestroyView() {
        super.onDestroyView()
        // Relies on onViewCreated having set searchHelper, otherwise the lateinit access throws.
        searchHelper.unbind()
    }

    override fun onSearchQueryChanged(query: String) {
        // A blank query still searches when tags are picked, so a tag alone is enough to list
        // matching apps.
        if (query.isBlank() && pickedTags.isEmpty()) {
            // Only the switch out of search mode does work; repeated blank queries while already
            // in placeholder mode do nothing.
            if (isSearching) {
                isSearching = false
                // Drops a pending page so late search results cannot overwrite the placeholder.
                searchProvider.cancelRequest()
                reloadSearchPlaceholder()
            }
        } else {
            searchProvider.setQuery(query)
            if (!isSearching) {
                isSearching = true
                // Entering search mode stops the placeholder stream and removes its retry handler
                // before the helper takes over the recycler.
                placeholderDisposable?.dispose()
                placeholderDisposable = null
                view.searchRecycler.setOnReloadRetryClickListener(null)
                searchHelper.bind(view.searchRecycler)
            }
            // Cancels the previous request before reloading, so a slower older response cannot
            // publish over the newer query.
            searchProvider.cancelRequest()
            searchHelper.reload()
        }
    }

    override fun onTagClicked(tagItem: CatalogItem.Section.Tag) {
        // At five picked tags the new tag is refused and an error is shown instead.
        if (pickedTags.size == 5) {
            view.showTagsMaxCountError(5)
        } else {
            pickedTags.add(tagItem.tag)
            view.clearSearchQuery()
        }
    }

    override fun onTagRemoveClicked(tag: SearchTag) {
        pickedTags.remove(tag)
        // Re-evaluates the stored query, so removing the last tag while the query is blank returns
        // to the placeholder.
        onSearchQueryChanged(searchProvider.getQuery())
    }

    override fun onViewCreated() {
        // Pages of 25 are requested with offsets supplied by the helper.
        searchHelper = PaginationHelper.createWithOffset(searchProvider)
            .setPageSize(25)
            .setEmptyViewConfiguration { view.context.getString(R.string.vk_search_empty) }
            .setApiErrorsConfiguration(VKAppsCatalogErrorViewConfigurationImpl())
            .build(view.searchRecycler)
    }

    override fun reloadSearchPlaceholder() {
        // Resets the stored query so a later tag removal sees a blank query.
        searchProvider.setQuery("")
        searchHelper.unbind()
        placeholderDisposable?.dispose()
        placeholderDisposable = null
        placeholderDisposable =
            VKAppsCatalogSearchCache.getPlaceholderSectionsObservable().subscribe { state -> renderPlaceholderState(state) }
        placeholderDisposable?.disposeOnDetach()
        // Retry forces the cache to reload, then resubscribes through this same method.
        view.searchRecycler.setOnReloadRetryClickListener {
            placeholderDisposable?.dispose()
            placeholderDisposable = null
            VKAppsCatalogSearchCache.reloadPlaceholder()
            reloadSearchPlaceholder()
        }
    }

    private fun renderPlaceholderState(state: VKAppsCatalogSearchCache.State) {
        when (state) {
            VKAppsCatalogSearchCache.State.Loading -> view.searchRecycler.showLoading()
            is VKAppsCatalogSearchCache.State.Failure -> {
                view.showError()
                WebLogger.e(state.e)
            }
            is VKAppsCatalogSearchCache.State.Success -> {
                view.searchRecycler.showList()
                view.showSearchPlaceholder(state.data)
            }
        }
    }

    /**
     * The success flag is not checked; the placeholder is reloaded from the cache either way.
     */
    private fun onRecentAppsCleared(success: Boolean) {
        placeholderDisposable?.dispose()
        placeholderDisposable = null
        VKAppsCatalogSearchCache.reloadPlaceholder()
        reloadSearchPlaceholder()
    }

    override fun openApp(appItem: SectionAppItem, sectionTrackCode: String, innerIndex: Int?) {
        view.openApp(appItem.app, appItem.webViewUrl)
    }

    override fun openCategory(category: AppsCategory, sectionTrackCode: String, innerIndex: Int?) {
        view.openCategory(category)
    }

    private inner class SearchProvider : PaginationHelper.PagedDataProviderWithOffset<AppsSearchResponse> {

        private var query: String = ""
        private var currentRequest: Disposable? = null

        /**
         * Next page starts at the offset the helper tracks, filtered by the current query and
         * tags.
         */
        override fun loadNext(offset: Int, helper: PaginationHelper): Observable<AppsSearchResponse> {
            return superappApi.app.sendAppsSearch(
                searchString = query,
                offset = offset,
                count = helper.pageSize,
                tags = pickedTags.map { it.id }
            )
        }

        override fun onNewData(
            observable: Observable<AppsSearchResponse>,
            clearPrevData: Boolean,
            helper: PaginationHelper
        ) {
            // doOnNext clears currentRequest before results are published, so a later
            // cancelRequest won't touch a finished request.
            val request = observable
                .doOnNext { onResponseReceived(it) }
                .doOnError { WebLogger.e(it) }
                .subscribe({ publishSearchResults(clearPrevData, helper, it) }, ::showSearchError)
            request.disposeOnDetach()
            currentRequest = request
        }

        /**
         * A reload always starts from offset 0, whatever clearPrevData is.
         */
        override fun reload(helper: PaginationHelper, clearPrevData: Boolean): Observable<AppsSearchResponse> {
            return superappApi.app.sendAppsSearch(
                searchString = query,
                offset = 0,
                count = helper.pageSize,
                tags = pickedTags.map { it.id }
            )
        }

        fun setQuery(value: String) {
            query = value
        }

        fun getQuery(): String = query

        fun cancelRequest() {
            currentRequest?.dispose()
            currentRequest = null
        }

        private fun onResponseReceived(response: AppsSearchResponse) {
            currentRequest = null
        }

        private fun publishSearchResults(clearPrevData: Boolean, helper: PaginationHelper, response: AppsSearchResponse) {
            val list: MutableList<CatalogItem> = mutableListOf()
            // Leading rows depend on the case. An appended page (clearPrevData false) gets none. A
            // blank query with tags gets a row of the picked tags. Otherwise the response's tags
            // appear under a header, capped at five. Example: first page for "ma" with no tags, 8
            // suggested tags and 3 apps gives a tags header, 5 tags, an apps header and 3 apps.
            list.addAll(
                if (!clearPrevData) emptyList<CatalogItem>() else if (query.isBlank() && pickedTags.isNotEmpty()) listOf(CatalogItem.Section.TagGroup(pickedTags)) else {
                    buildList {
                        if (response.tags.isNotEmpty()) {
                            add(
                                CatalogItem.Header.Regular(
                                    -1,
                                    "",
                                    null,
                                    SectionHeader(
                                        SectionTitle(
                                            view.context.getString(R.string.vk_apps_tags),
                                            null
                                        ),
                                        null,
                                        null
                                    )
                                )
                            )
                            addAll(response.tags.take(5).map { CatalogItem.Section.Tag(it) })
                        }
                    }
                }
            )
            // With tags picked, an empty page shows the stub instead of apps, on appended pages as
            // well.
            if (pickedTags.isNotEmpty() && response.apps.isEmpty()) {
                list.add(CatalogItem.TagsEmptyStub)
            } else {
                // The apps header appears only when rows already precede it and no tags are
                // picked, which separates apps from suggested tags.
                if (list.isNotEmpty() && pickedTags.isEmpty() && response.apps.isNotEmpty()) {
                    list.add(
                        CatalogItem.Header.Regular(
                            -1,
                            "",
                            null,
                            SectionHeader(
                                SectionTitle(
                                    view.context.getString(R.string.vk_apps_mini_apps_title),
                                    null
                                ),
                                null,
                                null
                            )
                        )
                    )
                }
                list.addAll(
                    response.apps.map {
                        CatalogItem.Section.SingleApp(SectionAppItem(it, "", null, null, "", null), "")
                    }
                )
            }
            view.showSearchResults(list, clearPrevData)
            // Passes the server total so the helper can tell whether more pages remain.
            helper.incrementPage(response.total)
            if (clearPrevData) {
                // Fresh result sets jump back to the top; appended pages keep the scroll position.
                view.searchRecycler.recyclerView?.scrollToPosition(0)
            }
        }
    }

    /**
     * Only shows the error view; logging has already happened in doOnError.
     */
    private fun showSearchError(error: Throwable) {
        view.showError()
    }
}
