/*
 * Maps the calls DTO into CallsConfig using named arguments, mostly as one-to-one flag copies.
 * Only the video priority string is turned into an enum and the trusted domains into a set of p2p
 * outgoing domains.
 */
package ru.pelraro.config.dto

import ru.pelraro.calls.model.CallsConfig
import ru.pelraro.mailapp.DTOConfiguration

class DTOCallsConfigMapper : DTOMapper<DTOConfiguration.Config.Calls, CallsConfig> {
    override fun map(from: DTOConfiguration.Config.Calls): CallsConfig {
        // Video priority matching is exact, so "NO_VIDEO" or an empty string falls back to
        // DEFAULT. toHashSet collapses duplicate domains and drops their order.
        return with(from) {
            CallsConfig(
                isAppLinksEnabled = isLinkEnabled(),
                isInPopupEnabled = isPopupEnabled(),
                isInAccountMenuEnabled = isAccountMenuEnabled(),
                isViewFinderEnabled = isViewfinderEnabled(),
                isJoinEnabled = isJoinEnabled(),
                videoPriority = when (getVideoPriority()) {
                    "no_video" -> CallsConfig.VideoPriority.NO_VIDEO
                    "bad_quality" -> CallsConfig.VideoPriority.BAD_QUALITY
                    else -> CallsConfig.VideoPriority.DEFAULT
                },
                isChatEnabled = isChatEnabled(),
                isQualitySurveyEnabled = isQualitySurveyEnabled(),
                isP2pIncomingEnabled = isP2pEnabled(),
                isP2pOutgoingEnabled = isP2pOutgoingEnabled(),
                p2pOutgoingDomains = getTrustedDomains().toHashSet(),
                p2pRingingTimeout = getP2pRingingTimeout()
            )
        }
    }
}
