/*
 * Acts as the view of the catalog categories screen for a fragment that can also open sections. On
 * view creation it inflates the section details layout, sets up the toolbar, the separator
 * decoration and a linear list backed by CategoriesAdapter, and then asks its presenter to load.
 * Results come back through showCategoriesResult or showError. A tapped category goes to the
 * presenter, which is the adapter's click listener, and returns through openCategory to the
 * fragment. The lateinit views exist only after onViewCreated.
 */
package com.vk.superapp.apps.redesignv2.categories

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.vk.core.extensions.click
import com.vk.core.extensions.modifyAccessibilityInfo
import com.vk.core.extensions.requestAccessibilityFocus
import com.vk.core.extensions.setOnClickListenerWithLock
import com.vk.core.ui.VkDecoration
import com.vk.core.util.Screen
import com.vk.core.view.AppBarShadowView
import com.vk.lists.AbstractPaginatedView
import com.vk.lists.RecyclerPaginatedView
import com.vk.palette.VkThemeHelperBase
import com.vk.superapp.api.dto.app.catalog.section.AppsCategory
import com.vk.superapp.apps.R
import com.vk.superapp.apps.redesignv2.VKAppsCatalogFragmentImpl
import com.vk.superapp.apps.redesignv2.adapter.catalog.CatalogItem
import com.vk.superapp.apps.redesignv2.adapter.categories.CategoriesAdapter

internal class VKAppsCatalogCategoriesDelegate<F>(private val fragment: F) : VKAppsCatalogCategoriesContract.View where  F : Fragment, F : VKAppsCatalogFragmentImpl {

    private lateinit var toolbar: Toolbar
    private lateinit var appBarLayout: AppBarLayout
    private lateinit var decoration: VkDecoration

    /**
     * Created at construction with this view; it must be initialized before adapter, which takes
     * it as its click listener.
     */
    override val presenter: VKAppsCatalogCategoriesContract.Presenter = VKAppsCatalogCategoriesPresenter(this)
    override val context: Context get() = fragment.requireContext()

    override lateinit var categoriesRecycler: RecyclerPaginatedView

    private val adapter = CategoriesAdapter(presenter)

    override fun onCreateView(context: Context, parent: ViewGroup?) =
        LayoutInflater.from(context).inflate(R.layout.vk_apps_catalog_section_details_fragment, parent, false)

    override fun onAttach(context: Context) {}

    override fun onViewCreated(view: View, context: Context) {
        appBarLayout = view.findViewById(R.id.app_bar_layout)
        toolbar = setupToolbar(view, context)

        val shadowView: AppBarShadowView = view.findViewById(R.id.shadow)
        shadowView.setSeparatorAllowed(false)

        // The adapter acts as provider, so it decides which rows get separators, and each
        // separator is inset by 16dp.
        decoration = VkDecoration(context)
            .setSeparatorHorizontalPadding(Screen.dp(16))
            .setProvider(adapter)

        categoriesRecycler = view.findViewById<RecyclerPaginatedView>(R.id.details_list).apply {
            recyclerView.addItemDecoration(decoration)
            initLayoutManager(AbstractPaginatedView.LayoutType.LINEAR).buildAndSet()
            setAdapter(adapter)
            // With swipe refresh off, the presenter is the only source of reloads.
            setSwipeRefreshEnabled(false)
        }

        // Runs last so that toolbar and categoriesRecycler are assigned before the presenter can
        // call showCategoriesResult or showError, which use them.
        presenter.onViewCreated()
        presenter.reloadCategories()
    }

    override fun onDestroyView() {
        presenter.onDestroyView()
    }

    override fun showCategoriesResult(items: List<CatalogItem.Section.Category>) {
        // Replaces the whole list and then moves accessibility focus to the toolbar.
        adapter.items = items
        toolbar.requestAccessibilityFocus()
    }

    override fun showError() {
        categoriesRecycler.showError()
    }

    override fun openCategory(category: AppsCategory) {
        fragment.openSection(category.sectionId, category.title)
    }

    private fun setupToolbar(root: View, context: Context) = root.findViewById<Toolbar>(R.id.toolbar).apply {
        // The themed back arrow is set only outside tablet UI, but the description and back
        // listener are set in both cases.
        if (!Screen.isTabletUI(context)) {
            VkThemeHelperBase.run { setNavigationIconWithThemeColor(R.drawable.vk_icon_arrow_left_outline_28) }
        }
        setNavigationContentDescription(R.string.accessibility_toolbar_back)
        setTitle(this.context.getString(R.string.vk_catalog_categories))
        setNavigationOnClickListener(this@VKAppsCatalogCategoriesDelegate::onToolbarBackClick)
        // Tapping the toolbar scrolls the list back to the top
        setOnClickListenerWithLock {
            // Does nothing if the first item is already fully visible; otherwise it jumps to
            // position 0 and expands the app bar with animation.
            if ((categoriesRecycler.recyclerView.layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition() == 0) return@setOnClickListenerWithLock
            categoriesRecycler.recyclerView?.scrollToPosition(0)
            appBarLayout.setExpanded(true, true)
        }
        // Gives screen readers a click action label that announces scrolling to the top.
        modifyAccessibilityInfo { click(context, R.string.vk_accessibility_scroll_to_top) }
    }

    private fun onToolbarBackClick(view: View) {
        // Does nothing if the fragment is no longer attached to an activity.
        fragment.activity?.onBackPressed()
    }
}
