/*
 * Maps each cloud quota fill level to a title string, a color value and an rbParam string for that
 * level.
 */
package ru.pelraro.logic.content

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.fly.app.mail.R

enum class CloudQuotaSize(
    @StringRes val text: Int,
    @ColorRes val color: Int,
    val rbParam: String
) {
    ENOUGH_SPACE(R.string.quotas_cloud_title_default, R.attr.vkuiColorBackgroundAccent, "enough"),
    LOW_SPACE(R.string.quotas_cloud_title_fill_up_soon, R.attr.vkuiColorBackgroundAccentAlternative, "gettingFull"),
    /**
     * ALMOST_FULL, FULL and OVERFULL share the same color, so only text and rbParam tell these
     * three apart.
     */
    ALMOST_FULL(R.string.quotas_cloud_title_almost_full, R.attr.vkuiColorBackgroundNegative, "almostFull"),
    FULL(R.string.quotas_cloud_title_full, R.attr.vkuiColorBackgroundNegative, "full"),
    OVERFULL(R.string.quotas_cloud_title_overfull, R.attr.vkuiColorBackgroundNegative, "overfull")
}
