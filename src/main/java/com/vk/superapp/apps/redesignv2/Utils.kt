package com.vk.superapp.apps.redesignv2

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.location.Location
import androidx.annotation.ColorInt
import com.facebook.shimmer.Shimmer
import com.vk.core.util.Optional
import com.vk.location.LocationUtils
import com.vk.location.common.LocationCommon
import com.vk.superapp.ui.shimmer.ShimmerFrameLayout
import io.reactivex.rxjava3.core.Observable

/** Helpers of the catalog's screens: the place sent with catalog requests, section colors, placeholders. */
internal object Utils {

    /** The device's place when the app may know it (empty without the permission or a fix). */
    fun getLocationHighAccuracyOptional(context: Context): Observable<Optional<Location>> =
        LocationUtils.getCurrentLocationHighAccuracyFastWithCheck(context)
            .map { if (it == LocationCommon.NO_LOCATION) Optional.empty() else Optional.of(it) }

    /** A section's color as the server gives it (the first of its list), else [default]. */
    @ColorInt
    fun getColorByThemeOrDefault(colors: List<Int>, @ColorInt default: Int): Int = colors.firstOrNull() ?: default

    /** A rectangle of [color] with top corners [r1] (left), [r2] (right) and bottom corners [br1], [br2]. */
    fun createRoundRectDrawable(@ColorInt color: Int, r1: Float, r2: Float, br1: Float, br2: Float): Drawable =
        GradientDrawable().apply {
            setColor(color)
            cornerRadii = floatArrayOf(r1, r1, r2, r2, br2, br2, br1, br1)
        }

    /** The shimmer of the loading placeholders: a light sweep over [backgroundColor]. */
    fun buildShimmer(context: Context, @ColorInt backgroundColor: Int): Shimmer =
        Shimmer.ColorHighlightBuilder()
            .setBaseColor(backgroundColor)
            .setHighlightColor(context.getColor(android.R.color.white))
            .setBaseAlpha(1f)
            .setHighlightAlpha(0.4f)
            .build()

    fun setShimmerAnimated(shimmerView: ShimmerFrameLayout, animated: Boolean) {
        if (animated) shimmerView.startShimmer() else shimmerView.stopShimmer()
    }
}
