/*
 * Turns an Omicron layout scheme and an optional RB scheme into an AdConfig made of FolderBanner
 * entries. parseConfig calls buildFolderBanners, then wraps the banners with the scheme's segment,
 * version, ttl and preload flag. buildFolderBanners first emits at most one parallax banner, which
 * needs a parallax section in both schemes. It then emits one banner per Omicron banner slot,
 * filling each slot's providers from RB banners taken out of per-type queues. The Moshi instance
 * is used only to decode RB extras strings into ExtrasDto.
 */
package ru.pelraro.ads.model.dto.omicron

import com.squareup.moshi.Moshi
import java.util.LinkedList
import ru.pelraro.ads.model.AdProviderType
import ru.pelraro.ads.model.data.AdConfig
import ru.pelraro.ads.model.data.Banner
import ru.pelraro.ads.model.data.FolderBanner
import ru.pelraro.ads.model.dto.ExtrasDto
import ru.pelraro.ads.model.dto.ResultWithReports
import ru.pelraro.ads.model.dto.toAdExtras
import ru.pelraro.ads.model.dto.toAdStatisticEntity
import ru.pelraro.ads.model.entity.AdExtras
import ru.pelraro.ads.model.entity.AdProviderEntity
import ru.pelraro.ads.model.entity.AdStatisticEntity
import ru.pelraro.ads.model.entity.AdStatisticEntity.ActionType
import ru.pelraro.ads.model.entity.FolderBannerSettingsEntity
import ru.pelraro.ads.model.error.NoBannersException
import ru.pelraro.ads.model.error.WrongFormatException

internal object OmicronParser {

    /**
     * Builds the banner list and always returns an empty reports set, so parseConfig passes on no
     * reports; with no parallax pair and no Omicron banners the list is simply empty.
     */
    private fun buildFolderBanners(
        moshi: Moshi,
        omicron: AdOmicronSchemeDto,
        rbScheme: AdRbSchemeDto?
    ): ResultWithReports<List<Banner>> {
        val rbBanners = rbScheme?.banners
        val omicronBanners = omicron.banners
        val result: MutableList<Banner> = ArrayList()
        val rbParallax = rbScheme?.parallax
        val parallax = omicron.parallax
        // The parallax banner is built only when both the Omicron and RB schemes carry a parallax
        // section; it is added before the regular banners, so it is always first in the result.
        if (parallax != null && rbParallax != null) {
            val rbExtras = rbParallax.extras
            val parallaxStatistics =
                rbParallax.statistics?.map { toAdStatisticEntity(it.url, ActionType.parse(it.type)) }
                    ?.toMutableList()
                    ?: mutableListOf()
            // Places come from the Omicron side, while the rest of the extras come from the RB
            // side.
            val extra = rbExtras.toAdExtras(parallax.places)
            // The provider has no placement ("-") and a zero delay timeout, so everything it shows
            // comes from the extras.
            val provider = AdProviderEntity(
                extra,
                AdProviderType.RB_SERVER_PARALLAX,
                "-",
                0L,
                null,
                null,
                null,
                null,
                null
            )
            // Two statistic lists are kept apart: these from the RB extras go on the provider,
            // while the parallax-level ones built above go on the FolderBanner.
            val rbStatistics =
                rbExtras.statistics?.map { toAdStatisticEntity(it.url, ActionType.parse(it.type)) }
                    ?: emptyList()
            provider.statistics = rbStatistics
            val settings = FolderBannerSettingsEntity(
                parallax.minLettersForInjection,
                parallax.closeDuration,
                parallax.prefetchBefore,
                true
            )
            result.add(
                FolderBanner(
                    omicron.segment,
                    listOf(provider),
                    statistics = parallaxStatistics,
                    settings = settings,
                    null,
                    null,
                    parallax.position
                )
            )
        }
        return if (omicronBanners != null) {
            // One settings object is shared by every regular banner built below.
            val settings = FolderBannerSettingsEntity(
                omicronBanners.minLettersForInjection,
                omicronBanners.closeDuration,
                omicronBanners.prefetchBefore,
                true
            )
            // Banner-level statistics are matched to Omicron banners by index, not by type or id.
            val banners = rbScheme?.statistics?.banners?.map {
                toAdStatisticEntity(
                    it.url,
                    ActionType.parse(it.type)
                )
            } ?: emptyList()
            // RB banners are grouped by provider type into FIFO queues, so each Omicron provider
            // consumes the next unused RB banner of its type and none is used twice; with two
            // MY_TARGET RB banners, the first two MY_TARGET providers in slot order get them and a
            // third finds the queue empty.
            val result2 = (
                rbBanners
                    ?.groupByTo(mutableMapOf()) { AdProviderType.fromName(it.type) }
                    ?.mapValues { LinkedList(it.value) }
                    ?: emptyMap()
                )
                .let { subBanners ->
                    omicronBanners.list
                        .mapIndexed { i, banner ->
                            val rbStat = mutableListOf<AdStatisticEntity>()
                            // Example: with three Omicron banners and two statistic entries,
                            // banners 0 and 1 get one entry each and banner 2 gets none; surplus
                            // entries are ignored.
                            if (banners.size > i) {
                                rbStat.add(banners[i])
                            }
                            val providers = banner
                                .providers
                                .map { provider ->
                                    val rbType = AdProviderType.fromName(provider.type)
                                    // If no RB banner of the exact type is left, RB_SERVER falls
                                    // back to the MY_TARGET queue and RB_SERVER_MULTIFORMAT to the
                                    // MY_TARGET_MULTIFORMAT queue; other types get no fallback.
                                    val rbBanner = subBanners[rbType]?.poll()
                                        ?: when (rbType) {
                                            AdProviderType.RB_SERVER ->
                                                subBanners[AdProviderType.MY_TARGET]?.poll()
                                            AdProviderType.RB_SERVER_MULTIFORMAT ->
                                                subBanners[AdProviderType.MY_TARGET_MULTIFORMAT]?.poll()
                                            else -> null
                                        }
                                    // These are the values used when no RB banner matched: the
                                    // Omicron provider's own type and placementId, with no extras
                                    // and no statistics.
                                    var type: AdProviderType = rbType
                                    var extra: AdExtras? = null
                                    var statistics = emptyList<AdStatisticEntity>()
                                    var placementId: String? = provider.placementId
                                    var rbExtras: String? = null
                                    if (rbBanner != null) {
                                        when (val newType = AdProviderType.fromName(rbBanner.type)) {
                                            // For myTarget RB banners the provider switches to the
                                            // RB type, keeps the raw extras string as mytargetData
                                            // and takes the RB placementId only when one is given.
                                            AdProviderType.MY_TARGET,
                                            AdProviderType.MY_TARGET_MULTIFORMAT -> {
                                                type = newType
                                                rbExtras = rbBanner.extras
                                                rbBanner.placementId
                                                    ?.let { placementId = it }
                                            }
                                            else -> {
                                                // Any other RB banner carries its extras as a JSON
                                                // string decoded into ExtrasDto; a null decode
                                                // leaves extras and statistics empty, and a decoding
                                                // exception is not caught here.
                                                val extras = moshi.adapter(ExtrasDto::class.java)
                                                    .fromJson(rbBanner.extras)
                                                if (extras != null) {
                                                    statistics = extras
                                                        .statistics?.map {
                                                            toAdStatisticEntity(
                                                                it.url,
                                                                ActionType.parse(it.type)
                                                            )
                                                        } ?: emptyList()
                                                    extra = extras.toAdExtras()
                                                }
                                            }
                                        }
                                    }
                                    // A provider is kept only if it has extras, myTarget data or a
                                    // placement; an Omicron provider with no placementId and no
                                    // matching RB banner yields null and is dropped by
                                    // filterNotNull, and a missing timeout becomes 300.
                                    if (extra != null || rbExtras != null || placementId != null) {
                                        AdProviderEntity(
                                            extra,
                                            type,
                                            placementId = placementId ?: "-",
                                            delayTimeout = provider.timeout ?: 300,
                                            mytargetPayload = provider.myTargetPayload,
                                            mytargetData = rbExtras,
                                            null,
                                            null,
                                            null
                                        ).also {
                                            it.statistics = statistics
                                        }
                                    } else {
                                        null
                                    }
                                }
                                .filterNotNull()
                            // A slot whose providers were all dropped produces no banner, so the
                            // result can hold fewer banners than the Omicron list.
                            if (providers.isEmpty()) {
                                null
                            } else {
                                FolderBanner(
                                    omicron.segment,
                                    providers,
                                    statistics = rbStat,
                                    settings = settings,
                                    null,
                                    null,
                                    position = banner.position
                                )
                            }
                        }
                }
            // Regular banners are appended after the parallax banner that may already be in
            // result.
            result.addAll(result2.filterNotNull())
            ResultWithReports(result, emptySet())
        } else {
            ResultWithReports(result, emptySet())
        }
    }

    @Throws(NoBannersException::class, WrongFormatException::class)
    fun parseConfig(
        moshi: Moshi,
        omicron: AdOmicronSchemeDto,
        rbBanners: AdRbSchemeDto?
    ): ResultWithReports<AdConfig> {
        val result = buildFolderBanners(moshi, omicron, rbBanners)
        // dateCreated is stamped with the wall-clock time of parsing, not with a value from either
        // scheme.
        val config = AdConfig(
            segment = omicron.segment,
            version = omicron.version,
            ttl = omicron.ttl,
            dateCreated = System.currentTimeMillis(),
            preloadEnabled = omicron.preload,
            banners = result.result
        )
        return ResultWithReports(config, result.reports)
    }
}
