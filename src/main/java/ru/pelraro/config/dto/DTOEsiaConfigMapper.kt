package ru.pelraro.config.dto

import ru.pelraro.config.Configuration
import ru.pelraro.mailapp.DTOConfiguration

private typealias DTOConfig = DTOConfiguration.Config.EsiaConfig

internal class DTOEsiaConfigMapper : DTOMapper<DTOConfig, Configuration.EsiaConfig> {

    override fun map(from: DTOConfig): Configuration.EsiaConfig {
        // Arguments are positional, so their order must match the EsiaConfig constructor; the help
        // URL is passed through unchecked.
        return Configuration.EsiaConfig(
            from.isEnabledLogin,
            from.isEnabledRegistration,
            from.help2faErrorUrl
        )
    }
}
