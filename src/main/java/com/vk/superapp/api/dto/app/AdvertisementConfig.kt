package com.vk.superapp.api.dto.app

/** Which ad slots a mini app may show and how often: rewarded, interstitial and the banner. */
data class AdvertisementConfig(
    val rewardedSlotIds: List<Int>?,
    val interstitialSlotIds: List<Int>?,
    val rewardedSleepTimeoutMs: Long?,
    val interstitialSleepTimeoutMs: Long?,
    val bannerConfig: BannerConfig
) {
    /** Where the banner goes and how long it stays and refreshes. */
    data class BannerConfig(
        val position: Int,
        val showTimeoutMs: Long?,
        val refreshTimeoutMs: Long?
    ) {
        companion object {
            val EMPTY = BannerConfig(0, null, null)
        }
    }
}
