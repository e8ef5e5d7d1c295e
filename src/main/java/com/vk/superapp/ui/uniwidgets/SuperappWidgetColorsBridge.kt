/*
 * Gives widget views their colors and background drawables through default methods that
 * implementers may override one by one. Color getters resolve a theme attribute against the passed
 * Context, so the result follows that context's current theme. Drawable getters return resource
 * ids, where null means no drawable is supplied. The drawable and null defaults ignore the Context
 * argument.
 */
package com.vk.superapp.ui.uniwidgets

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.vk.palette.VkThemeHelperBase
import com.vk.superapp.ui.widgets.R

interface SuperappWidgetColorsBridge {
    @ColorInt
    fun getWidgetTitleColor(context: Context): Int {
        return VkThemeHelperBase.resolveColor(context, R.attr.vk_text_secondary)
    }

    @ColorInt
    fun getWidgetBgColor(context: Context): Int {
        return VkThemeHelperBase.resolveColor(context, R.attr.vk_background_content)
    }

    @ColorInt
    fun getTextPrimaryColor(context: Context): Int {
        return VkThemeHelperBase.resolveColor(context, R.attr.vk_text_primary)
    }

    @ColorInt
    fun getTextSecondaryColor(context: Context): Int {
        return VkThemeHelperBase.resolveColor(context, R.attr.vk_text_secondary)
    }

    @ColorInt
    fun getIconTertiaryColor(context: Context): Int {
        return VkThemeHelperBase.resolveColor(context, R.attr.vk_icon_tertiary)
    }

    /**
     * The widget background is a drawable resource id, not a color, and differs from
     * getWidgetBgColor, which resolves a theme color.
     */
    @DrawableRes
    fun getWidgetBackground(context: Context): Int? {
        return R.drawable.vk_superapp_widgets_background
    }

    @DrawableRes
    fun getButtonTertiaryBackground(context: Context): Int? {
        // Null by default, so tertiary buttons get no background drawable unless an implementer
        // overrides this.
        return null
    }

    /**
     * Foreground getters return resolved colors, while the matching background getters return
     * drawable ids, so styling a button takes both.
     */
    @ColorInt
    fun getButtonTertiaryForeground(context: Context): Int {
        return VkThemeHelperBase.resolveColor(context, R.attr.vk_button_tertiary_foreground)
    }

    @DrawableRes
    fun getButtonSecondaryBackground(context: Context): Int? {
        return R.drawable.vk_widgets_secondary_button_bg
    }

    @ColorInt
    fun getButtonSecondaryForeground(context: Context): Int {
        return VkThemeHelperBase.resolveColor(context, R.attr.vk_button_secondary_foreground)
    }

    @DrawableRes
    fun getButtonPrimaryBackground(context: Context): Int? {
        return R.drawable.vk_widgets_primary_button_bg
    }

    @ColorInt
    fun getButtonPrimaryForeground(context: Context): Int {
        return VkThemeHelperBase.resolveColor(context, R.attr.vk_button_primary_foreground)
    }

    @DrawableRes
    fun getButtonOutlineBackground(context: Context): Int? {
        return R.drawable.vk_widgets_outline_button_bg
    }

    @ColorInt
    fun getButtonOutlineForeground(context: Context): Int {
        return VkThemeHelperBase.resolveColor(context, R.attr.vk_button_outline_foreground)
    }

    @ColorInt
    fun getImagePlaceholderColor(context: Context): Int {
        return VkThemeHelperBase.resolveColor(context, R.attr.vk_placeholder_icon_background)
    }

    @ColorInt
    fun getAccentColor(context: Context): Int {
        return VkThemeHelperBase.resolveColor(context, R.attr.vk_accent)
    }

    @ColorInt
    fun getImageBorderColor(context: Context): Int? {
        // Null by default, so no image border color is supplied.
        return null
    }

    /**
     * The return type is nullable even though the default always resolves a color, so callers must
     * still handle null from overrides.
     */
    @ColorInt
    fun getSeparatorColor(context: Context): Int? {
        return VkThemeHelperBase.resolveColor(context, R.attr.vk_separator_alpha)
    }

    @ColorInt
    fun getDynamicRedColor(context: Context): Int {
        return VkThemeHelperBase.resolveColor(context, R.attr.vk_dynamic_red)
    }

    @ColorInt
    fun getDynamicBlueColor(context: Context): Int {
        return VkThemeHelperBase.resolveColor(context, R.attr.vk_dynamic_blue)
    }

    @ColorInt
    fun getDynamicGrayColor(context: Context): Int {
        return VkThemeHelperBase.resolveColor(context, R.attr.vk_dynamic_gray)
    }

    @ColorInt
    fun getDynamicGreenColor(context: Context): Int {
        return VkThemeHelperBase.resolveColor(context, R.attr.vk_dynamic_green)
    }

    @ColorInt
    fun getDynamicOrangeColor(context: Context): Int {
        return VkThemeHelperBase.resolveColor(context, R.attr.vk_dynamic_orange)
    }

    /**
     * Like the other dynamic getters, violet is resolved afresh on each call, so switching the
     * context's theme changes the result.
     */
    @ColorInt
    fun getDynamicVioletColor(context: Context): Int {
        return VkThemeHelperBase.resolveColor(context, R.attr.vk_dynamic_violet)
    }
}
