package com.vk.core.util

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Point
import android.view.WindowManager
import kotlin.math.ceil
import kotlin.math.roundToInt

/**
 * Unit conversions and screen facts from the system resources.
 */
object Screen {

    private const val TABLET_MIN_WIDTH_DP = 600

    private val metrics get() = Resources.getSystem().displayMetrics

    @JvmStatic
    fun density(): Float = metrics.density

    @JvmStatic
    fun dp(value: Int): Int = (value * density()).roundToInt()

    @JvmStatic
    fun dp(value: Float): Int = (value * density()).roundToInt()

    @JvmStatic
    fun dpFloat(value: Float): Float = value * density()

    @JvmStatic
    fun dpCeil(value: Float): Int = ceil(value * density()).toInt()

    @JvmStatic
    fun sp(value: Int): Int = (value * metrics.scaledDensity).roundToInt()

    @JvmStatic
    fun sp(value: Float): Float = value * metrics.scaledDensity

    @JvmStatic
    fun spFloat(value: Float): Float = value * metrics.scaledDensity

    @JvmStatic
    fun pxToSp(px: Float): Float = px / metrics.scaledDensity

    @JvmStatic
    fun width(): Int = metrics.widthPixels

    @JvmStatic
    fun height(): Int = metrics.heightPixels

    /** Height of the whole display, bars included. */
    @JvmStatic
    fun realHeight(): Int = metrics.heightPixels

    @JvmStatic
    fun getPhysicalDisplaySize(context: Context): Point {
        val point = Point()
        @Suppress("DEPRECATION")
        (context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager)?.defaultDisplay?.getRealSize(point)
        if (point.x == 0 || point.y == 0) point.set(width(), height())
        return point
    }

    /** The device is a tablet by its smallest width. */
    @JvmStatic
    fun isDeviceTablet(context: Context): Boolean =
        context.resources.configuration.smallestScreenWidthDp >= TABLET_MIN_WIDTH_DP

    /** A tablet layout is used on tablets in landscape or when the window is wide enough. */
    @JvmStatic
    fun isTabletUI(context: Context): Boolean {
        val config = context.resources.configuration
        return isDeviceTablet(context) &&
            (config.orientation == Configuration.ORIENTATION_LANDSCAPE || config.screenWidthDp >= TABLET_MIN_WIDTH_DP)
    }
}
