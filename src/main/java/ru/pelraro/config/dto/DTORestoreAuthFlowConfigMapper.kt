/*
 * Maps the restore-auth-flow DTO to its domain config, copying every field except timePoints,
 * which is sorted ascending: for example, [30, 5, 10] becomes [5, 10, 30].
 */
package ru.pelraro.config.dto

import ru.pelraro.config.Configuration
import ru.pelraro.mailapp.DTOConfiguration

class DTORestoreAuthFlowConfigMapper : DTOMapper<DTOConfiguration.Config.RestoreAuthFlowConfig, Configuration.RestoreAuthFlowConfig> {
    override fun map(from: DTOConfiguration.Config.RestoreAuthFlowConfig) =
            Configuration.RestoreAuthFlowConfig(
                    from.minimumDelay,
                    from.timePoints.sorted(),
                    from.isEnabled,
                    from.isForceServiceChooser,
                    from.maxShowLimit)
}
