/*
 * Renders one user row: the full name as title, the city as subtitle, and a circular avatar loaded
 * by the superapp image controller. init hides the online and verified indicators, swaps the
 * layout's placeholder for the controller's view and attaches a single click listener. That
 * listener reads the user field, so it always reports what bind stored last. Before the first
 * bind, clicks do nothing.
 */
package com.vk.search.restore

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vk.core.extensions.getDimen
import com.vk.core.extensions.resolveColor
import com.vk.core.extensions.setGone
import com.vk.core.extensions.setVisible
import com.vk.core.ui.image.VKImageController
import com.vk.core.ui.themes.VKPlaceholderView
import com.vk.core.util.Screen
import com.vk.search.R
import com.vk.superapp.api.dto.user.WebUserShortInfo
import com.vk.superapp.bridges.superappImage

class VkRestoreSearchUserViewHolder(
    parent: ViewGroup,
    clickListener: (WebUserShortInfo) -> Unit
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context)
        .inflate(R.layout.vk_restore_search_user_item, parent, false)
) {
    private val titleView: TextView = itemView.findViewById(R.id.title)
    private val subtitleView: TextView = itemView.findViewById(R.id.subtitle)
    private val imageController = superappImage.factory.create(itemView.context)
    /**
     * The avatar width passed to getImageByWidth; if that call returns no image, a null URL goes
     * straight to load.
     */
    private val photoSize = itemView.context.getDimen(R.dimen.vk_small_photo_size)
    private val imageParams = VKImageController.ImageParams(
        placeholderRes = R.drawable.vk_user_placeholder_icon_64,
        placeholderLayerTint = itemView.context.resolveColor(R.attr.vk_placeholder_icon_foreground_secondary),
        isCircle = true,
        borderWidth = Screen.dp(0.5f).toFloat(),
        borderColor = itemView.context.resolveColor(R.attr.vk_image_border)
    )

    init {
        itemView.findViewById<View>(R.id.online).setGone()
        itemView.findViewById<View>(R.id.verified).setGone()
        itemView.findViewById<VKPlaceholderView>(R.id.photo).replaceWith(imageController.view)
        itemView.setOnClickListener {
            user?.let(clickListener)
        }
    }

    /**
     * Overwritten on every bind, so a recycled holder's clicks follow the row it shows now.
     */
    private var user: WebUserShortInfo? = null

    fun bind(user: WebUserShortInfo) {
        this.user = user
        titleView.text = user.fullName

        // A recycled holder may have hidden the subtitle for a previous user, so it must be shown
        // again explicitly here.
        if (user.city.isNullOrEmpty()) {
            subtitleView.setGone()
        } else {
            subtitleView.text = user.city
            subtitleView.setVisible()
        }
        imageController.load(
            user.photo.getImageByWidth(photoSize)?.url,
            imageParams
        )
    }

}
