package com.vk.superapp.bridges

/** Switches of the mini app browser the host may turn on. */
interface SuperappBrowserFeatures {
    val apiCallsOptimizationFeature: Feature?
    val miniAppRecommendationFeature: Feature?
    val miniAppsNavigationRedesignFeature: Feature?
    val unavailableGamesRedesignFeature: Feature?

    /** One switch and its optional value. */
    interface Feature {
        val isFeatureAvailable: Boolean
        val value: String?
    }
}
