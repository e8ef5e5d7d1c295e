/*
 * Contract for delegates that each render one kind of PassportData into the passport view. The
 * contravariant type parameter lets a delegate for a broader data type serve where a narrower one
 * is expected.
 */
package com.vk.auth.passport

import android.content.Context
import com.vk.auth.common.R
import com.vk.core.extensions.resolveColor
import com.vk.core.interpolators.CubicBezierInterpolator
import com.vk.superapp.ui.shimmer.Shimmer

internal interface PassportDelegate<in T : VkPassportContract.PassportData> {

    companion object {

        private val interpolator = CubicBezierInterpolator(0.4f, 0.0f, 0.2f, 1.0f)
    }

    /**
     * Default shimmer: no auto-start and no tilt, an 800 ms sweep repeated after a 1200 ms delay,
     * eased by the shared cubic-bezier curve. Implementations may adjust the returned builder.
     */
    fun createShimmer(context: Context): Shimmer.ColorHighlightBuilder = Shimmer.ColorHighlightBuilder()
            .setAutoStart(false)
            .setTilt(0f)
            .setHighlightColor(context.resolveColor(R.attr.vk_background_highlighted))
            .setHighlightAlfa(0.08f)
            .setBaseAlpha(1f)
            .setRepeatDelay(1200)
            .setDuration(800L)
            .setInterpolator(interpolator)

    fun setPresenter(presenter: VkPassportContract.Presenter)

    fun setupView(passportCustomization: VkBasePassportView.PassportCustomization)

    fun showData(data: T)

    fun changeDashboardOptions(dashboardOptions: Int, passportCustomization: VkBasePassportView.PassportCustomization)
}
