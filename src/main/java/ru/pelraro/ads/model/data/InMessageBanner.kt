/*
 * Holds one in-message banner: its segment, ad providers, statistics, display filter and location,
 * and implements Banner with value equality. equals compares all five fields and hashCode folds
 * the same fields with the factor 31, so two banners built from equal data behave as the same key
 * in maps and sets.
 */
package ru.pelraro.ads.model.data

import ru.pelraro.ads.model.entity.AdProviderEntity
import ru.pelraro.ads.model.entity.AdStatisticEntity
import ru.pelraro.ads.model.entity.InMessageBannerEntity

class InMessageBanner(
    val segment: String,
    override val providers: List<AdProviderEntity>,
    override val statistics: List<AdStatisticEntity>,
    val filter: InMessageBannerFilter,
    val location: InMessageBannerEntity.Location
) : Banner {

    /**
     * This is evaluated at construction, so building a banner with an empty providers list throws
     * NoSuchElementException.
     */
    private val primaryProvider: AdProviderEntity = providers.first()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InMessageBanner) return false

        if (segment != other.segment) return false
        if (providers != other.providers) return false
        if (statistics != other.statistics) return false
        if (filter != other.filter) return false
        return location == other.location
    }

    override fun hashCode(): Int {
        var result = segment.hashCode()
        result = 31 * result + providers.hashCode()
        result = 31 * result + statistics.hashCode()
        result = 31 * result + filter.hashCode()
        result = 31 * result + location.hashCode()
        return result
    }

    override fun toString(): String = "InMessageBanner(segment=$segment, providers=$providers, statistics=$statistics, filter=$filter, location=$location)"
}
