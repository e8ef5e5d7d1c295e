package com.vk.api.sdk.utils

import android.content.Context
import android.content.res.Resources
import kotlin.math.roundToInt

/** Screen helpers of the API UI (captcha and the like). */
object VKUtils {

    @JvmStatic
    fun density(): Float = Resources.getSystem().displayMetrics.density

    @JvmStatic
    fun dp(value: Int): Int = (value * density()).roundToInt()

    @JvmStatic
    fun width(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun height(context: Context): Int = context.resources.displayMetrics.heightPixels
}
