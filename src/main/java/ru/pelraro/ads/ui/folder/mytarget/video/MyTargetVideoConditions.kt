/*
 * Blocks video banners only on tablets in portrait orientation. Phones, and tablets in landscape,
 * pass isAvailable. blockReason gives the fixed message for a refusal.
 */
package ru.pelraro.ads.ui.folder.mytarget.video

import android.content.Context
import ru.pelraro.ads.ui.folder.mytarget.MyTargetBannerConditions
import ru.pelraro.ads.utils.SystemUtils

internal class MyTargetVideoConditions : MyTargetBannerConditions {
    companion object {
        private const val BLOCK_REASON = "Video banner must not be shown on tablet portrait orientation"
    }

    override fun isAvailable(context: Context): Boolean {
        return !SystemUtils.isTablet(context) || !SystemUtils.isPortrait(context)
    }

    override val blockReason: String
        get() = BLOCK_REASON
}
