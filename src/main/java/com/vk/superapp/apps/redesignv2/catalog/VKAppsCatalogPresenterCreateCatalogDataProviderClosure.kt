/*
 * Feeds catalog pages to the pagination helper: loadNext and reload only choose the presenter's
 * source observable, while onNewData applies each result. A doOnNext step updates presenter state
 * for network pages before the subscriber shows sections, advances paging and caches the first
 * page. The subscription goes to the presenter for disposal on detach.
 */
package com.vk.superapp.apps.redesignv2.catalog

import com.vk.lists.PaginationHelper
import com.vk.superapp.apps.redesignv2.catalog.cache.CatalogCache
import com.vk.superapp.core.utils.ThreadUtils
import com.vk.superapp.core.utils.WebLogger
import io.reactivex.rxjava3.core.Observable

class VKAppsCatalogPresenterCreateCatalogDataProviderClosure(
    private val presenter: VKAppsCatalogPresenter
) : PaginationHelper.PagedDataProviderWithOffset<VKAppsCatalogPresenter.CatalogResult> {

    override fun loadNext(
        nextFrom: Int,
        helper: PaginationHelper,
    ): Observable<VKAppsCatalogPresenter.CatalogResult> {
        return presenter.getCatalogObservable(nextFrom)
    }

    override fun reload(
        helper: PaginationHelper,
        triggeredByPullToRefresh: Boolean,
    ): Observable<VKAppsCatalogPresenter.CatalogResult> {
        return presenter.createReloadObservable()
    }

    override fun onNewData(
        observable: Observable<VKAppsCatalogPresenter.CatalogResult>,
        isReload: Boolean,
        helper: PaginationHelper,
    ) {
        presenter.disposeOnDetach(
            observable.doOnNext {
                if (it is VKAppsCatalogPresenter.CatalogResult.Success.Network) {
                    presenter.apps.putAll(it.response.apps)
                    presenter.total = it.response.total
                    // Clearing here, before the subscriber runs, makes its addAll start a fresh
                    // list from the reloaded first page.
                    if (isReload) {
                        presenter.mutableCatalogItems.clear()
                        presenter.setLoadedFromCache(false)
                    }
                    presenter.checkPackageCertAsync(it)
                }
            }.doOnError { WebLogger.e(it) }.subscribe(
                {
                    // Cached pages do not advance the helper's page; instead the helper is
                    // reloaded on the UI thread after the page is handled.
                    if (it is VKAppsCatalogPresenter.CatalogResult.Success.Cached) {
                        presenter.handleCachedPage(it)
                        ThreadUtils.postOnUiThread {
                            presenter.catalogHelper.reload()
                            presenter.view.catalogRecycler.showList()
                        }
                    } else if (it is VKAppsCatalogPresenter.CatalogResult.Success.Network) {
                        val catalogItems = presenter.mapToCatalogItems(it.response)
                        presenter.view.showSections(catalogItems, isReload)
                        // Uses the total that doOnNext has just stored from this response.
                        helper.incrementPage(presenter.total)
                        presenter.mutableCatalogItems.addAll(catalogItems)
                        presenter.onPageLoaded()
                        // Load the next page right away while the list does not fill the screen
                        ThreadUtils.postOnUiThread {
                            if (!presenter.view.catalogRecycler.recyclerView.canScrollVertically(1)) {
                                presenter.catalogHelper.loadNext()
                            }
                        }
                        // Only reload results, which are first pages, are written to the cache.
                        if (isReload) {
                            val response = it.response
                            CatalogCache.putFirstPageToCache(response, catalogItems, response.apps)
                        }
                    } else if (it is VKAppsCatalogPresenter.CatalogResult.Error) {
                        // With logErrors set, the error is only logged and no error view is shown.
                        if (presenter.logErrors) {
                            WebLogger.e(it.error)
                        } else {
                            presenter.view.showError()
                        }
                    }
                },
                {
                    // A stream failure arrives here after doOnError has already logged it.
                    presenter.view.showError()
                }
            )
        )
    }
}
