/*
 * Maps the VK DTO to its config by copying three flags in order: widget shown, unread counter
 * shown, stat events enabled.
 */
package ru.pelraro.config.dto

import ru.pelraro.config.Configuration
import ru.pelraro.mailapp.DTOConfiguration

internal class DTOVkConfigMapper : DTOMapper<DTOConfiguration.Config.Vk, Configuration.VkConfig> {
    override fun map(from: DTOConfiguration.Config.Vk): Configuration.VkConfig {
        return Configuration.VkConfig(
            from.isShowWidget(),
            from.isShowWidgetUnreadCounter(),
            from.isVkStatEventsEnabled()
        )
    }
}
