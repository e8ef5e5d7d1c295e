/*
 * Renders a catalog footer with a friends stack: a description title and avatar photos, drawn by
 * UserStackPhotoManager. Phones get only that content. On tablets the styling depends on
 * cardAbove. With a card, the footer continues that card's background with rounded bottom corners
 * and fits the content into a fixed-width frame. Without one, it uses a plain full-width content
 * background.
 */
package com.vk.superapp.apps.redesignv2.adapter.holder.catalog

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.vk.core.extensions.resolveColor
import com.vk.core.extensions.setLayoutWidth
import com.vk.core.extensions.updatePadding
import com.vk.core.extensions.view
import com.vk.core.util.Screen
import com.vk.superapp.apps.R
import com.vk.superapp.apps.redesignv2.UserStackPhotoManager
import com.vk.superapp.apps.redesignv2.Utils
import com.vk.superapp.apps.redesignv2.adapter.catalog.CatalogItem

internal class FooterUserStackViewHolder(
    container: ViewGroup
) : VKAppsCatalogSectionViewHolder<CatalogItem.Footer.UserStack>(
    layoutRes = R.layout.vk_item_apps_catalog_user_stack_footer,
    container = container
) {

    /**
     * Created on the first bind, then reused for every later bind of this holder.
     */
    private val photoManager by lazy { UserStackPhotoManager() }

    private val contentFrame = view<android.view.View>(R.id.content_frame)
    private val titleView = view(R.id.friends_user_stack_title) as TextView
    private val photosView = view(R.id.friends_user_stack_photos) as ImageView


    override fun onBind(item: CatalogItem.Footer.UserStack) {
        photoManager.loadFriendsPhotos(
            title = item.footer.description,
            avatars = item.footer.profiles,
            stacksPhotosView = photosView,
            titleView = titleView,
            avatarSizeInPixels = avatarSize
        )
        // Both branches set padding, frame width and both backgrounds, so a recycled holder never
        // keeps styling from an item of the other kind.
        if (Screen.isDeviceTablet(itemView.context)) {
            val colorContent = itemView.context.resolveColor(R.attr.vk_background_content)

            val card = getItem().cardAbove
            if (card != null) {
                // Zero top padding joins the footer to the card above. The drawable below has
                // square top corners and bottom corners rounded to 10dp.
                itemView.updatePadding(top = 0, bottom = Screen.dp(12))
                // colorContent is passed as the default for the card's backgroundColor.
                val cardColor = Utils.getColorByThemeOrDefault(card.backgroundColor, colorContent)
                itemView.background = Utils.createRoundRectDrawable(
                    color = cardColor,
                    r1 = 0f,
                    r2 = 0f,
                    br1 = Screen.dpFloat(10f),
                    br2 = Screen.dpFloat(10f)
                )
                // The frame width is Const.Tablet.APP_CARD_CONTENT_WIDTH, which is 376dp in
                // pixels, with 16dp of inner padding on each side.
                contentFrame.setLayoutWidth(Const.Tablet.APP_CARD_CONTENT_WIDTH)
                contentFrame.updatePadding(left = Screen.dp(16), right = Screen.dp(16))
                contentFrame.background = Utils.createRoundRectDrawable(
                    color = colorContent,
                    r1 = 0f,
                    r2 = 0f,
                    br1 = Screen.dpFloat(10f),
                    br2 = Screen.dpFloat(10f)
                )
            } else {
                itemView.updatePadding(top = Screen.dp(10), bottom = Screen.dp(10))
                itemView.setBackgroundColor(itemView.context.resolveColor(R.attr.vk_background_content))
                contentFrame.setLayoutWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                contentFrame.updatePadding(left = 0, right = 0)
                contentFrame.background = null
            }
        }
    }

    private companion object {
        /**
         * 24dp converted to pixels once, and passed to the photo manager as the avatar size.
         */
        @Deprecated("fix me")
        val avatarSize = Screen.dp(24)
    }
}
