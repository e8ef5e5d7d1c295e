/*
 * Implements the details view for a Fragment. It inflates the layout, wires up the toolbar, the
 * separator decoration and the paginated recycler, and then starts the presenter. The presenter is
 * built at construction from the section_id argument and receives the adapter's clicks. Results
 * come back through showDetailsResults. The host must call onCreateView, then onViewCreated, then
 * onDestroyView, because the lateinit views are only assigned in onViewCreated.
 */
package com.vk.superapp.apps.redesignv2.details

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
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
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.app.WebAppEmbeddedUrl
import com.vk.superapp.apps.R
import com.vk.superapp.apps.redesignv2.adapter.catalog.CatalogItem
import com.vk.superapp.apps.redesignv2.adapter.details.SectionDetailsAdapter
import com.vk.superapp.bridges.superappUiRouter

class VKAppsCatalogSectionDetailsDelegate(private val fragment: Fragment) :
    VKAppsCatalogSectionDetailsContract.View {

    companion object {
        /**
         * These are the argument keys the fragment's bundle must carry. Both are read with !!, so
         * a missing value throws.
         */
        const val KEY_SECTION_ID = "section_id"
        const val KEY_TITLE = "title"
    }

    private lateinit var appBarLayout: AppBarLayout
    private lateinit var toolbar: Toolbar
    override lateinit var detailsRecycler: RecyclerPaginatedView
    /**
     * Throws if the fragment is not attached to a context.
     */
    override val context: Context get() = fragment.requireContext()
    /**
     * Runs when the delegate is constructed, so the fragment's arguments must already be set at
     * that point. A missing section id fails here.
     */
    override val presenter: VKAppsCatalogSectionDetailsContract.Presenter =
        VKAppsCatalogSectionDetailsPresenter(
            this,
            fragment.requireArguments().getString(KEY_SECTION_ID)!!
        )
    /**
     * Lazy, so it is first read while the toolbar is being set up.
     */
    private val title by lazy { fragment.requireArguments().getString(KEY_TITLE)!! }
    /**
     * The presenter doubles as the adapter's click listener, and the adapter in turn supplies
     * separator information to the decoration.
     */
    private val adapter = SectionDetailsAdapter(presenter)
    private lateinit var decoration: VkDecoration

    override fun onCreateView(context: Context, parent: ViewGroup?): View? {
        return LayoutInflater.from(context)
            .inflate(R.layout.vk_apps_catalog_section_details_fragment, parent, false)
    }

    override fun onViewCreated(view: View, context: Context) {
        appBarLayout = view.findViewById(R.id.app_bar_layout)
        toolbar = setupToolbar(view, context)
        view.findViewById<AppBarShadowView>(R.id.shadow).apply {
            setSeparatorAllowed(false)
        }

        decoration = VkDecoration(context)
            .setSeparatorHorizontalPadding(Screen.dp(16))
            .setProvider(adapter)

        detailsRecycler = view.findViewById<RecyclerPaginatedView>(R.id.details_list).apply {
            recyclerView.addItemDecoration(decoration)
            initLayoutManager(AbstractPaginatedView.LayoutType.LINEAR)
                .buildAndSet()
            setAdapter(this@VKAppsCatalogSectionDetailsDelegate.adapter)
            // Swipe refresh is off, so loading starts only through reloadDetails.
            setSwipeRefreshEnabled(false)
        }

        // Called last so that the toolbar, adapter and detailsRecycler are all initialised before
        // any results or errors reach this view.
        presenter.onViewCreated()
        presenter.reloadDetails()
    }

    override fun onDestroyView() {
        presenter.onDestroyView()
    }

    private fun setupToolbar(view: View, context: Context): Toolbar {
        return view.findViewById<Toolbar>(R.id.toolbar).apply {
            // On tablet UI no back arrow icon is set, but the back listener and its description
            // are still applied.
            if (!Screen.isTabletUI(context)) {
                VkThemeHelperBase.run { setNavigationIconWithThemeColor(R.drawable.vk_icon_arrow_left_outline_28) }
            }
            setNavigationContentDescription(com.vk.superapp.apps.R.string.accessibility_toolbar_back)
            this.title = this@VKAppsCatalogSectionDetailsDelegate.title

            setNavigationOnClickListener {
                navigateBack()
            }
            // Tapping the toolbar scrolls the list back to the top unless it is already there
            setOnClickListenerWithLock {
                val recycler = detailsRecycler.recyclerView
                // If the cast fails the comparison is null == 0, which is false, so the list still
                // scrolls to the top. For example, if the first fully visible position is 3, it
                // scrolls; if it is 0, nothing happens.
                val isAtTop = (recycler.layoutManager as? LinearLayoutManager)
                    ?.findFirstCompletelyVisibleItemPosition() == 0
                if (!isAtTop) {
                    recycler.scrollToPosition(0)
                    // Expands the app bar with animation so the collapsed toolbar shows again.
                    appBarLayout.setExpanded(true, true)
                }
            }
            // Labels the toolbar's accessibility click action as scroll to top.
            modifyAccessibilityInfo {
                click(context, R.string.vk_accessibility_scroll_to_top)
            }
        }
    }

    override fun openApp(app: WebApiApplication, webViewUrl: String) {
        superappUiRouter.openWebApp(
            context,
            app,
            WebAppEmbeddedUrl(webViewUrl)
        )
    }

    /**
     * A reload replaces every item and moves accessibility focus to the toolbar. Otherwise the
     * page is appended.
     */
    override fun showDetailsResults(items: List<CatalogItem.Section.SingleApp>, isReload: Boolean) {
        if (isReload) {
            adapter.setItems(items)
            toolbar.requestAccessibilityFocus()
        } else {
            adapter.addItems(items)
        }
    }

    override fun showAppLoadingError() {
        Toast.makeText(context, com.vk.superapp.apps.R.string.vk_common_network_error, Toast.LENGTH_SHORT)
            .show()
    }

    override fun showError() {
        // Uses the list's own error state, unlike showAppLoadingError, which only shows a toast.
        detailsRecycler.showError()
    }

    private fun navigateBack() {
        // Does nothing if the fragment is no longer attached to an activity.
        fragment.activity?.onBackPressed()
    }
}
