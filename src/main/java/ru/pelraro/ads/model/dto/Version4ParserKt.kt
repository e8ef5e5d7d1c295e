/*
 * Converts a parsed ad configuration DTO into the domain AdConfig by turning each banner entry
 * into folder or in-message banners, chosen by the type of the entry's location. toAdConfig calls
 * collectBanners, which looks up each entry's location in settings.locations, gathers its
 * error-statistic URLs and hands the banner list to mapFolderBanners or mapInMessageBanners.
 * Folder banners get computed positions and filtered providers. Problems that only drop a provider
 * or banner (unknown provider, no usable provider) are collected as reports returned beside the
 * result, while format problems throw and abort the whole conversion.
 */
package ru.pelraro.ads.model.dto

import java.util.Locale
import ru.pelraro.ads.model.AdProviderType
import ru.pelraro.ads.model.data.AdConfig
import ru.pelraro.ads.model.data.Banner
import ru.pelraro.ads.model.data.FolderBanner
import ru.pelraro.ads.model.data.FolderBannerFilter
import ru.pelraro.ads.model.data.InMessageBanner
import ru.pelraro.ads.model.data.InMessageBannerFilter
import ru.pelraro.ads.model.entity.AdExtras
import ru.pelraro.ads.model.entity.AdParallaxExtras
import ru.pelraro.ads.model.entity.AdRbExtras
import ru.pelraro.ads.model.entity.AdStatisticEntity
import ru.pelraro.ads.model.entity.ExtrasType
import ru.pelraro.ads.model.entity.InMessageBannerEntity
import ru.pelraro.ads.model.error.AdError
import ru.pelraro.ads.model.error.Reportable
import ru.pelraro.ads.model.error.NoBannersException
import ru.pelraro.ads.model.error.WrongFormatException

/**
 * The load time is taken from the clock at conversion. preload must be exactly "true" or "false",
 * since toBooleanStrict throws IllegalArgumentException on any other string; a missing value means
 * false.
 */
fun AdConfigDto.toAdConfig(): ResultWithReports<AdConfig> {
    val result = collectBanners(this, settings.locations)
    return ResultWithReports(
        AdConfig(
            segment,
            version,
            settings.bannersTtl,
            System.currentTimeMillis(),
            settings.preload?.toBooleanStrict() ?: false,
            result.result
        ), result.reports
    )
}

private fun collectBanners(configDto: AdConfigDto, locations: Map<String, AdLocationDto>): ResultWithReports<List<Banner>> {
    // A set, so equal reports from different entries are kept once.
    val adErrors = mutableSetOf<Reportable>()
    val result = configDto.ads
        .filterIsInstance<AdContentDto.AdContentBanner>()
        .flatMap {
            val location = locations[it.location]
            // A missing location or missing type throws WrongFormatException, and a type string
            // that names no LocationType makes valueOf throw IllegalArgumentException.
            val locationType = location?.type?.let { type -> LocationType.valueOf(type) }
                ?: throw WrongFormatException("no location type ${it.location}", configDto.segment)
            val banner = it.content
            // Null exclude or filter lists are passed on as they are to
            // FolderBannerFilter.createFromIds.
            val excludeFolders = location?.exclude
            val filterFolders = location?.filter
            val settings = banner.settings

            // Built once per banner entry and appended to every folder banner of that entry;
            // mapInMessageBanners does not receive these statistics.
            val statistics = mutableListOf<AdStatisticEntity>()
            banner.errorStatistic?.let { errorStatistic ->
                errorStatistic.externalProviderError
                    ?.let { url ->
                        statistics.add(url.toAdStatisticEntity(AdStatisticEntity.ActionType.EXTERNAL_PROVIDER_ERROR))
                    }
                errorStatistic.injectFail
                    ?.let { url ->
                        statistics.add(url.toAdStatisticEntity(AdStatisticEntity.ActionType.INJECT_MIN_LETTER_ERROR))
                    }
                errorStatistic.requestTimeoutFail
                    ?.let { url ->
                        statistics.add(url.toAdStatisticEntity(AdStatisticEntity.ActionType.REQUEST_TIMEOUT_ERROR))
                    }
            }
            val banners = banner.banners
            // An entry with no banners aborts the whole config, not just this entry.
            if (banners.isEmpty()) {
                throw NoBannersException(configDto.segment)
            }
            val parsedBanners: List<Banner> = when (locationType) {
                LocationType.folder -> {
                    // A folder entry without settings yields no banners and adds no report.
                    if (settings != null) {
                        val resultWithReports = banners.mapFolderBanners(
                            statistics,
                            settings,
                            filterFolders,
                            excludeFolders,
                            configDto.segment
                        )
                        adErrors.addAll(resultWithReports.reports)
                        resultWithReports.result
                    } else {
                        listOf()
                    }
                }
                // All three in-message location types share one mapper, which then picks the
                // banner's location from the type.
                LocationType.message,
                LocationType.msg_body,
                LocationType.messagebelow -> banners.mapInMessageBanners(it.filters, locationType, configDto.segment)
                else -> throw WrongFormatException("wrong banner format", configDto.segment)
            }

            parsedBanners
        }
        .toMutableList()
    return ResultWithReports(result, adErrors)
}

/**
 * An unrecognised type string becomes UNSUPPORTED_FORMAT instead of throwing.
 */
fun ExtrasDto.toAdExtras(parallaxPlaces: Int = 2): AdExtras {
    val extrasType = try {
        ExtrasType.valueOf(type.uppercase(Locale.ROOT))
    } catch (e: IllegalArgumentException) {
        ExtrasType.UNSUPPORTED_FORMAT
    }
    val parallaxExtras = parallaxImage?.let {
        // Only the first parallax image is used; a size of "300x250" gives width 300 and height
        // 250. An empty image list makes first() throw, and a non-numeric part makes toInt throw
        // NumberFormatException.
        val size = it.first().size?.split("x")
        AdParallaxExtras(
            imageUrl = it.first().url,
            imageWidth = size?.get(0)?.toInt(),
            imageHeight = size?.get(1)?.toInt(),
            compactPlaces = parallaxPlaces,
            ageRestrictions = ageRestrictions
        )
    }
    // Only NATIVE and NATIVE_WEB extras carry AdRbExtras, and only the call-to-action title is
    // kept.
    val rbExtras = when (extrasType) {
        ExtrasType.NATIVE,
        ExtrasType.NATIVE_WEB -> AdRbExtras(
            mediation = mediation,
            title = title,
            description = description,
            iconUrl = icon,
            imageUrl = image,
            imageExtraUrl = imageExtra,
            rating = rating,
            deepLink = deepLink,
            callToAction = callToAction?.title,
            externId = externId,
            disclaimer = disclaimer,
            ageRestrictions = ageRestrictions
        )
        else -> null
    }
    return AdExtras(
        bannerId = bannerId,
        trackingLink = trackingLink,
        type = extrasType,
        adChoices = adChoices,
        parallax = parallaxExtras,
        rbExtras = rbExtras
    )
}

private fun List<AdBannerDto>.mapFolderBanners(
    errorStats: MutableList<AdStatisticEntity>,
    settings: BannerContentSettingsDto,
    filterFolders: List<Long>?,
    excludeFolders: List<Long>?,
    segment: String
): ResultWithReports<List<FolderBanner>> {
    val firstPosition = settings.first.toInt()
    val step = settings.interval?.toInt()
    val adErrors = mutableSetOf<AdError>()
    val folderBanners = mapIndexed { i: Int, adBannerDto: AdBannerDto ->
        // Banners after the first one are placed every (interval + 1) positions
        val position = if (i == 0) {
            firstPosition
        } else {
            if (step == null) {
                // A single banner needs no interval, but any second banner without one aborts
                // parsing.
                throw WrongFormatException("not enough data for position", segment)
            }
            // With first = 3 and interval = 4, the banners land at 3, 3 + 5·1 = 8 and 3 + 5·2 =
            // 13.
            firstPosition + (step + 1) * i
        }

        val providers = adBannerDto.providers
            .map {
                val parsedExtras = it.extras?.toAdExtras()

                val extrasType = parsedExtras?.type
                // Parallax extras override whatever provider name was given.
                val providerType = if (extrasType == ExtrasType.PARALLAX) {
                    AdProviderType.RB_SERVER_PARALLAX
                } else {
                    AdProviderType.fromName(it.name)
                }
                when {
                    (providerType <= AdProviderType.RB_SERVER_MULTIFORMAT && parsedExtras == null) ||
                    providerType == AdProviderType.UNKNOWN -> {
                        // Providers comparing at or below RB_SERVER_MULTIFORMAT are dropped
                        // silently when they have no extras; only UNKNOWN providers are dropped
                        // with a report tied to the banner's position.
                        if (providerType == AdProviderType.UNKNOWN) {
                            adErrors.add(AdError.UnsupportedProvider(position, it.name))
                        }
                        null
                    }
                    else -> {
                        it.toAdProviderEntity(parsedExtras, providerType).apply {
                            // Per-provider statistics come from the provider's extras and are
                            // empty when there are none.
                            statistics = it.extras?.statistics?.map { statisticsDto ->
                                statisticsDto.url.toAdStatisticEntity(
                                    AdStatisticEntity.ActionType.parse(statisticsDto.type)
                                )
                            }.orEmpty()
                        }
                    }
                }
            }
            .filterNotNull()

        // The banner's own statistics come first, followed by the location-level error statistics.
        val bannerStatistic = adBannerDto.statistics?.map {
            it.url.toAdStatisticEntity(
                AdStatisticEntity.ActionType.parse(it.type)
            )
        }.orEmpty().toMutableList().apply {
            addAll(errorStats)
        }

        // A banner left with no provider is dropped and reported by position. Later banners keep
        // positions computed from their original index, so a gap remains.
        if (providers.isEmpty()) {
            adErrors.add(AdError.NoProvider(position))
            null
        } else {
            FolderBanner(
                segment = segment,
                providers = providers,
                statistics = bannerStatistic,
                settings = settings.toFolderBannerSettingsEntity(),
                filter = FolderBannerFilter.createFromIds(
                    filter = filterFolders,
                    exclude = excludeFolders
                ),
                0L,
                position
            )
        }
    }
        .filterNotNull()
    return ResultWithReports(folderBanners, adErrors)
}

/**
 * Unlike folder banners, in-message banners keep every provider without extras checks or reports,
 * and carry no position.
 */
private fun List<AdBannerDto>.mapInMessageBanners(
    filter: AdFiltersDto?,
    locationType: LocationType,
    segment: String
): List<InMessageBanner> = map { banner ->
    InMessageBanner(
        segment = segment,
        providers = banner.providers
            .map { provider ->
                provider.toAdProviderEntity()
            },
        statistics = banner.statistics?.map {
            it.url.toAdStatisticEntity(AdStatisticEntity.ActionType.parse(it.type))
        }.orEmpty(),
        filter = InMessageBannerFilter.create(
            whitelist = filter?.whitelist,
            frequency = filter?.frequency,
            senderRegex = filter?.senderRegex
        ),
        location = when (locationType) {
            // message maps to DFP, msg_body to MSG_TOP, and messagebelow, the only remaining type
            // passed here, to MSG_BOT.
            LocationType.message -> InMessageBannerEntity.Location.DFP
            LocationType.msg_body -> InMessageBannerEntity.Location.MSG_TOP
            else -> InMessageBannerEntity.Location.MSG_BOT
        }
    )
}
