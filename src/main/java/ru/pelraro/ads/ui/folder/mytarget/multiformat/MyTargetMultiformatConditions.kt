/*
 * Allows the multiformat banner everywhere except on a tablet held in portrait, and reports a
 * fixed reason when it is blocked.
 */
package ru.pelraro.ads.ui.folder.mytarget.multiformat

import android.content.Context
import ru.pelraro.ads.ui.folder.mytarget.MyTargetBannerConditions
import ru.pelraro.ads.utils.SystemUtils

internal class MyTargetMultiformatConditions : MyTargetBannerConditions {

    companion object {
        private const val blockReason = "Multiformat banner must not show on tablet portrait orientation"
    }

    /**
     * A phone in either orientation, or a tablet in landscape, returns true.
     */
    override fun isAvailable(context: Context) = !SystemUtils.isTablet(context)
            || !SystemUtils.isPortrait(context)

    override val blockReason: String
        get() = Companion.blockReason
}
