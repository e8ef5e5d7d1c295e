/*
 * Copies the in-app review settings one-to-one into the app's review config, with no conversion or
 * validation.
 */
package ru.pelraro.config.dto

import ru.pelraro.config.Configuration
import ru.pelraro.mailapp.DTOConfiguration

class DTOInAppConfigMapper : DTOMapper<DTOConfiguration.Config.InAppReview, Configuration.InAppReviewConfig> {
    override fun map(from: DTOConfiguration.Config.InAppReview): Configuration.InAppReviewConfig {
        return Configuration.InAppReviewConfig(from.isEnabled, from.daysFlowSuccess, from.daysRequestFailed,
            from.daysRequestSuccessFlowFailed, from.appStartsBeforeShowRate)
    }
}
