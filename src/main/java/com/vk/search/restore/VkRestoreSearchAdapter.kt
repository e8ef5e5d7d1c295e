/*
 * Binds WebUserShortInfo items from SimpleAdapter's list to user rows. Every holder gets the same
 * click listener, so tapping a row reports the user bound to it.
 */
package com.vk.search.restore

import android.view.ViewGroup
import com.vk.lists.SimpleAdapter
import com.vk.superapp.api.dto.user.WebUserShortInfo

class VkRestoreSearchAdapter(
    private val clickListener: (WebUserShortInfo) -> Unit
) : SimpleAdapter<WebUserShortInfo, VkRestoreSearchUserViewHolder>() {

    override fun onBindViewHolder(
        holder: VkRestoreSearchUserViewHolder,
        position: Int
    ) {
        holder.bind(getItemAt(position))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = VkRestoreSearchUserViewHolder(parent, clickListener)

}
