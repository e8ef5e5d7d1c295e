/*
 * Row holder for one saved user. It looks up its views once when created, then on each bind shows
 * the name, loads the avatar and sends row and delete taps to the callback.
 */
package com.vk.auth.init.exchange2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vk.auth.common.R
import com.vk.auth.utils.VkAuthViewUtils
import com.vk.core.ui.themes.VKPlaceholderView
import com.vk.superapp.api.dto.auth.UserItem
import com.vk.superapp.bridges.superappImage

internal class ExchangeUserHolder(val parent: ViewGroup, val callback: ExchangeUserAdapter.AdapterCallback) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.vk_auth_exchange_user_item, parent, false)
    ) {

    private val avatarView: VKPlaceholderView
    private val titleView: TextView
    private val deleteView: ImageView

    init {
        avatarView = itemView.findViewById(R.id.vk_exchange_user_avatar)
        titleView = itemView.findViewById(R.id.vk_exchange_user_title)
        itemView.findViewById<TextView>(R.id.vk_exchange_user_subtitle)
        deleteView = itemView.findViewById(R.id.vk_exchange_user_delete)
    }

    fun bind(user: UserItem) {
        titleView.text = user.name
        // A new image controller is made on every bind, and its view is handed to the avatar
        // placeholder through replaceWith.
        val controller = superappImage.factory.create(parent.context)
        avatarView.replaceWith(controller.view)
        // The listeners capture the user from this bind, so a recycled holder reports the user it
        // currently shows.
        itemView.setOnClickListener {
            callback.onClick(user)
        }
        deleteView.setOnClickListener {
            callback.onDelete(user)
        }

        // Avatar loading starts last, after the listeners are set.
        controller.load(user.avatar, VkAuthViewUtils.createAvatarImageParams(parent.context))
    }
}
