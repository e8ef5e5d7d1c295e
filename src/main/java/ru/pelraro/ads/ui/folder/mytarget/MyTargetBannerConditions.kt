/*
 * Gates ad requests per context and gives the reason to report when they are blocked.
 */
package ru.pelraro.ads.ui.folder.mytarget

import android.content.Context

interface MyTargetBannerConditions {
    val blockReason: String
    fun isAvailable(context: Context): Boolean
}
