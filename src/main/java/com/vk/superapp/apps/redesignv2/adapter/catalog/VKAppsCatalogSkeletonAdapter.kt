package com.vk.superapp.apps.redesignv2.adapter.catalog

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vk.core.ui.VkDecoration
import com.vk.core.ui.VkSeparatorProvider
import com.vk.superapp.apps.redesignv2.adapter.holder.catalog.LoadingStubHolder
import com.vk.superapp.apps.redesignv2.catalog.VKAppsCatalogContract

/**
 * The catalog's placeholder sections while its first page loads: a few shimmering grids, animated between
 * [startAnimate] and [stopAnimate].
 */
class VKAppsCatalogSkeletonAdapter(
    @Suppress("unused") private val presenter: VKAppsCatalogContract.Presenter
) : RecyclerView.Adapter<LoadingStubHolder>(), VkSeparatorProvider {

    private var animated = false

    private val stubs: List<CatalogItem.LoadingStub>
        get() = listOf(
            CatalogItem.LoadingStub(withHeader = false, withIndicator = true, rowsCount = 2, animated = animated),
            CatalogItem.LoadingStub(withHeader = true, withIndicator = false, rowsCount = 1, animated = animated),
            CatalogItem.LoadingStub(withHeader = true, withIndicator = false, rowsCount = 2, animated = animated)
        )

    fun startAnimate() {
        animated = true
        notifyDataSetChanged()
    }

    fun stopAnimate() {
        animated = false
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = STUB_COUNT

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoadingStubHolder = LoadingStubHolder(parent)

    override fun onBindViewHolder(holder: LoadingStubHolder, position: Int) {
        holder.bind(stubs[position])
    }

    override fun getSeparatorType(position: Int): Int =
        if (position > 0) VkDecoration.SEPARATOR_TOP else VkDecoration.SEPARATOR_NONE

    private companion object {
        const val STUB_COUNT = 3
    }
}
