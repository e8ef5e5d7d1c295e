/*
 * Supplies the colors that widgets use. Each color role maps to one theme attribute, and the
 * lookup is delegated to VkThemeHelperBase.resolveColor with the caller's context. Nothing is
 * cached here, so every call asks resolveColor again with whatever context it is given.
 */
package com.vk.superapp.ui.uniwidgets

import android.content.Context

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

import com.vk.palette.VkThemeHelperBase
import com.vk.superapp.ui.widgets.R

/**
 * The class is open, so a host can subclass it and override only the roles it wants to change
 * while the others keep these attribute lookups. UniWidgetBridge returns an instance of it as its
 * default widgetColors.
 */
open class SuperappWidgetColorsImpl : SuperappWidgetColorsBridge {

    @ColorInt
    override fun getTextPrimaryColor(context: Context): Int =
        VkThemeHelperBase.resolveColor(context, R.attr.vk_text_primary)

    @ColorInt
    override fun getTextSecondaryColor(context: Context): Int =
        VkThemeHelperBase.resolveColor(context, R.attr.vk_text_secondary)

    /**
     * The dynamic roles form a set of six hues (red, orange, green, violet, gray and blue), each
     * backed by its own vk_dynamic_* attribute.
     */
    @ColorInt
    override fun getDynamicRedColor(context: Context): Int =
        VkThemeHelperBase.resolveColor(context, R.attr.vk_dynamic_red)

    @ColorInt
    override fun getDynamicOrangeColor(context: Context): Int =
        VkThemeHelperBase.resolveColor(context, R.attr.vk_dynamic_orange)

    @ColorInt
    override fun getDynamicGreenColor(context: Context): Int =
        VkThemeHelperBase.resolveColor(context, R.attr.vk_dynamic_green)

    @ColorInt
    override fun getDynamicVioletColor(context: Context): Int =
        VkThemeHelperBase.resolveColor(context, R.attr.vk_dynamic_violet)

    @ColorInt
    override fun getDynamicGrayColor(context: Context): Int =
        VkThemeHelperBase.resolveColor(context, R.attr.vk_dynamic_gray)

    @ColorInt
    override fun getDynamicBlueColor(context: Context): Int =
        VkThemeHelperBase.resolveColor(context, R.attr.vk_dynamic_blue)

    @ColorInt
    override fun getAccentColor(context: Context): Int =
        VkThemeHelperBase.resolveColor(context, R.attr.vk_accent)
}
