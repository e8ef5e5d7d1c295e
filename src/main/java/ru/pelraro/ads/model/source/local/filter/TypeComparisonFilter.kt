/*
 * Merges a new config into the current one by banner position. Each current folder banner yields
 * to the new one at its position unless their provider types are incompatible, and expired results
 * are dropped. New non-folder banners and new folder banners at unused positions are appended.
 * Without a current config or non-reloadable types, the input passes through.
 */
package ru.pelraro.ads.model.source.local.filter

import android.util.SparseArray
import ru.pelraro.ads.model.AdProviderType
import ru.pelraro.ads.model.data.AdConfig
import ru.pelraro.ads.model.data.FolderBanner

/**
 * Оставляет баннеры текущего конфига на тех позициях, где тип провайдера нового баннера
 * несовместим с текущим из-за не перезагружаемых типов
 */
class TypeComparisonFilter(
    private val currentConfig: AdConfig?,
    foregroundNotReloadable: List<AdProviderType>,
) : AdConfigFilter {

    private val notReloadableTypes = foregroundNotReloadable

    private fun isCompatible(saved: AdProviderType, new: AdProviderType): Boolean {
        // Types are compatible when equal or when neither is non-reloadable, so two different
        // reloadable types match.
        return (saved == new || !(notReloadableTypes.contains(saved) || notReloadableTypes.contains(new)))
    }

    override fun apply(config: AdConfig): AdConfig {
        if (currentConfig == null || notReloadableTypes.isEmpty()) return config

        val parentObjects = currentConfig.banners.filterIsInstance<FolderBanner>()

        // If several new folder banners share a position, the last one wins.
        val childBanners = SparseArray<FolderBanner>().apply {
            config.banners
                .filterIsInstance<FolderBanner>()
                .forEach { this.put(it.position, it) }
        }

        // If the merge yields nothing, the new config's banners are kept unchanged.
        return config.copy(
            banners = (parentObjects.map { it.position to it }.mapNotNull { (pos, origParent) ->
                (childBanners[pos] ?: origParent).let {
                    val parentType = origParent.currentProvider.type
                    val childType = it.currentProvider.type
                    if (!isCompatible(parentType, childType)) origParent
                    else it
                }.takeIf { !it.isExpired }
            } + config.banners.filter { banner ->
                banner !is FolderBanner || parentObjects.none { it.position == banner.position }
            }).takeIf { it.isNotEmpty() } ?: config.banners
        )
    }
}
