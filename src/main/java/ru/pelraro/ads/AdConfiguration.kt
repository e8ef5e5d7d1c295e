/*
 * Declares the read-only settings an ad implementation supplies: global switches and limits, plus
 * nested immutable groups for design, tracking, the Mt group, a saved-banner queue and a close
 * dialog. The nested data classes only hold values and do no validation, so the ranges and units
 * of their integer fields depend on whoever builds and reads them.
 */
package ru.pelraro.ads

import ru.pelraro.ads.model.AdProviderType

interface AdConfiguration {
    val designConfig: DesignConfig
    val trackingConfig: TrackingConfig
    val mtConfig: MtConfig
    val savedBannerQueueConfig: SavedBannerQueueConfig
    val baseUrl: String
    val isAdsEnabled: Boolean
    /**
     * This is a List, so it can keep an order and can hold duplicates; nothing here rules either
     * out.
     */
    val providerTypes: List<AdProviderType>
    val refreshInterval: Int
    val bannersLimit: Int
    val isPreloadEnabled: Boolean
    val dialogOnCloseConfig: DialogOnCloseConfig

    /**
     * All thirteen fields are required, and two of them are nested groups, so a CtaFontConfig and
     * a PopupDisclaimerConfig must exist first; copy() can change a single field.
     */
    data class DesignConfig(val isShowClose: Boolean,
                            val isUseSquareIcon: Boolean,
                            val isUseColoredBg: Boolean,
                            val isAdsIconBackgroundEnabled: Boolean,
                            val isButtonForMtMultiformatEnabled: Boolean,
                            val showDisclaimerDuration: Int,
                            val isLabelVisible: Boolean,
                            val isScalableImage: Boolean,
                            val isMultiformatImageLeft: Boolean,
                            val bannersSize: Int,
                            val isAdBgDominateIconColor: Boolean,
                            val ctaFontConfig: CtaFontConfig,
                            val popupDisclaimerConfig: PopupDisclaimerConfig)

    /**
     * This is the only group with defaults: TrackingConfig() builds with both thresholds at 0.
     */
    data class TrackingConfig(val minHeightPercentForTracking: Int = 0, val minShownTimeForTracking: Int = 0)

    data class MtConfig(val isHandleDataEnabled: Boolean,
                        val isPreloadEnabled: Boolean,
                        val isCacheEnabled: Boolean,
                        val cacheTtl: Int,
                        val loadWithVideo: Boolean,
                        val preloadWithVideo: Boolean,
                        val carouselConfig: CarouselConfig) {

        /**
         * This is reached as mtConfig.carouselConfig, and all four values are required.
         */
        data class CarouselConfig(val maxCardsAmount: Int,
                                  val demoScrollDelay: Int,
                                  val initialPreloadAmount: Int,
                                  val preloadInterval: Int)
    }

    data class CtaFontConfig(val size: Int, val isBold: Boolean, val isItalic: Boolean, val isUnderlined: Boolean)

    /**
     * Banner types are kept as plain strings here rather than as AdProviderType values.
     */
    data class SavedBannerQueueConfig(val isEnabled: Boolean,
                                      val bannerTtl: Int,
                                      val maxSizeForType: Int,
                                      val useAfterAdsShownTimes: Int,
                                      val supportedBannerTypes: List<String>)

    data class PopupDisclaimerConfig(val isEnabled: Boolean, val text: String)

    /**
     * There are no defaults, so every text and the url must be supplied.
     */
    data class DialogOnCloseConfig(val enabled: Boolean,
                                   val title: String,
                                   val message: String,
                                   val url: String,
                                   val actionButtonText: String,
                                   val closeButtonText: String)
}
