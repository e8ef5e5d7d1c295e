/*
 * Derives MiniappConfig from the usage and url-type strings. Any usage other than "disabled"
 * enables mini apps, only "auth" turns on auth, and only "direct" marks the URL as direct.
 */
package ru.pelraro.config.dto

import ru.pelraro.mailapp.DTOConfiguration
import ru.pelraro.miniapp.MiniappConfig

class DTOMiniappConfigMapper : DTOMapper<DTOConfiguration.Config.Miniapps, MiniappConfig> {

    override fun map(dto: DTOConfiguration.Config.Miniapps): MiniappConfig {
        return MiniappConfig(
            isEnabled = dto.usage != "disabled",
            isAuthUsed = dto.usage == "auth",
            appUrl = dto.appUrl,
            isUrlDirect = dto.urlType == "direct"
        )
    }
}
