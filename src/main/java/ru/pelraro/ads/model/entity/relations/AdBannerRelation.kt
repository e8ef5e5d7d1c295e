/*
 * Room relation result that loads one banner row together with its provider and statistic rows,
 * matched by their bannerId column against the banner's primaryKey column.
 */
package ru.pelraro.ads.model.entity.relations

import androidx.room.Embedded
import androidx.room.Relation
import ru.pelraro.ads.model.entity.AdBannerEntity
import ru.pelraro.ads.model.entity.AdProviderEntity
import ru.pelraro.ads.model.entity.AdStatisticEntity

data class AdBannerRelation(
        @Embedded
        val banner: AdBannerEntity,
        @Relation(parentColumn = "primaryKey", entityColumn = "bannerId")
        val providers: List<AdProviderEntity>,
        @Relation(parentColumn = "primaryKey", entityColumn = "bannerId")
        val statistics: List<AdStatisticEntity>
)
