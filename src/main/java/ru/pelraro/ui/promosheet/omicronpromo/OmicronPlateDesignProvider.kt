/*
 * Default mapping from device configuration to promo spacing, mixed into OmicronPromoDialog and
 * used as its getDesignVariables result. Any parameter not passed here takes the default declared
 * by DesignVariables.
 */
package ru.pelraro.ui.promosheet.omicronpromo

import android.content.Context
import ru.pelraro.ui.promosheet.omicronpromo.BaseOmicronPromoDelegateImpl.DesignVariables

interface OmicronPlateDesignProvider {
    fun provideDesignVariables(
        context: Context,
        deviceConfiguration: DeviceConfiguration
    ): DesignVariables = when (deviceConfiguration) {
        DeviceConfiguration.PHONE_PORTRAIT -> {
            // The horizontal gap switches on physical pixel density: 24dp at 360 xdpi or above,
            // 16dp below.
            DesignVariables(
                horizontalDistanceBetweenViewsDp = if (context.resources.displayMetrics.xdpi >= 360f) 24 else 16,
                verticalDistanceBetweenViewsDp = 32,
                badgeExtraPaddingDp = 12,
                bottomPaddingDp = 16
            )
        }
        DeviceConfiguration.TABLET -> {
            DesignVariables(
                horizontalDistanceBetweenViewsDp = 90,
                verticalDistanceBetweenViewsDp = 40,
                badgeExtraPaddingDp = 24,
                topPaddingDp = 90,
                bottomPaddingDp = 24,
                extraPaddingDp = 24
            )
        }
        DeviceConfiguration.PHONE_HORIZONTAL -> {
            // Only the bottom padding is set for landscape; every other spacing keeps its
            // DesignVariables default.
            DesignVariables(
                bottomPaddingDp = 16
            )
        }
    }
}
