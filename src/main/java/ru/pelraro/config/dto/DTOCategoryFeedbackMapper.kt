/*
 * Converts a category feedback DTO into CategoryFeedbackConfig. It copies the plate switch, the
 * enabled plate types and the once-per-day flag in constructor order, with no checks or defaults.
 */
package ru.pelraro.config.dto

import ru.pelraro.config.Configuration
import ru.pelraro.mailapp.DTOConfiguration

class DTOCategoryFeedbackMapper :
    DTOMapper<DTOConfiguration.Config.CategoryFeedbackConfig, Configuration.CategoryFeedbackConfig> {

    override fun map(from: DTOConfiguration.Config.CategoryFeedbackConfig): Configuration.CategoryFeedbackConfig {
        return Configuration.CategoryFeedbackConfig(
            from.isPlateEnabled(),
            from.getEnabledPlateTypes(),
            from.isShowOnePerDay()
        )
    }
}
