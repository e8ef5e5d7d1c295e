/*
 * Converts a Room-loaded config relation into the AdConfig model, copying the config fields and
 * turning each banner relation into a FolderBanner or an InMessageBanner.
 */
package ru.pelraro.ads.model.entity.relations

import ru.pelraro.ads.model.data.AdConfig
import ru.pelraro.ads.model.data.Banner
import ru.pelraro.ads.model.data.FolderBanner
import ru.pelraro.ads.model.data.FolderBannerFilter
import ru.pelraro.ads.model.data.InMessageBanner
import ru.pelraro.ads.model.data.InMessageBannerFilter

internal fun AdConfigRelation.toAdConfig(): AdConfig = AdConfig(
        segment = adConfig.segment,
        version = adConfig.version,
        ttl = adConfig.ttl,
        dateCreated = adConfig.dateCreated,
        preloadEnabled = adConfig.preloadEnabled,
        banners = banners.toBanners(adConfig.segment)
)

private fun List<AdBannerRelation>.toBanners(segment: String): List<Banner> =
        map {
            // A row with folderBanner set maps to a folder banner even if inMessageBanner is also
            // set; a row with neither throws, which aborts mapping the whole config.
            when {
                it.banner.folderBanner != null -> {
                    val folderBannerEntity = requireNotNull(it.banner.folderBanner)
                    FolderBanner(segment, it.providers, it.statistics, folderBannerEntity.settings,
                        FolderBannerFilter.create(folderBannerEntity.filterFolders, folderBannerEntity.excludeFolders),
                        folderBannerEntity.closedTime, folderBannerEntity.position)
                }
                it.banner.inMessageBanner != null -> {
                    val inMessageBannerEntity = requireNotNull(it.banner.inMessageBanner)
                    InMessageBanner(segment, it.providers, it.statistics,
                        InMessageBannerFilter.create(inMessageBannerEntity.filter.whitelist?.split(","), inMessageBannerEntity.filter.frequency, inMessageBannerEntity.filter.senderRegex),
                        inMessageBannerEntity.type
                    )
                }
                else -> throw IllegalStateException("unknown banner type")
            }
        }
