/*
 * Chains AdConfig transformations in list order, each filter receiving the previous output; an
 * empty list returns the receiver.
 */
package ru.pelraro.ads.model.source.local.filter

import ru.pelraro.ads.model.data.AdConfig

/**
 * фильтрация [AdConfig]
 */
interface AdConfigFilter {
    fun apply(config: AdConfig): AdConfig
}

fun AdConfig.applyFilters(filters: List<AdConfigFilter>): AdConfig {
    return filters.fold(this) { appliedFilters, filter -> filter.apply(appliedFilters) }
}
