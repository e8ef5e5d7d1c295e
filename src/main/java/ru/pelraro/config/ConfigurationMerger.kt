/*
 * Folds raw configurations into one DTOConfiguration. It drops entries without a config, orders
 * the rest by type priority and then applies the optional etalon last. merge is mergeWithEtalon
 * without an etalon.
 */
package ru.pelraro.config

import android.util.Pair
import ru.pelraro.config.dto.ConfigurationType
import ru.pelraro.config.dto.DTORawConfiguration
import ru.pelraro.mailapp.DTOConfiguration
import ru.pelraro.mailapp.DTOConfigurationImpl

object ConfigurationMerger {

    @JvmOverloads
    @JvmStatic
    fun merge(configurations: List<Pair<ConfigurationType, DTORawConfiguration>>): DTOConfiguration = mergeWithEtalon(configurations)

    @JvmOverloads
    @JvmStatic
    fun mergeWithEtalon(configurations: List<Pair<ConfigurationType, DTORawConfiguration>>, etalonConfiguration: DTOConfiguration? = null): DTOConfiguration {
        // Priorities 3, 1, 2 are applied as 1, 2, 3, and equal priorities keep their input order
        // because sortedBy is stable.
        val configurationImpls: List<DTOConfiguration?> = configurations.filter { it.second.config != null }.sortedBy { it.first.priority }.map { it.second.config }
        val finalConfigurations = if (etalonConfiguration != null) configurationImpls + etalonConfiguration else configurationImpls

        // An empty or all-null input yields this fresh instance untouched.
        val result = DTOConfigurationImpl()
        finalConfigurations.forEach { config ->
            result.applyConfiguration(config)
        }
        return result
    }
}
