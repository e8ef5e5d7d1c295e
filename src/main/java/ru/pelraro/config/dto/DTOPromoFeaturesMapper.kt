/*
 * Maps promo feature DTOs to PromoFeatureConfig objects, copying their fields and turning each
 * condition into a Condition of variable, operation and value. A feature whose location string
 * Location.from does not recognise is dropped, so the output list can be shorter than the input.
 */
package ru.pelraro.config.dto

import ru.pelraro.config.Configuration.PromoFeatureConfig
import ru.pelraro.logic.markdown.Condition
import ru.pelraro.mailapp.DTOConfiguration.Config

class DTOPromoFeaturesMapper :
    DTOMapper<List<Config.PromoFeatureConfig>, List<PromoFeatureConfig>> {

    private fun mapConditions(conditions: List<Config.PromoFeatureConfig.PromoFeatureConditions>) =
        conditions.map { Condition(it.variable, it.operation, it.getValue()) }

    private fun mapFeature(item: Config.PromoFeatureConfig): PromoFeatureConfig? {
        val location = PromoFeatureConfig.Location.from(item.getLocation()) ?: return null
        return PromoFeatureConfig(
            item.getName(),
            location,
            item.promotedViewId,
            item.promoTextDynamicStringKey,
            item.iconUrl,
            item.isEnabled,
            mapConditions(item.conditions)
        )
    }

    fun toConfiguration(from: List<Config.PromoFeatureConfig>): List<PromoFeatureConfig> {
        return from.mapNotNull { mapFeature(it) }
    }

}
