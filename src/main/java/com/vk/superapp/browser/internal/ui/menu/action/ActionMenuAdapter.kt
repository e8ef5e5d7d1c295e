/*
 * Shows the action menu as a RecyclerView list in which each ActionMenuItem picks its holder by
 * viewType and one empty-space row always follows the items. setMenu diffs the old list against
 * the new one with ActionMenuDiffUtil and sends only the changed positions to the view. The
 * listener and the two onboarding objects are passed to the holders that need them when those
 * holders are created.
 */
package com.vk.superapp.browser.internal.ui.menu.action

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

internal class ActionMenuAdapter(
    private val listener: MenuClickListener,
    private val onboarding: MenuOnboarding,
    private val horizontalActionsOnboarding: HorizontalActionsOnboarding,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var menu: List<ActionMenuItem> = emptyList()

    override fun getItemCount(): Int {
        // One more than the items, for the trailing empty-space row, so an empty menu still shows
        // one row.
        return menu.size + 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position >= menu.size) return
        // A holder of the wrong class for the item is skipped rather than cast, so a mismatch
        // leaves the row unbound instead of crashing.
        when (val item = menu[position]) {
            is ActionMenuItem.Header -> {
                if (holder is MenuHeaderViewHolder) holder.bind(item)
            }

            is ActionMenuItem.Recommendations -> {
                if (holder is RecommendationsViewHolder) holder.bind(item)
            }

            is ActionMenuItem.HorizontalActions -> {
                if (holder is HorizontalActionsViewHolder) holder.bind(item)
            }

            is ActionMenuItem.OtherActions -> {
                if (holder is OtherActionViewHolder) holder.bind(item)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_EMPTY_SPACE -> EmptySpaceViewHolder(inflater, parent)
            ActionMenuItem.HEADER_VIEW_TYPE -> MenuHeaderViewHolder(listener, inflater, parent)
            ActionMenuItem.RECOMMENDATIONS_VIEW_TYPE -> RecommendationsViewHolder(listener,
                inflater,
                parent)

            ActionMenuItem.BASE_ACTIONS_VIEW_TYPE -> HorizontalActionsViewHolder(listener,
                inflater,
                parent,
                horizontalActionsOnboarding)

            ActionMenuItem.OTHER_ACTIONS_VIEW_TYPE -> OtherActionViewHolder(listener,
                onboarding,
                inflater,
                parent)

            else -> throw IllegalStateException()
        }
    }

    override fun getItemViewType(position: Int): Int {
        if (position >= menu.size) return TYPE_EMPTY_SPACE
        return menu[position].viewType
    }

    fun setMenu(menu: List<ActionMenuItem>) {
        // The diff is taken against the old list before it is replaced. The new list is stored
        // before dispatch because the notifications make the view read getItemCount and bind
        // against the current list.
        val diffUtilResult = DiffUtil.calculateDiff(ActionMenuDiffUtil(this.menu, menu))
        this.menu = menu
        diffUtilResult.dispatchUpdatesTo(this)
    }

    fun getMenu(): List<ActionMenuItem> {
        return menu
    }

    private companion object {
        /**
         * Kept apart from the item view types 0 to 3 declared in ActionMenuItem.
         */
        const val TYPE_EMPTY_SPACE = 10
    }
}
