package ru.pelraro.config.dto

import ru.pelraro.config.Configuration
import ru.pelraro.mailapp.DTOConfiguration

private typealias DTOConfig = DTOConfiguration.Config.EmptyState

class DTOEmptyStateConfigMapper : DTOMapper<DTOConfig, Configuration.EmptyStateConfig> {

    override fun map(from: DTOConfig): Configuration.EmptyStateConfig {
        // Arguments are positional, so their order must match the EmptyStateConfig constructor.
        return Configuration.EmptyStateConfig(
            from.isUseAnimatedEmptyStates,
            from.isPulseFeedEnabled,
            from.isPulseFeedCheckboxInSettingsVisible
        )
    }
}
