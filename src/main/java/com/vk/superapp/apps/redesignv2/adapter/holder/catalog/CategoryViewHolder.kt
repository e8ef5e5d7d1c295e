/*
 * Renders one catalog category row with its title, its icon and a click that opens that category.
 * The constructor sets a button accessibility role and a click listener. The listener reads the
 * bound item through getItem() when the click happens, not when the holder is built. onBind sets
 * the text and chooses the icon source: a remote logo sized to iconSize, or a bundled drawable
 * picked by section id.
 */
package com.vk.superapp.apps.redesignv2.adapter.holder.catalog

import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.vk.core.extensions.modifyAccessibilityInfo
import com.vk.core.extensions.roleButton
import com.vk.core.extensions.setOnClickListenerWithLock
import com.vk.core.extensions.view
import com.vk.core.ui.image.VKImageController
import com.vk.core.util.Screen
import com.vk.palette.VkThemeHelperBase
import com.vk.superapp.apps.R
import com.vk.superapp.apps.redesignv2.CategoriesUtils
import com.vk.superapp.apps.redesignv2.adapter.catalog.CatalogItem
import com.vk.superapp.apps.redesignv2.adapter.holder.createImageController
import com.vk.superapp.apps.redesignv2.mvp.CategoryClickListener

internal class CategoryViewHolder(
    container: ViewGroup,
    categoryClickListener: CategoryClickListener
) : VKAppsCatalogSectionViewHolder<CatalogItem.Section.Category>(
    layoutRes = R.layout.vk_item_apps_catalog_category_item,
    container = container
) {
    private val imageController = createImageController(this, R.id.category_icon)
    private val titleView = view(R.id.category_title) as TextView

    /**
     * Built once per holder; the placeholder colour comes from the theme attribute vk_accent of
     * this item's context.
     */
    @Suppress("DEPRECATION")
    private val imageParams = createImageParams()

    init {
        itemView.modifyAccessibilityInfo {
            roleButton(itemView.context)
        }
        // Because getItem() is read inside the listener, a recycled holder reports the category
        // and innerIndex it currently shows.
        itemView.setOnClickListenerWithLock {
            val category = getItem()
            categoryClickListener.openCategory(
                section = category.category,
                trackCode = category.category.sectionTrackCode,
                position = category.innerIndex
            )
        }
    }

    @Suppress("DEPRECATION")
    private fun createImageParams(): VKImageController.ImageParams =
        VKImageController.ImageParams(placeholderColorId = VkThemeHelperBase.resolveColor(itemView.context, R.attr.vk_accent))

    override fun onBind(item: CatalogItem.Section.Category) {
        // Setting the title as the content description gives the button role a spoken label.
        itemView.contentDescription = item.category.title
        titleView.text = item.category.title
        val logo = item.category.logo
        val imageUrl = logo?.getImageByWidth(iconSize)?.url
        // The fallback covers both a missing logo and a logo with no image for the iconSize width,
        // so a non-null logo can still end up with the bundled icon.
        if (logo == null || imageUrl == null) {
            val defaultLogo = CategoriesUtils.getIconIdForSectionId(item.category.sectionId)
            imageController.load(AppCompatResources.getDrawable(itemView.context, defaultLogo), imageParams)
        } else {
            imageController.load(imageUrl, imageParams)
        }
    }

    private companion object {

        /**
         * 28dp converted to pixels once, when the companion is initialised; used only to pick the
         * logo image width.
         */
        @Deprecated("fix me")
        val iconSize = Screen.dp(28)
    }
}
