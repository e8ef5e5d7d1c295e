/*
 * Never blocks banners: isAvailable always returns true, and blockReason is empty.
 */
package ru.pelraro.ads.ui.folder.mytarget

import android.content.Context

object NoConditions : MyTargetBannerConditions {
    override fun isAvailable(context: Context): Boolean = true

    override val blockReason: String
        get() = ""
}
