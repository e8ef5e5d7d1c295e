package ru.pelraro.ads.utils

import android.content.Context

/**
 * Screen facts the ad views lay themselves out by.
 */
object SystemUtils {

    private const val REDUCED_MAX_WIDTH_DP = 360
    private const val LARGE_FONT_SCALE = 1.15f

    @JvmStatic
    fun isTablet(context: Context): Boolean = ru.pelraro.android_utils.SystemUtils.isTablet(context)

    @JvmStatic
    fun isPortrait(context: Context): Boolean = ru.pelraro.android_utils.SystemUtils.isPortrait(context)

    @JvmStatic
    fun isPortraitOrientation(context: Context): Boolean = isPortrait(context)

    /**
     * Large system fonts leave less room, so ad texts get fewer lines.
     */
    @JvmStatic
    fun shouldReduceText(context: Context): Boolean =
        context.resources.configuration.fontScale >= LARGE_FONT_SCALE

    /**
     * Narrow screens show the small ad icon in its reduced form.
     */
    @JvmStatic
    fun isSmallIconWithReducedMode(context: Context): Boolean =
        context.resources.configuration.screenWidthDp in 1 until REDUCED_MAX_WIDTH_DP
}
