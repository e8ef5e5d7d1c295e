/*
 * Builds the connect toolbar logo from a layered drawable and tints its background, logo and text
 * layers from the theme. With a custom color attribute the background turns transparent and both
 * logo and text take that attribute's color. Without one, each layer uses its own theme attribute.
 * A layer id not found in the drawable is skipped.
 */
package com.vk.auth.utils

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat
import com.vk.auth.common.R
import com.vk.palette.VkThemeHelperBase

internal object VkConnectToolbarUtils {

    fun getToolbarPicture(context: Context, @AttrRes customIconColorId: Int? = null): Drawable? {
        // The safe cast returns null when the resource is not a LayerDrawable, and every later
        // step is then skipped, so the method returns null.
        val toolbarPicture = AppCompatResources.getDrawable(context, R.drawable.vk_ic_logo_vkid_composite) as? LayerDrawable
        // change background color if necessary
        toolbarPicture?.findDrawableByLayerId(R.id.background)?.let { background ->

            @ColorInt
            val backgroundColor = if (customIconColorId != null) {
                // A custom color paints only the logo and text, so the background is cleared
                // instead of tinted.
                Color.TRANSPARENT
            } else {
                VkThemeHelperBase.resolveColor(context, R.attr.vk_connect_icon_background_color)
            }
            DrawableCompat.setTint(background, backgroundColor)
        }

        // change logo's color if necessary
        toolbarPicture?.findDrawableByLayerId(R.id.logo)?.let { background ->
            @ColorInt
            val logoColor = VkThemeHelperBase.resolveColor(context, customIconColorId ?: R.attr.vk_connect_icon_color)

            DrawableCompat.setTint(background, logoColor)
        }

        // change text's color if necessary
        toolbarPicture?.findDrawableByLayerId(R.id.text)?.let { background ->
            @ColorInt
            val logoTextColor = VkThemeHelperBase.resolveColor(context, customIconColorId ?: R.attr.vk_connect_icon_text_color)

            DrawableCompat.setTint(background, logoTextColor)
        }

        // The result is the same LayerDrawable object, with whichever of the three layers were
        // found now tinted.
        return toolbarPicture
    }
}
