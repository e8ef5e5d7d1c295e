package com.vk.superapp.api.dto.ad

/** The kinds of ad a mini app may ask for. */
enum class AdvertisementType {
    REWARD,
    INTERSTITIAL,
    PRELOADER
}
