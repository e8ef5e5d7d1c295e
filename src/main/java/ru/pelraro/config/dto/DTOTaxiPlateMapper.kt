/*
 * Turns each taxi DTO into a plate config, keeping list order, and resolves the order and open
 * parameter names to enum constants.
 */
package ru.pelraro.config.dto

import ru.pelraro.config.Configuration
import ru.pelraro.mailapp.DTOConfiguration

internal class DTOTaxiPlateMapper : DTOMapper<List<DTOConfiguration.Config.TaxiV2>, List<Configuration.TaxiPlateConfig>> {
    /**
     * Matching is exact and case-sensitive; a name matching no constant yields null.
     */
    private fun findTemplateParam(name: String) =
            Configuration.TaxiPlateConfig.TemplateParam.values().firstOrNull { it.name == name }

    override fun map(from: List<DTOConfiguration.Config.TaxiV2>): List<Configuration.TaxiPlateConfig> {
        return from.map { dtoTaxiConfig ->
            // Unknown template parameter names are skipped
            Configuration.TaxiPlateConfig(
                    dtoTaxiConfig.getActiveCities(),
                    dtoTaxiConfig.getTemplateUrlOrderTaxi(),
                    dtoTaxiConfig.getTemplateParamsOrder().mapNotNull {
                        // Order and duplicates survive: if only the second of three names matches
                        // nothing, the first and third constants remain.
                        findTemplateParam(it)
                    },
                    dtoTaxiConfig.getTemplateUrlOpenPlayMarket(),
                    dtoTaxiConfig.getAppPackageName(),
                    dtoTaxiConfig.getTemplateParamsOpen().mapNotNull {
                        findTemplateParam(it)
                    }
            )
        }
    }
}
