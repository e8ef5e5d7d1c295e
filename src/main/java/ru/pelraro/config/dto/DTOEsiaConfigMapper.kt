/*
 * Copies the login and registration switches and the 2FA help error URL from the DTO into a
 * Configuration.EsiaConfig, unchanged and unvalidated.
 */
package ru.pelraro.config.dto

import ru.pelraro.config.Configuration
import ru.pelraro.mailapp.DTOConfiguration

private typealias EsiaConfigDTO = DTOConfiguration.Config.EsiaConfig

internal class DTOEsiaConfigMapper : DTOMapper<EsiaConfigDTO, Configuration.EsiaConfig> {

    override fun map(from: EsiaConfigDTO): Configuration.EsiaConfig {
        return Configuration.EsiaConfig(
            from.isEnabledLogin,
            from.isEnabledRegistration,
            from.help2faErrorUrl
        )
    }
}
