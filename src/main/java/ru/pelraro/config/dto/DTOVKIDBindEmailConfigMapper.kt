/*
 * Maps the VK ID bind email promo DTO to its config, copying the enabled flag, two request
 * timeouts and the wrong-password promo flag in that order.
 */
package ru.pelraro.config.dto

import ru.pelraro.config.Configuration
import ru.pelraro.mailapp.DTOConfiguration

/**
 * Both timeouts are passed on unchanged. The DTO getter really is named
 * getGetSocialAccountsRequestTimeout.
 */
class DTOVKIDBindEmailConfigMapper : DTOMapper<DTOConfiguration.Config.VkidBindEmailPromo, Configuration.VKIDBindEmailPromoConfig> {
    override fun map(from: DTOConfiguration.Config.VkidBindEmailPromo): Configuration.VKIDBindEmailPromoConfig {
        // Order matters: the social accounts timeout precedes the bind email timeout.
        return Configuration.VKIDBindEmailPromoConfig(
            from.isEnabled(),
            from.getGetSocialAccountsRequestTimeout(),
            from.getBindEmailRequestTimeout(),
            from.isVkBindWrongPasswordPromo()
        )
    }
}
