package ru.pelraro.config.dto

import ru.pelraro.config.Configuration
import ru.pelraro.mailapp.DTOConfiguration

class DTOInAppConfigMapper : DTOMapper<DTOConfiguration.Config.InAppReview, Configuration.InAppReviewConfig> {
    override fun map(from: DTOConfiguration.Config.InAppReview): Configuration.InAppReviewConfig {
        // The widened day counts go to Long, and appStartsBeforeShowRate is narrowed to Int;
        // values outside Int range wrap on toInt().
        return Configuration.InAppReviewConfig(from.isEnabled, from.daysFlowSuccess, from.daysRequestFailed,
            from.daysRequestSuccessFlowFailed, from.appStartsBeforeShowRate)
    }
}
