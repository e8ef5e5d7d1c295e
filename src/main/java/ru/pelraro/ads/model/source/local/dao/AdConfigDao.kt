package ru.pelraro.ads.model.source.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import ru.pelraro.ads.model.data.AdConfig
import ru.pelraro.ads.model.data.FolderBanner
import ru.pelraro.ads.model.data.InMessageBanner
import ru.pelraro.ads.model.dto.toAdConfigEntity
import ru.pelraro.ads.model.dto.toAdStatisticEntity
import ru.pelraro.ads.model.dto.toFolderBannerEntity
import ru.pelraro.ads.model.dto.toInMessageBannerEntity
import ru.pelraro.ads.model.entity.AdBannerEntity
import ru.pelraro.ads.model.entity.AdConfigEntity
import ru.pelraro.ads.model.entity.AdProviderEntity
import ru.pelraro.ads.model.entity.relations.AdConfigRelation

@Dao
abstract class AdConfigDao {

    @Transaction
    @Query("select * from ad_config order by date_created desc limit 1")
    abstract suspend fun getLatestConfig(): AdConfigRelation?

    @Query("delete from ad_config")
    abstract suspend fun clearConfigs()

    @Insert
    abstract suspend fun insertConfig(entity: AdConfigEntity): Long

    /**
     * Drops the stored configs and stores config with its banners, their providers and statistics,
     * then returns it as read back.
     */
    @Transaction
    open suspend fun replaceConfigWithDaos(
        config: AdConfig,
        bannerDao: AdBannerDao,
        providerDao: AdProviderDao,
        statisticDao: AdStatisticDao
    ): AdConfigRelation {
        clearConfigs()
        val configId = insertConfig(toAdConfigEntity(config))
        config.banners.forEach { banner ->
            val bannerEntity = when (banner) {
                is FolderBanner -> AdBannerEntity(folderBanner = toFolderBannerEntity(banner), configId = configId)
                is InMessageBanner -> AdBannerEntity(inMessageBanner = toInMessageBannerEntity(banner), configId = configId)
            }
            val bannerId = bannerDao.insertBanner(bannerEntity)
            statisticDao.insertStatistics(banner.statistics.map {
                toAdStatisticEntity(it.statisticUrl, it.actionType, bannerId, it.extrasProviderId)
            })
            banner.providers.forEach { provider ->
                val providerId = providerDao.insertProvider(
                    AdProviderEntity(
                        provider.extras, provider.type, provider.placementId, provider.delayTimeout,
                        provider.mytargetPayload, provider.mytargetData, provider.fbBid, provider.prebidId, bannerId
                    )
                )
                statisticDao.insertStatistics(provider.statistics.map {
                    toAdStatisticEntity(it.statisticUrl, it.actionType, extrasProviderId = providerId)
                })
            }
        }
        return checkNotNull(getLatestConfig())
    }
}
