/*
 * Tells DiffUtil how two action menu lists differ: items match by itemId, and a matched pair
 * counts as unchanged only when the items are equal, which for the data-class items means every
 * field matches.
 */
package com.vk.superapp.browser.internal.ui.menu.action

import androidx.recyclerview.widget.DiffUtil

internal class ActionMenuDiffUtil(
    private val oldList: List<ActionMenuItem>,
    private val newList: List<ActionMenuItem>
) : DiffUtil.Callback() {

    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // A pair of positions one past the end of both lists counts as the same.
        if (oldItemPosition == oldList.size && newItemPosition == newList.size) {
            return true
        }
        return oldList[oldItemPosition] == newList[newItemPosition]
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        if (oldItemPosition == oldList.size && newItemPosition == newList.size) {
            return true
        }
        return oldList[oldItemPosition].itemId == newList[newItemPosition].itemId
    }
}
