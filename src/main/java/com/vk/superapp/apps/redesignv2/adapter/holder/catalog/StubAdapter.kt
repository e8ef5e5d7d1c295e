/*
 * Supplies loading placeholders to a RecyclerView, one stub cell per Unit element passed to
 * setItems. Each StubItemHolder draws a theme-tinted squircle icon when it is created, so binding
 * has nothing left to do.
 */
package com.vk.superapp.apps.redesignv2.adapter.holder.catalog

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.vk.core.drawable.squircle.SquircleColorDrawable
import com.vk.core.extensions.view
import com.vk.palette.VkThemeHelperBase
import com.vk.superapp.apps.R
import com.vk.superapp.apps.redesignv2.adapter.holder.BaseCatalogTypedViewHolder

internal class StubAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items: ArrayList<Unit> = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return StubItemHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as StubItemHolder).bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Replaces the whole list and triggers a full refresh, so only the size of the new list
     * matters.
     */
    fun setItems(items: List<Unit>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    class StubItemHolder(
        container: ViewGroup
    ) : BaseCatalogTypedViewHolder<Unit>(R.layout.vk_item_apps_catalog_loading_stub_item, container) {

        init {
            val iconView: ImageView = view(R.id.stub_icon)
            // The drawable is set once at creation, so rebinding a recycled holder leaves it
            // unchanged.
            iconView.setImageDrawable(createBackgroundDrawable())
        }

        override fun onBind(item: Unit) {
            // do nothing
        }

        private fun createBackgroundDrawable(): SquircleColorDrawable {
            // The colour comes from the theme of the holder's context, so the stub follows the
            // current theme.
            val baseColor = VkThemeHelperBase.resolveColor(itemView.context, R.attr.vk_content_tint_background)
            return SquircleColorDrawable(color = baseColor)
        }
    }
}
