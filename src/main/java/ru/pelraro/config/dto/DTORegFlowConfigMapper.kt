/*
 * Copies the registration-flow DTO's tabs flag and child EULA URL straight into the domain
 * registration-flow config.
 */
package ru.pelraro.config.dto

import ru.pelraro.config.Configuration
import ru.pelraro.mailapp.DTOConfiguration

class DTORegFlowConfigMapper : DTOMapper<DTOConfiguration.Config.RegFlow, Configuration.RegFlowConfig> {
    override fun map(from: DTOConfiguration.Config.RegFlow) = Configuration.RegFlowConfig(
            from.isUseTabs,
            from.childEulaUrl
    )
}
