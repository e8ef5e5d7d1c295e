/*
 * Drives the mini-apps catalog screen. It loads catalog pages through a PaginationHelper, showing
 * a cached first page when one exists and otherwise fetching pages from the network along with the
 * device location. API sections are turned into CatalogItem rows for the view, and clicks are
 * routed to the view or the UI router while being reported to the analytics receiver.
 * onViewCreated must run first, because it builds catalogHelper, which the loadedFromCache setter
 * also touches; reloadCatalog then starts loading. sectionItems mirrors the rows the view shows:
 * badge and counter updates rewrite it, and analytics read it.
 */
package com.vk.superapp.apps.redesignv2.catalog

import android.location.Location
import com.vk.core.extensions.toArrayList
import com.vk.core.util.Optional
import com.vk.core.util.lazyUnsafe
import com.vk.core.utils.newtork.NetworkManager
import com.vk.lists.PaginationHelper
import com.vk.lists.buildAndBind
import com.vk.superapp.superAppCatalogBridge
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.app.catalog.AppsCatalogSectionsResponse
import com.vk.superapp.api.dto.app.catalog.CustomItem
import com.vk.superapp.api.dto.app.catalog.SectionAppItem
import com.vk.superapp.api.dto.app.catalog.footer.UserStackFooter
import com.vk.superapp.api.dto.app.catalog.section.AppCardSection
import com.vk.superapp.api.dto.app.catalog.section.AppCardsSection
import com.vk.superapp.api.dto.app.catalog.section.AppsCatalogSection
import com.vk.superapp.api.dto.app.catalog.section.AppsCategoriesSection
import com.vk.superapp.api.dto.app.catalog.section.AppsCategory
import com.vk.superapp.api.dto.app.catalog.section.AppsHorizontalCellListSection
import com.vk.superapp.api.dto.app.catalog.section.AppsHorizontalListSection
import com.vk.superapp.api.dto.app.catalog.section.AppsPaginatedSection
import com.vk.superapp.api.dto.menu.BadgeInfo
import com.vk.superapp.api.dto.widgets.actions.WebAction
import com.vk.superapp.api.dto.widgets.actions.WebActionOpenNativeApp
import com.vk.superapp.api.dto.widgets.actions.WebActionOpenSection
import com.vk.superapp.api.dto.widgets.actions.WebActionOpenUrl
import com.vk.superapp.api.dto.widgets.actions.WebActionOpenVkApp
import com.vk.superapp.apps.redesignv2.CatalogBadgeInfoUpdate
import com.vk.superapp.apps.redesignv2.Utils
import com.vk.superapp.apps.redesignv2.VKAppsCatalogErrorViewConfigurationImpl
import com.vk.superapp.apps.redesignv2.adapter.catalog.BlockType
import com.vk.superapp.apps.redesignv2.adapter.catalog.CatalogItem
import com.vk.superapp.apps.redesignv2.catalog.cache.CatalogCache
import com.vk.superapp.apps.redesignv2.mvp.AnalyticsInfoReceiver
import com.vk.superapp.apps.redesignv2.search.VKAppsCatalogSearchCache
import com.vk.superapp.bridges.superappApi
import com.vk.superapp.bridges.superappUiRouter
import com.vk.superapp.core.utils.ThreadUtils
import com.vk.superapp.core.utils.WebLogger
import com.vk.superapp.utils.AppsHelper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

class VKAppsCatalogPresenter(
    private val view: VKAppsCatalogContract.View
) : VKAppsCatalogContract.Presenter {

    /**
     * Built in onViewCreated; every later use, including the loadedFromCache setter, depends on
     * that call having happened.
     */
    private lateinit var catalogHelper: PaginationHelper

    /**
     * Only read in getCatalogObservable. While it is nonzero, the cache lookup is skipped and the
     * page comes straight from the network.
     */
    private var pendingRequests = 0

    override var analyticsInfoReceiver: AnalyticsInfoReceiver? = null

    // While cached data is shown, pagination stays disabled until a network reload happens
    private var loadedFromCache = false
        set(value) {
            field = value
            // The flag and the helper's loading switch always move together, so setting true
            // blocks loadNext and setting false allows it again.
            catalogHelper.setLoadingEnabled(!field)
        }
    override val disposable = CompositeDisposable()

    /**
     * Created lazily on its first access, which happens when onViewCreated builds the helper.
     */
    private val catalogDataProvider: PaginationHelper.PagedDataProviderWithOffset<CatalogResult> by lazyUnsafe {
        createCatalogDataProvider()
    }
    /**
     * Maps an app id to its app. It is filled from cached pages in handleCachedPage and read by
     * handleAction to open an app without a lookup request.
     */
    private val apps = LinkedHashMap<Long, WebApiApplication>()

    /**
     * Badge and counter updates replace the whole reference with a new list. Paging code clears
     * and appends to the current list in place.
     */
    @Volatile
    private var sectionItems = ArrayList<CatalogItem>()

    override val isRoundedCornerBackgroundEnabled: Boolean by lazy {
        val catalogBridge = superAppCatalogBridge
        // True only when a catalog bridge exists and its customActions contain
        // ACTION_INFO_OPEN_SECTION. When false, mapToCatalogItems adds stub rows.
        catalogBridge != null && ACTION_INFO_OPEN_SECTION in catalogBridge.customActions
    }

    override fun onViewCreated() {
        // Page size is MINI_APPS_PAGE_SIZE, the same value passed as the request count. Reload on
        // bind and on empty are switched off here, and reloadCatalog starts the loading.
        catalogHelper = PaginationHelper.createWithOffset(catalogDataProvider)
            .setPageSize(MINI_APPS_PAGE_SIZE)
            .setApiErrorsConfiguration(VKAppsCatalogErrorViewConfigurationImpl())
            .setReloadOnBind(false)
            .setReloadOnEmpty(false)
            .buildAndBind(view.catalogRecycler)

        view.catalogRecycler.setOnReloadRetryClickListener(::reloadCatalog)
        analyticsInfoReceiver?.initialize(view.catalogRecycler.recyclerView)
    }

    override fun handleAction(
        webAction: WebAction?,
        title: String?,
        sectionTrackCode: String,
        innerIndex: Int?
    ) {
        // The last argument tells the receiver whether the click opens a VK app, so only
        // WebActionOpenVkApp counts as an app click here.
        analyticsInfoReceiver?.onItemClicked(
            sectionTrackCode,
            innerIndex,
            webAction is WebActionOpenVkApp
        )

        when (webAction) {
            is WebActionOpenVkApp -> {
                // A known app opens at once. The URL comes first from the action, then from the
                // app's webViewUrl, then falls back to an empty string.
                val webApiApplication = apps[webAction.appId]
                if (webApiApplication != null) {
                    val url = webAction.url
                        ?: webApiApplication.webViewUrl
                        ?: ""
                    view.openApp(webApiApplication, url)
                } else {
                    // Unknown ids are looked up by the app id; on failure the view shows a loading
                    // error instead of opening anything.
                    AppsHelper.getViewUrlByAppId(webAction.appId.toInt())
                        .subscribe(
                            { result ->
                                val resultApp = result.app
                                val url = webAction.url ?: result.embeddedUrl.viewUrl
                                view.openApp(resultApp, url)
                            },
                            {
                                view.showAppLoadingError()
                            }
                        )
                        .also(::disposeOnDetach)
                }
            }

            is WebActionOpenSection ->
                if (webAction.sectionId == "all") {
                    // The section id "all" is the one case that opens the full category list;
                    // every other id opens that section with the given title.
                    view.openAllCategories()
                } else {
                    view.openSection(webAction.sectionId, title)
                }

            is WebActionOpenNativeApp -> {
                // Without the app the action's fallback runs, so onItemClicked is reported once
                // more on that run.
                superappUiRouter.openThirdPartyApp(
                    webAction.packageName,
                ) {
                    // The fallback goes back through handleAction, so it can be any of the handled
                    // action types.
                    handleAction(webAction.fallbackAction, title, sectionTrackCode, innerIndex)
                }
            }

            is WebActionOpenUrl -> view.openUrl(webAction.url)
        }
    }

    override fun openCategory(category: AppsCategory, sectionTrackCode: String, innerIndex: Int?) {
        // Categories are reported as non-app clicks, while openApp below reports true.
        analyticsInfoReceiver?.onItemClicked(sectionTrackCode, innerIndex, false)
        view.openCategory(category)
    }

    override fun openApp(appItem: SectionAppItem, sectionTrackCode: String, innerIndex: Int?) {
        analyticsInfoReceiver?.onItemClicked(sectionTrackCode, innerIndex, true)
        view.openApp(appItem.app, appItem.webViewUrl)
    }

    override fun onDestroyView() {
        // The receiver's snapshot is cleared before the reference is dropped; after this point, no
        // analytics calls reach it.
        super.onDestroyView()
        analyticsInfoReceiver?.clearSnapshot()
        analyticsInfoReceiver = null
        catalogHelper.unbind()
        VKAppsCatalogSearchCache.clear()
    }

    override fun updateItemBadgeInfo(uid: String, isBadgeAllowed: Boolean?, updatedBadgeInfo: BadgeInfo) {
        // Nothing is done for a blank uid or before any rows exist.
        if (uid.isBlank() || sectionItems.isEmpty()) return

        val updatedSectionItems = sectionItems.map { item ->
            when (item.viewType) {
                // This branch casts straight to Paginated, so it relies on viewType 3 only ever
                // being that class; a mismatch would throw ClassCastException.
                3 -> {
                    val paginated = item as CatalogItem.Section.Paginated
                    CatalogItem.Section.Paginated(
                        paginated.id,
                        paginated.rowsCount,
                        paginated.items.map { customItem ->
                            if (customItem.uid == uid) {
                                val customItemBadgeInfo = customItem.badgeInfo
                                // An existing badge keeps its other fields and takes the four
                                // values from the update. With no badge, the update is used only
                                // if it is not empty, so an empty update leaves the item without a
                                // badge.
                                customItem.copy(
                                    badgeInfo = customItemBadgeInfo
                                        ?.copy(
                                            promo = updatedBadgeInfo.promo,
                                            isNew = updatedBadgeInfo.isNew,
                                            hasDot = updatedBadgeInfo.hasDot,
                                            counter = updatedBadgeInfo.counter
                                        )
                                        ?: updatedBadgeInfo.takeIf {
                                            !it.isEmpty
                                        }
                                )
                            } else {
                                customItem
                            }
                        },
                        paginated.trackCode
                    ).copyBaseProperties(item)
                }

                // As with the branch above, viewType 7 is cast to HorizontalCellList.
                7 -> {
                    val cellList = item as CatalogItem.Section.ListItem.HorizontalCellList
                    CatalogItem.Section.ListItem.HorizontalCellList(
                        cellList.id,
                        cellList.apps.map { appItem ->
                            if (appItem.uid == uid) {
                                val appItemBadgeInfo = appItem.badgeInfo
                                appItem.copy(
                                    badgeInfo = appItemBadgeInfo
                                        ?.copy(
                                            promo = updatedBadgeInfo.promo,
                                            isNew = updatedBadgeInfo.isNew,
                                            hasDot = updatedBadgeInfo.hasDot,
                                            counter = updatedBadgeInfo.counter
                                        )
                                        ?: updatedBadgeInfo.takeIf {
                                            !it.isEmpty
                                        }
                                ).also { updatedAppItem ->
                                    isBadgeAllowed?.let { badgesAllowed ->
                                        updatedAppItem.app.badgesAllowed = badgesAllowed
                                    }
                                }
                            } else {
                                appItem
                            }
                        },
                        cellList.trackCode
                    ).copyBaseProperties(item)
                }

                else -> item
            }
        }.toArrayList()

        // The view update is posted to the UI thread because markBadgeAsClicked callbacks may
        // arrive elsewhere. The field is swapped for the new list rather than mutated.
        ThreadUtils.runUiThread { view.updateSections(updatedSectionItems) }
        sectionItems = updatedSectionItems
    }

    override fun onCustomItemClicked(item: CustomItem, sectionTrackCode: String, innerIndex: Int) {
        // The action runs first. Then, only when the badge has something to clear (isNew, hasDot
        // or a nonzero counter), the server is told it was clicked.
        handleAction(item.action, null, sectionTrackCode, innerIndex)

        val uid = item.uid
        val badgeInfo = item.badgeInfo
        if (!uid.isNullOrBlank() &&
            badgeInfo != null && (badgeInfo.isNew || badgeInfo.hasDot || badgeInfo.counter != 0)
        ) {
            // After the server confirms, a non-empty returned badge is applied to the row, and
            // both caches are dropped so they no longer hold the old badge.
            markBadgeAsClicked(uid) { newBadgeInfo ->
                if (!newBadgeInfo.isEmpty) {
                    updateItemBadgeInfo(uid, null, newBadgeInfo)
                }
                CatalogCache.clear()
                VKAppsCatalogSearchCache.clear()
            }
        }
    }

    override fun onHorizontalCellItemClicked(item: SectionAppItem, sectionTrackCode: String, innerIndex: Int) {
        // Same flow as onCustomItemClicked, but opening the app through openApp, which reports an
        // app click.
        openApp(item, sectionTrackCode, innerIndex)

        val uid = item.uid
        val badgeInfo = item.badgeInfo
        if (!uid.isNullOrBlank() &&
            badgeInfo != null && (badgeInfo.isNew || badgeInfo.hasDot || badgeInfo.counter != 0)
        ) {
            markBadgeAsClicked(uid) { newBadgeInfo ->
                if (!newBadgeInfo.isEmpty) {
                    updateItemBadgeInfo(uid, null, newBadgeInfo)
                }
                CatalogCache.clear()
                VKAppsCatalogSearchCache.clear()
            }
        }
    }

    override fun reloadCatalog() {
        // Each call adds a new subscription. A network-available event triggers a full reload only
        // when the current rows came from the cache.
        NetworkManager.observeAvailableStatus()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { if (loadedFromCache) onNetworkAvailable() }
            .also(::disposeOnDetach)

        // A cached first page is shown at once and turns pagination off. Without one, stub rows
        // are shown and the helper reloads from offset 0.
        CatalogCache.getCatalogFirstPage()?.let {
            handleCachedPage(CatalogResult.Success.Cached(it.items, it.apps))
        } ?: run {
            view.showDefaultStubs()
            catalogHelper.reload()
        }

        VKAppsCatalogSearchCache.loadPlaceholder()
    }

    override fun updateCounters(update: CatalogBadgeInfoUpdate) {
        if (sectionItems.isEmpty()) return
        // Keys are matched against CustomItem.name, not uid, and only rows inside Paginated
        // sections are touched.
        val data: Map<String, Int> = update.data

        sectionItems
            .map { item ->
                when (item) {
                    is CatalogItem.Section.Paginated -> {
                        CatalogItem.Section.Paginated(
                            item.id,
                            item.rowsCount,
                            item.items.map { customItem ->
                                if (data.containsKey(customItem.name)) {
                                    val counter = data[customItem.name]!!
                                    // An item without a badge gets a new BadgeInfo carrying just
                                    // the counter. For example, data {"games": 3} gives an
                                    // unbadged item named "games" BadgeInfo(counter = 3).
                                    with(customItem) { copy(badgeInfo = badgeInfo?.copy(counter = counter) ?: BadgeInfo(counter = counter)) }
                                } else {
                                    customItem
                                }
                            },
                            item.trackCode
                        ).copyBaseProperties(item)
                    }

                    else -> item
                }
            }
            .toArrayList()
            .also {
                // The view is updated before the field is swapped. Unlike updateItemBadgeInfo,
                // this runs on the caller's thread.
                view.updateSections(it)
                sectionItems = it
            }
    }

    private fun createCatalogDataProvider() =
        object : PaginationHelper.PagedDataProviderWithOffset<CatalogResult> {
            override fun reload(helper: PaginationHelper, isPullToRefresh: Boolean): Observable<CatalogResult> =
                getCatalogObservable(0)

            override fun loadNext(offset: Int, helper: PaginationHelper): Observable<CatalogResult> =
                getCatalogObservable(offset)

            override fun onNewData(
                observable: Observable<CatalogResult>,
                isReload: Boolean,
                helper: PaginationHelper
            ) {
                observable
                    .subscribe(
                        { result ->
                            when (result) {
                                is CatalogResult.Success.Cached -> handleCachedPage(result)

                                is CatalogResult.Success.Network -> {
                                    // A network page re-enables pagination and advances the helper
                                    // by MINI_APPS_PAGE_SIZE (5), so the next loadNext asks for
                                    // offset 5, then 10.
                                    loadedFromCache = false
                                    helper.incrementPage(MINI_APPS_PAGE_SIZE)
                                    checkPackageCertAsync(result)
                                    val items = mapToCatalogItems(result.response)
                                    // On reload the mirror list is cleared before appending, so it
                                    // matches the view. reportAnalytics runs last because it reads
                                    // that list.
                                    view.showSections(items, isReload)
                                    if (isReload) sectionItems.clear()
                                    sectionItems.addAll(items)
                                    reportAnalytics()
                                }

                                is CatalogResult.Error -> WebLogger.e(result.error)
                            }
                        },
                        WebLogger::e
                    )
                    .also(::disposeOnDetach)
            }
        }

    private fun handleCachedPage(cached: CatalogResult.Success.Cached) {
        // A cached page always replaces the list (isReload is true). The flag is set last, which
        // disables loadNext until a network page arrives.
        apps.putAll(cached.apps)
        val items = cached.items
        view.showSections(items, true)
        sectionItems.clear()
        sectionItems.addAll(items)
        reportAnalytics()
        loadedFromCache = true
    }

    // Asks the router to verify the certificates of native apps referenced by paginated sections
    private fun checkPackageCertAsync(result: CatalogResult.Success.Network) {
        // Only items inside paginated sections are checked, one call per native-app action,
        // including repeats of the same package.
        result.response.sections
            .filterIsInstance<AppsPaginatedSection>()
            .forEach { section ->
                section.items
                    .filter { it.action is WebActionOpenNativeApp }
                    .forEach {
                        superappUiRouter.checkPackageCertAsync((it.action as WebActionOpenNativeApp).packageName)
                    }
            }
    }

    private fun getCatalogObservable(offset: Int): Observable<CatalogResult> {
        // The cache is consulted only when the current rows are not cached and no request is
        // pending. An empty cache falls through to the network with the same offset.
        val catalogLoadObservable = if (!loadedFromCache && pendingRequests == 0) {
            CatalogCache.getLoadObservable(::mapToCatalogItems)
                .flatMap { result ->
                    when (result) {
                        CatalogCache.CacheResult.Empty -> {
                            loadFromNetwork(offset)
                        }

                        is CatalogCache.CacheResult.Success -> {
                            Observable.just<CatalogResult>(CatalogResult.Success.Cached(result.items, result.apps))
                        }
                    }
                }
        } else {
            loadFromNetwork(offset)
                .onErrorReturn(CatalogResult::Error)
        }

        // Work runs on the IO scheduler, and results are delivered on the main thread, where
        // onNewData touches the view.
        return catalogLoadObservable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun mapToCatalogItems(response: AppsCatalogSectionsResponse): List<CatalogItem> {
        val items = mutableListOf<CatalogItem>()

        response.sections.forEach { section ->
            section.header?.let {
                items.add(
                    if (section.type == "apps_paginated") {
                        CatalogItem.Header.Paginated(section.id, section.trackCode, section.sectionId, it)
                    } else {
                        CatalogItem.Header.Regular(section.id, section.trackCode, section.sectionId, it)
                    }
                )
            }

            val list = mapSection(section)
            items.addAll(list)

            // When the section's last mapped item has viewType 4 and rounded backgrounds are off,
            // a Category.Stub row follows it.
            if (!isRoundedCornerBackgroundEnabled && list.lastOrNull()?.viewType == 4) {
                items.add(CatalogItem.Section.Category.Stub)
            }

            section.footer?.let { sectionFooter ->
                val sectionItemCard = list.lastOrNull()?.let { it as? CatalogItem.Section.Card }
                // Only "user_stack" footers produce a row. They carry the card of the section's
                // last item when that item is a Card, and null otherwise.
                val footer = if (sectionFooter.type == "user_stack") {
                    CatalogItem.Footer.UserStack(
                        sectionFooter as UserStackFooter,
                        sectionItemCard?.card
                    )
                } else {
                    null
                }
                footer?.let { items.add(it) }
            }

            if (list.firstOrNull() != null && section.header == null) {
                // These rows are the same objects already added to items, so setting blockType and
                // hasFooter here changes what is returned. For example, a headerless section with
                // one Card and a user_stack footer gives the Card marked TOP with hasFooter true,
                // followed by the footer row.
                list.first().blockType = BlockType.TOP
            }

            list.lastOrNull()?.hasFooter = section.footer != null
        }

        return items
    }

    private fun loadFromNetwork(offset: Int): Observable<CatalogResult> {
        // The location is fetched first, and the catalog request is built from whatever Optional
        // it yields.
        val catalogObservable = Utils.getLocationHighAccuracyOptional(view.context)
            .flatMap { requestMiniAppsCatalog(offset, it) }

        return catalogObservable
    }

    private fun onNetworkAvailable() {
        // Reloading from offset 0 replaces the cached rows with network data, and showList clears
        // any error or stub state in the recycler.
        catalogHelper.reload()
        view.catalogRecycler.showList()
    }

    private fun reportAnalytics() {
        analyticsInfoReceiver?.apply {
            // Track codes are collected as a set, one per section kind present. Categories are
            // grouped by their section's track code, so all categories of one section land in one
            // list.
            val sectionTrackingSet = sectionItems
                .filterIsInstance<CatalogItem.Section>()
                .map { it.trackCode }
                .toSet()
            onTrackCodesCollected(sectionTrackingSet)

            val categoryTrackingMap = sectionItems
                .filterIsInstance<CatalogItem.Section.Category>()
                .groupBy { category -> category.trackCode }
            onCategoriesCollected(categoryTrackingMap)
        }
    }

    private fun markBadgeAsClicked(uid: String, onSuccess: (BadgeInfo) -> Unit) {
        // onSuccess receives the badge state the server returns after marking; failures are only
        // logged.
        superappApi.superApp.sendSuperAppMarkBadgeAsClicked(uid)
            .subscribe(onSuccess, WebLogger::e)
            .also(::disposeOnDetach)
    }

    /**
     * Results of one page load: a network response still to be mapped, rows already mapped from
     * the cache, or a caught error.
     */
    private sealed class CatalogResult {
        class Error(val error: Throwable) : CatalogResult()

        sealed class Success : CatalogResult() {
            class Network(
                val response: AppsCatalogSectionsResponse
            ) : Success()

            class Cached(
                val items: List<CatalogItem>,
                val apps: Map<Long, WebApiApplication>
            ) : Success()
        }
    }

    companion object {
        /**
         * Used both as the request count and as the pagination step.
         */
        private const val MINI_APPS_PAGE_SIZE = 5

        @JvmStatic
        private fun requestMiniAppsCatalog(
            offset: Int,
            optional: Optional<Location>
        ): ObservableSource<CatalogResult> = superappApi.app
            .sendAppsGetMiniAppsCatalog(
                optional.value,
                superAppCatalogBridge?.activeFeatures,
                MINI_APPS_PAGE_SIZE,
                offset
            )
            .map<CatalogResult> { CatalogResult.Success.Network(it) }

        /**
         * Most section types give one row. Categories give one row per category with its index,
         * both horizontal list types map to HorizontalCellList, and any other type gives no rows,
         * leaving only its header and footer.
         */
        private fun mapSection(section: AppsCatalogSection): List<CatalogItem.Section> = when (section) {
            is AppsPaginatedSection -> listOf(
                CatalogItem.Section.Paginated(section.id, section.rowsCount, section.items, section.trackCode)
            )

            is AppCardSection -> listOf(
                CatalogItem.Section.Card(section.appCard, section.trackCode)
            )

            is AppCardsSection -> listOf(
                CatalogItem.Section.ListItem.HorizontalAppCards(section.id, section.appCards, section.trackCode)
            )

            is AppsCategoriesSection -> section.categories.mapIndexed { index, category ->
                CatalogItem.Section.Category(category, index, section.trackCode)
            }

            is AppsHorizontalCellListSection -> listOf(
                CatalogItem.Section.ListItem.HorizontalCellList(section.id, section.apps, section.trackCode)
            )

            is AppsHorizontalListSection -> listOf(
                CatalogItem.Section.ListItem.HorizontalCellList(section.id, section.apps, section.trackCode)
            )

            else -> emptyList()
        }
    }
}
