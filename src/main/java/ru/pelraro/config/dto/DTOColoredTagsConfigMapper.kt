/*
 * Maps the colored tags DTO to ColoredTagsConfig, carrying the enabled switch and custom order
 * unchanged.
 */
package ru.pelraro.config.dto

import ru.pelraro.config.Configuration
import ru.pelraro.mailapp.DTOConfiguration

class DTOColoredTagsConfigMapper : DTOMapper<DTOConfiguration.Config.ColoredTagsConfig, Configuration.ColoredTagsConfig> {
    override fun map(from: DTOConfiguration.Config.ColoredTagsConfig): Configuration.ColoredTagsConfig =
        Configuration.ColoredTagsConfig(from.isEnabled(), from.getCustomOrder())
}
