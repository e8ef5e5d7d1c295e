/*
 * Variant of the promo bottom sheet that swaps in its own layout, its own spacing values and a
 * device configuration based only on orientation. It keeps the parent's flow in onViewCreated,
 * which calls these overrides when building the promo delegate.
 */
package ru.pelraro.ui.promosheet.omicronpromo

import android.content.Context
import com.fly.app.mail.R
import dagger.hilt.android.AndroidEntryPoint
import ru.pelraro.android_utils.SystemUtils
import ru.pelraro.ui.promosheet.omicronpromo.BaseOmicronPromoDelegateImpl.DesignVariables

@AndroidEntryPoint
class OmicronMiniPromoDialog: OmicronPromoDialog() {

    override fun getDesignVariables(
        context: Context,
        deviceConfiguration: DeviceConfiguration
    ): DesignVariables {
        return when (deviceConfiguration) {
            DeviceConfiguration.PHONE_PORTRAIT -> {
                // xdpi is the screen's physical horizontal pixel density per inch, so this splits
                // devices by pixel density rather than by screen width.
                if (context.resources.displayMetrics.xdpi >= 360f) {
                    BaseOmicronPromoDelegateImpl.DesignVariables(horizontalDistanceBetweenViewsDp = 20, verticalDistanceBetweenViewsDp = 20, bottomPaddingDp = 20, extraPaddingDp = 20)
                } else {
                    BaseOmicronPromoDelegateImpl.DesignVariables(horizontalDistanceBetweenViewsDp = 16, verticalDistanceBetweenViewsDp = 20, bottomPaddingDp = 20, extraPaddingDp = 20)
                }
            }
            // Tablet and landscape share one spacing set, and only this set adds a top padding.
            DeviceConfiguration.TABLET, DeviceConfiguration.PHONE_HORIZONTAL -> {
                BaseOmicronPromoDelegateImpl.DesignVariables(horizontalDistanceBetweenViewsDp = 20, verticalDistanceBetweenViewsDp = 20, topPaddingDp = 20, bottomPaddingDp = 20, extraPaddingDp = 20)
            }
        }
    }

    /**
     * Returns landscape or portrait only, so the TABLET branch above is reached only if a caller
     * passes it explicitly.
     */
    override fun getDeviceConfiguration(): DeviceConfiguration {
        val activity = requireContext()
        return if (SystemUtils.isLandscape(activity))
            DeviceConfiguration.PHONE_HORIZONTAL
        else {
            DeviceConfiguration.PHONE_PORTRAIT
        }
    }

    override fun getLayoutId(): Int = R.layout.omicron_mini_plate_dialog
}
