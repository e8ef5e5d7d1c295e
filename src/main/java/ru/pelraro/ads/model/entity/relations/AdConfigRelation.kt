/*
 * Room relation result pairing one ad config row with its banners, each loaded as a full
 * AdBannerRelation carrying providers and statistics.
 */
package ru.pelraro.ads.model.entity.relations

import androidx.room.Embedded
import androidx.room.Relation
import ru.pelraro.ads.model.entity.AdBannerEntity
import ru.pelraro.ads.model.entity.AdConfigEntity

data class AdConfigRelation(
        @Embedded val adConfig: AdConfigEntity,
        @Relation(entity = AdBannerEntity::class, parentColumn = "pk", entityColumn = "id")
        val banners: List<AdBannerRelation>
)
