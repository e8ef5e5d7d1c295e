/*
 * Removes folder banners still inside their close timeout after being closed; other banner kinds
 * always pass.
 */
package ru.pelraro.ads.model.source.local.filter

import ru.pelraro.ads.model.data.AdConfig
import ru.pelraro.ads.model.data.FolderBanner
import java.util.concurrent.TimeUnit

class ClosedFilter : AdConfigFilter {
    override fun apply(config: AdConfig): AdConfig {
        return config.copy(
            banners = config.banners.filter { banner ->
                if (banner is FolderBanner) {
                    val visible = TimeUnit.SECONDS.toMillis(banner.settings.closeTimeout ?: 0L)
                    val closeTime = banner.closedTime ?: 0L
                    // Null values count as zero; closeTimeout 60 hides a banner closed 5 s ago.
                    closeTime + visible < System.currentTimeMillis()
                } else true
            }
        )
    }
}
