/*
 * Builds MarusiaConfig from the DTO's Marusia section. Most flags and the promo popup title and
 * subtitle are passed straight through. The read-mail setting is turned from a string into
 * MarusiaReadBubbleConfig.
 */
package ru.pelraro.config.dto

import ru.pelraro.config.Configuration.MarusiaConfig
import ru.pelraro.config.Configuration.MarusiaConfig.MarusiaReadBubbleConfig
import ru.pelraro.mailapp.DTOConfiguration

internal class DTOMarusiaConfigMapper : DTOMapper<DTOConfiguration.Config.Marusia, MarusiaConfig> {

    override fun map(from: DTOConfiguration.Config.Marusia): MarusiaConfig {
        // The arguments are positional; reordering them here or in the constructor would silently
        // swap flags of the same type.
        return MarusiaConfig(
            from.isMarusiaEnabled,
            from.isAnonSessionEnabled,
            from.isMailRuSkillEnabled,
            from.isWelcomeLogoEnabled,
            mapReadBubble(from.marusiaReadMail),
            from.isMarusiaSkillFlowModeEnabled,
            from.isDeeplinksEnabled,
            from.isSnowPromoEnabled,
            from.isMarusiaShowAudioPromoPopup,
            from.isMarusiaTabLogoAnimationEnabled,
            from.isMarusiaImportantMessagesEnabled,
            from.isMarusiaVkCapabilitiesEnabled,
            from.marusiaPromoPopupTitle,
            from.marusiaPromoPopupSubtitle,
        )
    }

    /**
     * The comparison ignores case, so "always" and "With_Replies" both match. Any other text gives
     * NEVER.
     */
    private fun mapReadBubble(value: String): MarusiaReadBubbleConfig {
        return if (value.equals("ALWAYS", true)) {
            MarusiaReadBubbleConfig.ALWAYS
        } else if (value.equals("WITH_REPLIES", true)) {
            MarusiaReadBubbleConfig.WITH_REPLIES
        } else {
            MarusiaReadBubbleConfig.NEVER
        }

    }
}
