/*
 * Converts the ad section of a DTO configuration into the app's Configuration.AdConfig by building
 * an AdConfigImpl from top-level fields and from nested objects made by private helpers. map is
 * the only entry point. Each helper converts one nested DTO, such as design, consent manager,
 * tracking, folder filter, saved banner queue, close dialog or carousel, and none of them shares
 * state, so their call order does not matter. Enum fields are handled in two ways: banner size and
 * cache clear strategy must match a constant name exactly or mapping fails, while the consent show
 * strategy falls back to undefined.
 */
package ru.pelraro.config.dto

import ru.pelraro.config.Configuration
import ru.pelraro.mailapp.DTOConfiguration

class DTOAdConfigMapper : DTOMapper<DTOConfiguration.Config.AdConfig, Configuration.AdConfig> {

    /**
     * Arguments are passed by position, so their order must match the DesignConfig constructor.
     * Swapping two of the many Boolean flags would still compile but would silently exchange those
     * settings.
     */
    private fun toDesignConfig(from: DTOConfiguration.Config.AdConfig.Design) = Configuration.AdConfig.DesignConfig(
        from.isShowClose,
        from.isSquareIcon,
        from.isColoredBackground,
        from.isAdsIconBackgroundEnabled,
        from.isButtonForMtMultiformatEnabled,
        from.showDisclaimerDuration,
        from.isLabelVisible,
        from.isScalableImage,
        from.isMultiformatImageLeft,
        toBannersSize(from),
        from.isBgIconDominateColor,
        from.ctaFont.toCtaFontConfig(),
        from.popupDisclaimer.toPopupDisclaimerConfig()
    )

    private fun DTOConfiguration.Config.AdConfig.Design.PopupDisclaimer.toPopupDisclaimerConfig(): Configuration.AdConfig.DesignConfig.PopupDisclaimerConfig {
        return Configuration.AdConfig.DesignConfig.PopupDisclaimerConfig(
            this.isEnabled,
            this.text
        )
    }

    /**
     * Enum valueOf needs an exact, case-sensitive constant name. A string that differs only in
     * case, or that names no constant, throws IllegalArgumentException, and that exception escapes
     * from map.
     */
    private fun toBannersSize(from: DTOConfiguration.Config.AdConfig.Design): Configuration.AdConfig.DesignConfig.BannersSize {
        return Configuration.AdConfig.DesignConfig.BannersSize.valueOf(from.bannersSize)
    }

    /**
     * The show strategy is found by scanning the constants for an exact name match. An unknown or
     * misspelled string gives undefined instead of throwing.
     */
    private fun toConsentManager(from: DTOConfiguration.Config.AdConfig.ConsentManager) = Configuration.AdConfig.ConsentManager(
        from.sdkId,
        from.serverDomain,
        from.consentsStrings,
        Configuration.AdConfig.ConsentManagerShowStrategy.values().firstOrNull { it.name == from.showStrategy }
            ?: Configuration.AdConfig.ConsentManagerShowStrategy.undefined,
        from.isForceLoadAd,
        from.isForceCmpServerUpdate
    )

    private fun DTOConfiguration.Config.AdConfig.Design.CtaFont.toCtaFontConfig(): Configuration.AdConfig.DesignConfig.CtaFontConfig {
        return Configuration.AdConfig.DesignConfig.CtaFontConfig(
            this.size,
            this.isBold,
            this.isItalic,
            this.isUnderlined
        )
    }

    private fun toTrackingConfig(from: DTOConfiguration.Config.AdConfig.TrackingConfig) = Configuration.AdConfig.TrackingConfig(
        from.bannerMinHeightPercent,
        from.bannerShownMilliseconds
    )

    /**
     * toSet drops duplicates, so a folder list of ["a", "a"] becomes a one-element set.
     */
    private fun toFolderFilterConfig(from: DTOConfiguration.Config.AdConfig.FolderFilter) = Configuration.AdConfig.FolderFilterConfig(
        from.noAdsFolders.toSet(),
        from.noBlacklistAdsFolders.toSet(),
        from.blacklistedTypes.toSet()
    )

    private fun toSavedBannerQueueConfig(from: DTOConfiguration.Config.AdConfig.SavedBannerQueue) = Configuration.AdConfig.SavedBannerQueueConfig(
        from.isEnabled,
        from.bannerTtl,
        from.maxSizeForType,
        from.useAfterAdsShownTimes,
        from.supportedBannerTypes
    )

    private fun DTOConfiguration.Config.AdConfig.DialogOnClose.toDialogOnCloseConfig(): Configuration.AdConfig.DialogOnCloseConfig {
        return Configuration.AdConfig.DialogOnCloseConfig(
            this.isEnabled,
            this.title,
            this.message,
            this.actionUrl,
            this.actionButton,
            this.closeButton)
    }

    private fun DTOConfiguration.Config.AdConfig.MtCarousel.toCarousel(): Configuration.AdConfig.Carousel {
        return Configuration.AdConfig.Carousel(
            maxCards,
            demoScrollDelay,
            initialPreloadAmount,
            preloadInterval
        )
    }

    /**
     * Fields are passed by position into AdConfigImpl. The first one, isNewAdStyle, is read from
     * the design section rather than the top level. The cache clear strategy uses valueOf, so an
     * unknown name makes the whole mapping throw.
     */
    override fun map(from: DTOConfiguration.Config.AdConfig): Configuration.AdConfig = Configuration.AdConfigImpl(
        from.design.isNewAdStyle,
        toDesignConfig(from.design),
        toConsentManager(from.consentManager),
        from.mtCacheClearStrategy.let { Configuration.AdConfig.MyTargetCacheClearStrategy.valueOf(it) },
        toTrackingConfig(from.trackingConfig),
        from.mtCachedBannerTtl,
        from.isMtHandleDataEnabled,
        from.ttlOverride,
        from.preloadCacheDuration,
        from.isMobileAdsInitializationEnabled,
        from.isEnabledInFilteredFolder,
        from.scheme,
        from.isMtLoadWithVideo,
        from.isMtPreloadWithVideo,
        from.mtCarousel.toCarousel(),
        from.foregroundNotReloadable,
        from.isAdLoadingAnalytics,
        toSavedBannerQueueConfig(from.savedBannerQueue),
        toFolderFilterConfig(from.folderFilter),
        from.dialogOnClose.toDialogOnCloseConfig()
    )
}
