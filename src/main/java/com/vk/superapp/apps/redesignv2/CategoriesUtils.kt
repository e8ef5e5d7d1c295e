package com.vk.superapp.apps.redesignv2

import androidx.annotation.DrawableRes
import com.vk.superapp.apps.R

/** The icons of the catalog's categories that come without a logo of their own. */
internal object CategoriesUtils {

    @DrawableRes
    fun getIconIdForSectionId(sectionId: String): Int = when (sectionId) {
        "nearby", "places" -> R.drawable.vk_icon_place_outline_28
        "media", "news" -> R.drawable.vk_icon_article_outline_28
        else -> R.drawable.vk_icon_services_outline_28
    }
}
