package ru.pelraro.config.dto

import ru.pelraro.config.Configuration
import ru.pelraro.mailapp.DTOConfiguration

/**
 * The bind request timeout and the enabled flag are copied unchanged.
 */
internal class DTOVkBindInSettingsConfigMapper : DTOMapper<DTOConfiguration.Config.VkBindInSettings, Configuration.VkBindInSettingsConfig> {
    override fun map(from: DTOConfiguration.Config.VkBindInSettings): Configuration.VkBindInSettingsConfig {
        return Configuration.VkBindInSettingsConfig(
            from.isEnabled(),
            from.getBindEmailRequestTimeout()
        )
    }
}
