/*
 * Keeps only folder banners whose current provider is the parallax type; when there are none, the
 * other partition, then the whole list, is kept in order.
 */
package ru.pelraro.ads.model.source.local.filter

import ru.pelraro.ads.model.AdProviderType
import ru.pelraro.ads.model.data.AdConfig
import ru.pelraro.ads.model.data.FolderBanner

/**
 * Если есть паралакс, фильтруем все остальные объявления
 */
class ParallaxFilter : AdConfigFilter {
    override fun apply(config: AdConfig): AdConfig {
        val (parallax, webView) = config.banners.partition {
            it is FolderBanner && it.currentProvider.type == AdProviderType.RB_SERVER_PARALLAX
        }
        return config.copy(banners = parallax.ifEmpty { webView })
    }
}
