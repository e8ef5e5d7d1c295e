/*
 * Drives the apps catalog screen for a fragment by building its views and passing control to a
 * presenter, which calls back into the View methods to show, page, update or fail catalog sections
 * and to navigate. The expected order is onCreateView, then onViewCreated, which assigns every
 * lateinit view before starting the presenter, then onDestroyView, which is forwarded to the
 * presenter. A skeleton list covers the screen after showDefaultStubs and is hidden once sections
 * or an error arrive. Navigation goes to the fragment or to the superapp router and link bridges.
 */
package com.vk.superapp.apps.redesignv2.catalog

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.vk.core.extensions.click
import com.vk.core.extensions.modifyAccessibilityInfo
import com.vk.core.extensions.requestAccessibilityFocus
import com.vk.core.extensions.setGone
import com.vk.core.extensions.setOnClickListenerWithLock
import com.vk.core.extensions.setVisible
import com.vk.core.ui.VkDecoration
import com.vk.core.util.Screen
import com.vk.core.view.AppBarShadowView
import com.vk.lists.AbstractPaginatedView
import com.vk.palette.VkThemeHelperBase
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.app.WebAppEmbeddedUrl
import com.vk.superapp.api.dto.app.catalog.section.AppsCategory
import com.vk.superapp.api.dto.menu.BadgeInfo
import com.vk.superapp.apps.R
import com.vk.superapp.apps.redesignv2.CatalogBadgeInfoUpdate
import com.vk.superapp.apps.redesignv2.VKAppsCatalogFragmentImpl
import com.vk.superapp.apps.redesignv2.adapter.catalog.CatalogItem
import com.vk.superapp.apps.redesignv2.adapter.catalog.VKAppsCatalogAdapter
import com.vk.superapp.apps.redesignv2.adapter.catalog.VKAppsCatalogSkeletonAdapter
import com.vk.superapp.apps.redesignv2.mvp.AnalyticsInfoReceiver
import com.vk.superapp.apps.redesignv2.view.CatalogRecyclerPaginatedView
import com.vk.superapp.bridges.superappLinksBridge
import com.vk.superapp.bridges.superappUiRouter
import com.vk.superapp.utils.SingleScrollDirectionEnforcer

/**
 * F must be both a Fragment, for requireContext and activity, and a VKAppsCatalogFragmentImpl, for
 * openSection, openAllCategories and openSearch.
 */
class VKAppsCatalogDelegate<F>(private val fragment: F) :
    VKAppsCatalogContract.View where F: Fragment, F: VKAppsCatalogFragmentImpl {

    /**
     * Reading these lateinit views before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var catalogRecycler: CatalogRecyclerPaginatedView
    private lateinit var appBarLayout: AppBarLayout
    private lateinit var toolbar: Toolbar
    private lateinit var stubRecycler: RecyclerView
    private lateinit var decoration: VkDecoration

    /**
     * The presenter is built during construction so that both adapters below can receive it before
     * any view exists.
     */
    override val presenter: VKAppsCatalogContract.Presenter = VKAppsCatalogPresenter(this)
    private val skeletonAdapter = VKAppsCatalogSkeletonAdapter(presenter)
    private val catalogAdapter = VKAppsCatalogAdapter(presenter)

    /**
     * requireContext throws IllegalStateException when the fragment is detached, so openApp,
     * openUrl and the toasts need an attached fragment.
     */
    override val context: Context
        get() = fragment.requireContext()

    override fun onCreateView(context: Context, container: ViewGroup?): View? {
        return LayoutInflater.from(context)
            .inflate(R.layout.vk_apps_catalog_fragment, container, false)
    }

    /**
     * The receiver is assigned first so it is already set when presenter.onViewCreated and
     * reloadCatalog run.
     */
    fun onViewCreated(
        view: View,
        context: Context,
        analyticsInfoReceiver: AnalyticsInfoReceiver? = null
    ) {
        presenter.analyticsInfoReceiver = analyticsInfoReceiver
        // This two-argument call resolves to the override below, because Kotlin prefers the
        // candidate that needs no default arguments.
        onViewCreated(view, context)
    }

    override fun onViewCreated(view: View, context: Context) {
        appBarLayout = view.findViewById(R.id.app_bar_layout)
        toolbar = setupToolbar(view, context)
        view.findViewById<AppBarShadowView>(R.id.shadow)
            .apply { setSeparatorAllowed(false) }

        stubRecycler = setupStubRecycler(view)
        // The decoration takes its separator layout from catalogAdapter.
        decoration = VkDecoration(context)
            .setSeparatorHorizontalPadding(Screen.dp(16))
            .setSeparatorTopMargin(SEPARATOR_MARGIN)
            .setBottomMargin(Screen.dp(8))
            .setProvider(catalogAdapter)
        catalogRecycler = view
            .findViewById<CatalogRecyclerPaginatedView>(R.id.catalog_list)
            .apply {
                with(recyclerView) { addItemDecoration(decoration) }
                initLayoutManager(AbstractPaginatedView.LayoutType.LINEAR).buildAndSet()
                setAdapter(catalogAdapter)
                // Pull-to-refresh is off, so reloads come only from the presenter.
                setSwipeRefreshEnabled(false)
                SingleScrollDirectionEnforcer.attach(recyclerView)
            }

        // These calls come last so every view is assigned before any presenter callback, such as
        // showSections or showError, touches it.
        presenter.onViewCreated()
        presenter.reloadCatalog()
    }

    private fun setupToolbar(view: View, context: Context): Toolbar {
        return view.findViewById<Toolbar>(R.id.toolbar)
            .apply {
                // The back-arrow icon is only set on non-tablet layouts.
                if (!Screen.isTabletUI(context)) {
                    with(VkThemeHelperBase) {
                        this@apply.setNavigationIconWithThemeColor(R.drawable.vk_icon_arrow_left_outline_28)
                    }
                }
                setNavigationContentDescription(R.string.accessibility_toolbar_back)
                title = context.getString(R.string.vk_catalog_title)
                setNavigationOnClickListener { onToolbarBackClick() }
                // Tapping the toolbar scrolls to the top. If the first fully visible item is 5,
                // the list jumps to 0 and the app bar expands; if it is already 0, nothing
                // happens. A missing or non-linear layout manager gives null, and -1 means no item
                // is fully visible; both differ from 0, so the list still scrolls.
                setOnClickListenerWithLock {
                    val visibleItemPosition =
                        (catalogRecycler.recyclerView?.layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition()
                    if (visibleItemPosition != 0) {
                        catalogRecycler.recyclerView?.scrollToPosition(0)
                        appBarLayout.setExpanded(true, true)
                    }
                }
                inflateMenu(R.menu.vk_apps_catalog)
                setOnMenuItemClickListener { item -> onToolbarMenuItemClick(item) }
                // Gives the toolbar click a spoken scroll-to-top label for accessibility services.
                modifyAccessibilityInfo { click(context, R.string.vk_accessibility_scroll_to_top) }
            }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupStubRecycler(view: View): RecyclerView {
        return view.findViewById<RecyclerView>(R.id.stub_recycler)
            .apply {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(context)
                addItemDecoration(
                    VkDecoration(context)
                        .setSeparatorHorizontalPadding(Screen.dp(16))
                        .setSeparatorTopMargin(SEPARATOR_MARGIN)
                        .setBottomMargin(Screen.dp(8))
                        .setProvider(catalogAdapter)
                        .setSeparatorTopMargin(SEPARATOR_MARGIN)
                        .setProvider(skeletonAdapter)
                )
                // The skeleton adapter fills this list, which sits over the real catalog until it
                // is hidden.
                adapter = skeletonAdapter
                // Skeleton list swallows all touches
                setOnTouchListener { _, _ -> true }
            }
    }

    /**
     * Stays visible until showSections or showError hides the list and stops the animation.
     */
    override fun showDefaultStubs() {
        stubRecycler.setVisible()
        skeletonAdapter.startAnimate()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onDestroyView() {
        presenter.onDestroyView()
    }

    /**
     * On a reload, items replace the list and accessibility focus returns to the toolbar.
     * Otherwise items are appended, as for a further page. Either way the skeleton is hidden.
     */
    override fun showSections(items: List<CatalogItem>, isReload: Boolean) {
        if (isReload) {
            catalogAdapter.setItems(items)
            toolbar.requestAccessibilityFocus()
        } else {
            catalogAdapter.addItems(items)
        }
        skeletonAdapter.stopAnimate()
        stubRecycler.setGone()
    }

    /**
     * Replaces items without touching the skeleton or focus.
     */
    override fun updateSections(items: List<CatalogItem>) {
        catalogAdapter.setItems(items)
    }

    override fun openSection(sectionId: String, title: String?) {
        fragment.openSection(sectionId, title)
    }

    override fun openAllCategories() {
        fragment.openAllCategories()
    }

    override fun openCategory(category: AppsCategory) {
        // A category opens as a section, using its sectionId and title.
        openSection(category.sectionId, category.title)
    }

    override fun openApp(app: WebApiApplication, webViewUrl: String) {
        superappUiRouter.openWebApp(context, app, WebAppEmbeddedUrl(webViewUrl))
    }

    override fun openUrl(url: String) {
        // Proceed link
        if (!superappLinksBridge.openLink(context, url)) {
            val uri = Uri.parse(url)
            if (uri.host != null) superappLinksBridge.openUri(context, uri)
            else Toast.makeText(context, R.string.vk_apps_invalid_url, Toast.LENGTH_LONG).show()
        }
    }

    override fun showError() {
        // The error state replaces the skeleton, so loading feedback does not stay on screen.
        catalogRecycler.showError()
        skeletonAdapter.stopAnimate()
        stubRecycler.setGone()
    }

    override fun showAppLoadingError() {
        Toast.makeText(context, R.string.vk_common_network_error, Toast.LENGTH_SHORT).show()
    }

    /**
     * Badge and counter updates are passed back to the presenter, which owns the item data.
     */
    override fun updateBadge(uid: String, isBadgeAllowed: Boolean, badgeInfo: BadgeInfo) {
        presenter.updateItemBadgeInfo(uid, isBadgeAllowed, badgeInfo)
    }

    override fun updateCounters(update: CatalogBadgeInfoUpdate) {
        presenter.updateCounters(update)
    }

    private fun onToolbarBackClick() {
        // When the fragment has no activity, the click does nothing.
        fragment.activity?.onBackPressed()
    }

    /**
     * Returns true only for search, marking it handled; any other item returns false and stays
     * unhandled here.
     */
    private fun onToolbarMenuItemClick(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.search -> {
                fragment.openSearch()
                true
            }
            else -> false
        }
    }

    companion object {
        /**
         * Screen.dp(8) is computed once, when the companion object is first initialized, and
         * shared by both decorations.
         */
        private val SEPARATOR_MARGIN = Screen.dp(8)
    }

}
