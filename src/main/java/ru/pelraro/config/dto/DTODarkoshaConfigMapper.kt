/*
 * Builds DarkoshaConfig from the webview's Darkosha DTO. The async mode value goes through
 * DarkModeAsyncMode.parse, and the sneaky and media query flags are copied as they are.
 */
package ru.pelraro.config.dto

import ru.pelraro.config.DarkoshaConfig
import ru.pelraro.mailapp.DTOConfiguration

class DTODarkoshaConfigMapper : DTOMapper<DTOConfiguration.Config.WebviewConfig.Darkosha, DarkoshaConfig> {
    override fun map(from: DTOConfiguration.Config.WebviewConfig.Darkosha): DarkoshaConfig {
        return DarkoshaConfig(
            DarkoshaConfig.DarkModeAsyncMode.parse(from.getDarkModeAsync()),
            from.isDarkModeSneaky(),
            from.isDarkModeMediaQuery()
        )
    }
}
