/*
 * Reads the popular contacts section from the whole DTO config and copies its enabled flag and
 * contact amount unchanged, with no bounds check on the amount.
 */
package ru.pelraro.config.dto

import ru.pelraro.config.Configuration
import ru.pelraro.mailapp.DTOConfiguration

class DTOPopularContactsSectionMapper :
    DTOMapper<DTOConfiguration.Config, Configuration.PopularContactSectionConfig> {
    override fun map(from: DTOConfiguration.Config): Configuration.PopularContactSectionConfig =
        Configuration.PopularContactSectionConfig(
            from.popularContactSection.isEnabled,
            from.popularContactSection.contactsAmount
        )
}
