package com.vk.superapp.apps.redesignv2.adapter.categories

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vk.core.ui.VkDecoration
import com.vk.core.ui.VkSeparatorProvider
import com.vk.superapp.apps.redesignv2.adapter.catalog.CatalogItem
import com.vk.superapp.apps.redesignv2.adapter.holder.catalog.CategoryViewHolder
import com.vk.superapp.apps.redesignv2.mvp.CategoryClickListener

/** The list of all categories; a tap on one is told to [clickListener]. */
internal class CategoriesAdapter(
    private val clickListener: CategoryClickListener
) : RecyclerView.Adapter<CategoryViewHolder>(), VkSeparatorProvider {

    var items: List<CatalogItem.Section.Category> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CategoryViewHolder(parent, clickListener)

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getSeparatorType(position: Int): Int = VkDecoration.SEPARATOR_NONE
}
