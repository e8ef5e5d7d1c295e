/*
 * Maps parsed ad data and DTOs onto entity types. Most functions copy fields straight into an
 * entity constructor. A few also convert values: they parse numbers and flags from strings, join a
 * list into one string, or fall back to looking up the provider type by name. The extension forms
 * at the end delegate to the top-level functions of the same name.
 */
package ru.pelraro.ads.model.dto

import ru.pelraro.ads.model.AdProviderType
import ru.pelraro.ads.model.data.AdConfig
import ru.pelraro.ads.model.data.FolderBanner
import ru.pelraro.ads.model.data.InMessageBanner
import ru.pelraro.ads.model.data.InMessageBannerFilter
import ru.pelraro.ads.model.entity.AdConfigEntity
import ru.pelraro.ads.model.entity.AdExtras
import ru.pelraro.ads.model.entity.AdProviderEntity
import ru.pelraro.ads.model.entity.AdStatisticEntity
import ru.pelraro.ads.model.entity.FolderBannerEntity
import ru.pelraro.ads.model.entity.FolderBannerSettingsEntity
import ru.pelraro.ads.model.entity.InMessageBannerEntity
import ru.pelraro.ads.model.entity.InMessageBannerFilterEntity

fun toAdConfigEntity(config: AdConfig): AdConfigEntity {
    return AdConfigEntity(config.segment, config.version, config.ttl, config.dateCreated, config.preloadEnabled)
}

fun toFolderBannerEntity(banner: FolderBanner): FolderBannerEntity {
    // When filter is null, both filter strings become null rather than empty.
    return FolderBannerEntity(banner.position, banner.settings, banner.filter?.getFilterString(), banner.filter?.getExcludeString(), banner.closedTime)
}

fun toFolderBannerSettingsEntity(settings: BannerContentSettingsDto): FolderBannerSettingsEntity {
    // This can throw, because toBooleanStrict accepts only "true" or "false". Its negation is what
    // gets passed, so "false" yields true. A null closeDuration stays null.
    return FolderBannerSettingsEntity(settings.minLetters.toInt(), settings.closeDuration?.toLong(), settings.prefetchBefore.toInt(), !settings.disableForegroundReload.toBooleanStrict()).apply {
        // first and interval fall back to 0 when absent or non-numeric; for example, "3" gives 3
        // and "abc" gives 0.
        startPosition = settings.first.toIntOrNull() ?: 0
        spanCount = settings.interval?.toIntOrNull() ?: 0
    }
}

fun toInMessageBannerEntity(banner: InMessageBanner): InMessageBannerEntity {
    return InMessageBannerEntity(banner.filter.toInMessageBannerFilterEntity(), banner.location)
}

private fun InMessageBannerFilter.toInMessageBannerFilterEntity(): InMessageBannerFilterEntity {
    // A whitelist of ["a", "b"] becomes "a,b", and a null whitelist stays null.
    return InMessageBannerFilterEntity(whitelist?.joinToString(","), senderRegex, frequency)
}

fun toAdProviderEntity(
    providerDto: AdProviderDto,
    extras: AdExtras? = null,
    type: AdProviderType? = null,
    bannerId: Long? = null,
): AdProviderEntity {
    // An explicit type takes precedence, and only a null type is looked up from the DTO name.
    // timeout is parsed from a string, so "3000" becomes 3000L and a non-numeric value throws.
    return AdProviderEntity(
            extras,
            type ?: AdProviderType.fromName(providerDto.name),
            providerDto.placementId,
            providerDto.timeout.toLong(),
            providerDto.payload,
            providerDto.data,
            providerDto.fbBid,
            providerDto.prebid,
            bannerId
            )
}

fun toAdStatisticEntity(
        url: String,
        actionType: AdStatisticEntity.ActionType,
        bannerId: Long? = null,
        extrasProviderId: Long? = null,
    ): AdStatisticEntity {
    return AdStatisticEntity(
            url,
            actionType,
            bannerId,
            extrasProviderId
            )
}

// Receiver forms of the mappers above, as the version 4 parser calls them.
fun String.toAdStatisticEntity(actionType: AdStatisticEntity.ActionType): AdStatisticEntity =
    ru.pelraro.ads.model.dto.toAdStatisticEntity(this, actionType)

/**
 * Leaves bannerId null, and the qualified name sends the call to the top-level function.
 */
fun AdProviderDto.toAdProviderEntity(extras: AdExtras? = null, type: AdProviderType? = null): AdProviderEntity =
    ru.pelraro.ads.model.dto.toAdProviderEntity(this, extras, type)

/**
 * Without this JvmName, this extension and the top-level function taking one
 * BannerContentSettingsDto would share a JVM signature and clash.
 */
@JvmName("toFolderBannerSettingsEntityOfReceiver")
fun BannerContentSettingsDto.toFolderBannerSettingsEntity(): FolderBannerSettingsEntity =
    ru.pelraro.ads.model.dto.toFolderBannerSettingsEntity(this)
