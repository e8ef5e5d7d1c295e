/*
 * Keeps only validator-allowed provider types in each folder banner, dropping banners left with
 * none; other banners pass unchanged.
 */
package ru.pelraro.ads.model.source.local.filter

import ru.pelraro.ads.model.data.AdConfig
import ru.pelraro.ads.model.data.FolderBanner
import ru.pelraro.ads.model.source.FolderValidator

class FolderFilter(private val folderValidator: FolderValidator) : AdConfigFilter {
    override fun apply(config: AdConfig): AdConfig {
        val filtered = config.banners.map { config ->
            when (config) {
                is FolderBanner -> {
                    val loaders = config.providers.filter { folderValidator.isAdsTypeAllowed(it.type.name) }

                    if (loaders.isEmpty()) null
                    else if (loaders.size != config.providers.size) {
                        config.copy(providers = loaders)
                    } else config
                }
                else -> config
            }
        }
        // This config is the outer parameter; the lambda's shadowing name no longer applies.
        return config.copy(banners = filtered.filterNotNull())
    }
}
