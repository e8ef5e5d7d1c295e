/*
 * Converts the Pulse DTO into a PulseConfig. Most fields are copied directly, and each URL
 * parameter entry becomes a PulseUrlParam built from its key, value and type.
 */
package ru.pelraro.config.dto

import ru.pelraro.config.Configuration.PulseConfig
import ru.pelraro.mailapp.DTOConfiguration.Config
import ru.pelraro.portal.kit.config.pulse.PulseUrlParam

class DTOPulseConfigMapper : DTOMapper<Config.Pulse, PulseConfig> {

    companion object {
        /**
         * This single parameter is used only when the DTO supplies no URL params and the default
         * has not been switched off.
         */
        private val defaultUrlParam = PulseUrlParam("fromSA", "1", "MRG")
    }

    fun toConfiguration(from: Config.Pulse): PulseConfig {
        return PulseConfig(
            from.uaSuffix,
            from.newsLimit,
            // An empty list falls back to the default param unless that is switched off
            if (from.urlParam.isEmpty() && !from.isDefaultUrlParamDisabled) {
                listOf(defaultUrlParam)
            } else {
                // This branch runs when the list is non-empty, or when it is empty and the default
                // is disabled. The params are mapped one to one, so an empty list with the flag
                // set produces no params at all.
                from.urlParam.map {
                    PulseUrlParam(
                        it.getKey(),
                        it.getValue(),
                        it.getType()
                    )
                }
            },
            from.isAlphaEnabled,
            from.isAdsEnabled,
            from.feedTtl,
            from.plateProviderItemsCount,
            from.isOlympiadInformerEnabled,
            from.informerUrl,
            from.isSubscriptionSettingsEnabled
        )
    }
}
