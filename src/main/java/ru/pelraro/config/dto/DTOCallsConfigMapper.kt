package ru.pelraro.config.dto

import ru.pelraro.calls.model.CallsConfig
import ru.pelraro.mailapp.DTOConfiguration

/**
 * Builds the calls config, reading getters through with(from).
 */
class DTOCallsConfigMapper : DTOMapper<DTOConfiguration.Config.Calls, CallsConfig> {
    override fun map(from: DTOConfiguration.Config.Calls): CallsConfig {
        return with(from) {
            CallsConfig(
                isLinkEnabled = isLinkEnabled(),
                isPopupEnabled = isPopupEnabled(),
                isAccountMenuEnabled = isAccountMenuEnabled(),
                isViewfinderEnabled = isViewfinderEnabled(),
                isJoinEnabled = isJoinEnabled(),
                videoPriority = when (getVideoPriority()) {
                    "no_video" -> CallsConfig.VideoPriority.NO_VIDEO
                    "bad_quality" -> CallsConfig.VideoPriority.BAD_QUALITY
                    else -> CallsConfig.VideoPriority.DEFAULT
                },
                isChatEnabled = isChatEnabled(),
                isQualitySurveyEnabled = isQualitySurveyEnabled(),
                isP2pEnabled = isP2pEnabled(),
                p2pOutgoingEnabled = isP2pOutgoingEnabled(),
                p2pOutgoingDomains = getP2pOutgoingDomains().toHashSet(),
                p2pRingingTimeout = getP2pRingingTimeout().toInt()
            )
        }
    }
}
