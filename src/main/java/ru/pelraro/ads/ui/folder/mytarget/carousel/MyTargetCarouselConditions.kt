package ru.pelraro.ads.ui.folder.mytarget.carousel

import android.content.Context

import ru.pelraro.ads.ui.folder.mytarget.MyTargetBannerConditions
import ru.pelraro.ads.utils.SystemUtils

class MyTargetCarouselConditions : MyTargetBannerConditions {

    override val blockReason: String
        get() = "Carousel banner must not show on tablet portrait orientation"

    /**
     * Blocked only on a tablet in portrait; phones in any orientation and tablets in landscape
     * pass.
     */
    override fun isAvailable(context: Context): Boolean {
        // It is not allowed to show Carousel on tablets in portrait orientation
        return !SystemUtils.isTablet(context) || !SystemUtils.isPortraitOrientation(context)
    }
}
