/*
 * Holds call feature flags and settings in one immutable data class, so equality, copy and
 * toString come from all twelve properties.
 */
package ru.pelraro.calls.model

data class CallsConfig(
    val isAppLinksEnabled: Boolean,
    val isInPopupEnabled: Boolean,
    val isInAccountMenuEnabled: Boolean,
    val isViewFinderEnabled: Boolean,
    val isJoinEnabled: Boolean,
    val videoPriority: VideoPriority,
    val isChatEnabled: Boolean,
    val isQualitySurveyEnabled: Boolean,
    val isP2pIncomingEnabled: Boolean,
    val isP2pOutgoingEnabled: Boolean,
    val p2pOutgoingDomains: Set<String>,
    val p2pRingingTimeout: Int
) {
    /**
     * Has three values for videoPriority; as an enum it compares by identity and keeps the
     * declared order.
     */
    enum class VideoPriority { DEFAULT, BAD_QUALITY, NO_VIDEO }
}
