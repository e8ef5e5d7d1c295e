/*
 * Shows super-app bar items in a RecyclerView with one of three row layouts per item type, and
 * marks one item as active. New lists and active-item changes both go through applyItems. It diffs
 * the old and new lists when their sizes match and otherwise refreshes everything. Every holder
 * gets the same Configuration instance and typefaces, so color changes reach all rows on the next
 * bind.
 */
package ru.pelraro.portal.apps.bar

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DiffUtil
import ru.pelraro.portal.apps.bar.model.CustomTitleSuperAppItem
import ru.pelraro.portal.apps.bar.model.ImageSuperAppItem
import ru.pelraro.portal.apps.bar.model.SuperAppItem
import ru.pelraro.portal.apps.bar.model.TitleSuperAppItem
import ru.pelraro.portal.kit.R

open class SuperAppAdapter(appContext: Context) : AbstractAdapter<SuperAppHolder<*>, SuperAppItem>() {

    /**
     * A single mutable instance is handed to every holder created in onCreateViewHolder, so
     * setColors can change colors in place without recreating holders.
     */
    private val configuration = Configuration(
        activeItemColor = ContextCompat.getColor(appContext, R.color.super_app_bar_active_item),
        deactivatedItemColor = ContextCompat.getColor(appContext, R.color.super_app_bar_deactivated_item)
    )
    private val primaryTypeface = ResourcesCompat.getFont(appContext, R.font.super_app_bar_primary)
    private val secondaryTypeface = ResourcesCompat.getFont(appContext, R.font.super_app_bar_secondary)

    /**
     * Holders read their colors from the shared configuration during bind, so every row is rebound
     * after the change.
     */
    fun setColors(@ColorInt activeColor: Int, @ColorInt deactivatedItemColor: Int) {
        configuration.activeItemColor = activeColor
        configuration.deactivatedItemColor = deactivatedItemColor
        notifyDataSetChanged()
    }

    @LayoutRes
    private fun getLayoutRes(viewType: Int) = when (viewType) {
        VIEW_TYPE_CUSTOM_TEXT -> R.layout.super_app_bar_custom_title_item
        VIEW_TYPE_IMAGE -> R.layout.super_app_bar_image_item
        else -> R.layout.super_app_bar_title_item
    }

    open fun setActiveItem(item: SuperAppItem) {
        // The current list is copied first, because applyItems clears items before adding the
        // new items; passing the live list would empty it.
        applyItems(ArrayList(items), item)
    }

    open fun setItems(items: List<SuperAppItem>, activeItem: SuperAppItem) {
        applyItems(items, activeItem)
    }

    /**
     * Order matters here. The callback keeps a reference to the live this.items, so calculateDiff
     * must run before updateItems clears that list. dispatchUpdatesTo runs afterwards, so the
     * notifications describe data the adapter already holds. Moves are not detected. When the
     * sizes differ, for example 4 to 5 items, the diff is skipped and the whole list is refreshed.
     */
    private fun applyItems(items: List<SuperAppItem>, activeItem: SuperAppItem) {
        val diffCallback = SuperAppItemDiffCallback(this.items, selectedItem, items, activeItem)
        if (diffCallback.hasSameSize()) {
            val result = DiffUtil.calculateDiff(diffCallback, false)
            updateItems(activeItem, items)
            result.dispatchUpdatesTo(this)
        } else {
            updateItems(activeItem, items)
            notifyDataSetChanged()
        }
    }

    private fun updateItems(activeItem: SuperAppItem, items: List<SuperAppItem>) {
        selectedItem = activeItem
        this.items.clear()
        this.items.addAll(items)
    }

    /**
     * The cast to the holder's model type holds because the holder was created for the view type
     * that getItemViewType derives from the item's class.
     */
    override fun onBindViewHolder(holder: SuperAppHolder<*>, position: Int) {
        super.onBindViewHolder(holder, position)
        val item = getItem(position)
        if (holder is CustomTitleSuperAppHolder) {
            holder.bind(item as CustomTitleSuperAppItem, position)
        } else if (holder is TitleSuperAppHolder) {
            holder.bind(item as TitleSuperAppItem, position)
        } else if (holder is ImageSuperAppHolder) {
            holder.bind(item as ImageSuperAppItem, position)
        }
    }

    /**
     * The when has no else branch, so it covers every SuperAppItem subtype known to the compiler.
     * The returned value picks both the layout and the holder class.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is CustomTitleSuperAppItem -> VIEW_TYPE_CUSTOM_TEXT
        is TitleSuperAppItem -> VIEW_TYPE_TEXT
        is ImageSuperAppItem -> VIEW_TYPE_IMAGE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuperAppHolder<*> {
        val view = LayoutInflater.from(parent.context)
            .inflate(getLayoutRes(viewType), parent, false)
        return when (viewType) {
            VIEW_TYPE_CUSTOM_TEXT -> CustomTitleSuperAppHolder(view, configuration, primaryTypeface, secondaryTypeface)
            VIEW_TYPE_IMAGE -> ImageSuperAppHolder(view, configuration)
            else -> TitleSuperAppHolder(view, configuration, primaryTypeface, secondaryTypeface)
        }
    }

    open class SuperAppItemDiffCallback(
        private val oldItems: List<SuperAppItem>,
        private val oldActiveItem: SuperAppItem?,
        private val newItems: List<SuperAppItem>,
        private val newActiveItem: SuperAppItem?
    ) : DiffUtil.Callback() {
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldItems[oldItemPosition].itemId == newItems[newItemPosition].itemId

        /**
         * A row counts as changed when its data differs or when its active state flips. Example:
         * with an unchanged list, moving the active item from A to B marks A (true, then false)
         * and B (false, then true) as changed. Every other row stays the same, so only two rows
         * rebind.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldData = oldItems[oldItemPosition]
            val newData = newItems[newItemPosition]
            val areSelectedItemsEqual = oldData == oldActiveItem
            val areNewSelectedItemsEqual = newData == newActiveItem
            return oldData == newData && areSelectedItemsEqual == areNewSelectedItemsEqual
        }

        override fun getNewListSize(): Int = newItems.size

        override fun getOldListSize(): Int = oldItems.size

        fun hasSameSize() = oldListSize == newListSize
    }

    data class Configuration(
        @ColorInt var activeItemColor: Int,
        @ColorInt var deactivatedItemColor: Int
    )

    /**
     * Any value other than these two special types falls back to the plain title layout in
     * getLayoutRes and the plain title holder in onCreateViewHolder.
     */
    companion object {
        private const val VIEW_TYPE_TEXT = 0
        private const val VIEW_TYPE_CUSTOM_TEXT = 1
        private const val VIEW_TYPE_IMAGE = 2
    }
}
