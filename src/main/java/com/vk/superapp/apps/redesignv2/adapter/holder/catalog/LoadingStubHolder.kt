/*
 * Shows a shimmering placeholder while catalog content loads: an optional header and indicator
 * above a four-column grid of empty cells. The shimmer look is set up once when the holder is
 * created. onBind only toggles the header and indicator, sizes the grid from the stub item and
 * turns the animation on or off.
 */
package com.vk.superapp.apps.redesignv2.adapter.holder.catalog

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vk.core.extensions.setVisibleOrGone
import com.vk.core.extensions.view
import com.vk.palette.VkThemeHelperBase
import com.vk.superapp.apps.R
import com.vk.superapp.apps.redesignv2.Utils
import com.vk.superapp.apps.redesignv2.adapter.catalog.CatalogItem.LoadingStub
import com.vk.superapp.ui.shimmer.ShimmerFrameLayout

class LoadingStubHolder(container: ViewGroup) :
    VKAppsCatalogSectionViewHolder<LoadingStub>(R.layout.vk_item_apps_catalog_loading_stub, container) {

    private val headerView = view<View>(R.id.stub_header)
    private val indicatorView = view<View>(R.id.stub_indicator)
    private val shimmerView = view<ShimmerFrameLayout>(R.id.stub_items_shimmer)
    private val stubAdapter = StubAdapter()

    init {
        view<RecyclerView>(R.id.stub_items_recycler).apply {
            setHasFixedSize(true)
            // four placeholder cells per row
            layoutManager = GridLayoutManager(context, 4, RecyclerView.VERTICAL, false)
            adapter = stubAdapter
        }
        // The shimmer is built once with the theme's tint background colour; binds never rebuild
        // it and only start or stop it.
        shimmerView.setShimmer(
            Utils.buildShimmer(
                context = itemView.context,
                backgroundColor = VkThemeHelperBase.resolveColor(itemView.context, R.attr.vk_content_tint_background)
            )
        )
    }

    override fun onBind(item: LoadingStub) {
        // Gone rather than invisible, so a hidden header or indicator takes no space.
        headerView.setVisibleOrGone(item.withHeader)
        indicatorView.setVisibleOrGone(item.withIndicator)
        // The count is rowsCount times the four columns set above, so the grid has exactly
        // rowsCount full rows: rowsCount 3 gives 12 cells, and 0 gives an empty grid.
        stubAdapter.setItems(items = List(item.rowsCount * 4) { Unit })
        Utils.setShimmerAnimated(shimmerView, item.animated)
    }

}
