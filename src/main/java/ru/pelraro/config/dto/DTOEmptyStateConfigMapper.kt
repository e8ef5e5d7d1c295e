/*
 * Copies the three empty-state flags from the DTO into a Configuration.EmptyStateConfig, with no
 * defaults or checks.
 */
package ru.pelraro.config.dto

import ru.pelraro.config.Configuration
import ru.pelraro.mailapp.DTOConfiguration

private typealias EmptyStateConfigDTO = DTOConfiguration.Config.EmptyState

class DTOEmptyStateConfigMapper : DTOMapper<EmptyStateConfigDTO, Configuration.EmptyStateConfig> {

    override fun map(from: EmptyStateConfigDTO): Configuration.EmptyStateConfig {
        // All three arguments are Boolean, so the compiler cannot catch a change in their order.
        return Configuration.EmptyStateConfig(
            from.isUseAnimatedEmptyStates,
            from.isPulseFeedEnabled,
            from.isPulseFeedCheckboxInSettingsVisible
        )
    }
}
