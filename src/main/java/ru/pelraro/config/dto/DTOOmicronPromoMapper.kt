/*
 * Converts the DTO list of promo plates into configuration promos, one per DTO entry and in the
 * same order. The close button and plate rule are delegated to private helpers, and the plate type
 * is resolved from its string. No entry is dropped, so the output size always equals the input
 * size.
 */
package ru.pelraro.config.dto

import ru.pelraro.config.Configuration
import ru.pelraro.mailapp.DTOConfiguration

class DTOOmicronPromoMapper : DTOMapper<DTOConfiguration.Config.OmicronPromoPlates, Collection<Configuration.OmicronPromo>> {

    private fun mapCloseButtonDefinition(dtoCloseDefinition: DTOConfiguration.Config.OmicronPromoPlates.OmicronPromo.CloseButtonDefinition): Configuration.CloseButtonDefinition =
        Configuration.CloseButtonDefinition(
            dtoCloseDefinition.isEnabled,
            dtoCloseDefinition.color,
            dtoCloseDefinition.colorDark
        )

    private fun mapPlateRule(dtoPlateRule: DTOConfiguration.Config.OmicronPromoPlates.OmicronPromo.PlateRule): Configuration.OmicronPlateRule =
        Configuration.OmicronPlateRule(
            dtoPlateRule.period,
            dtoPlateRule.priority
        )

    /**
     * The return type is List, narrower than the Collection declared by the mapper interface,
     * which an override is allowed to use.
     */
    override fun map(from: DTOConfiguration.Config.OmicronPromoPlates): List<Configuration.OmicronPromo> {
        val promos = mutableListOf<Configuration.OmicronPromo>()
        from.omicronPromo.forEach {
            promos.add(Configuration.OmicronPromo(
                it.id,
                it.divkitJson,
                mapCloseButtonDefinition(it.closeButton),
                mapPlateRule(it.rule),
                // Unknown or missing types fall back to the default plate type
                try {
                    // The name is upper-cased before the enum lookup, so a type sent in lower or
                    // mixed case still matches its constant.
                    Configuration.OmicronPlateType.valueOf(it.type.uppercase())
                } catch (ex: Exception) {
                    Configuration.OmicronPlateType.DEFAULT
                }
            ))
        }
        return promos
    }
}
