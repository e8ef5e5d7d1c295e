/*
 * Builds MailAppConfiguration objects and, as a side effect, sets the top-level currentConfig and
 * currentConfiguration values from the miniapps section of the given DTO. createEmptyConfiguration
 * takes the same path with a default DTOConfigurationImpl and no raw configurations.
 */
package ru.pelraro.config

import android.util.Pair
import ru.pelraro.config.dto.ConfigurationType
import ru.pelraro.config.dto.DTOMiniAppsCatalogConfigMapper
import ru.pelraro.config.dto.DTOMiniappConfigMapper
import ru.pelraro.config.dto.DTORawConfiguration
import ru.pelraro.mailapp.AnalyticsSender
import ru.pelraro.mailapp.DTOConfiguration
import ru.pelraro.mailapp.DTOConfigurationImpl
import ru.pelraro.miniapp.currentConfig
import ru.pelraro.miniapp.currentConfiguration
import ru.pelraro.utils.TimeProvider

class MailAppConfigurationFactory {
    fun createConfiguration(
        dtoConfig: DTOConfiguration,
        storageProvider: StorageProvider,
        timeProvider: TimeProvider,
        analyticsSender: AnalyticsSender,
        configurations: List<Pair<ConfigurationType, DTORawConfiguration>>,
        rustoreInfoProvider: RustoreInfoProvider
    ): MailAppConfiguration {
        val currentConfigMapper = DTOMiniappConfigMapper()
        // These assignments write shared top-level state, so every call, including the empty one,
        // replaces both miniapp values.
        currentConfig = currentConfigMapper.map(dtoConfig.config.miniapps)
        val currentConfigurationMapper = DTOMiniAppsCatalogConfigMapper()
        currentConfiguration = currentConfigurationMapper.map(dtoConfig.config.miniapps)
        // toList() gives MailAppConfiguration a new list instead of the caller's reference.
        return MailAppConfiguration(dtoConfig, configurations.toList(), storageProvider, timeProvider, analyticsSender, rustoreInfoProvider)
    }

    fun createEmptyConfiguration(
        storageProvider: StorageProvider,
        timeProvider: TimeProvider,
        analyticsSender: AnalyticsSender,
        rustoreInfoProvider: RustoreInfoProvider
    ): MailAppConfiguration {
        // Builds a fresh factory rather than using this one; the empty list means no raw
        // configurations are attached.
        return MailAppConfigurationFactory().createConfiguration(DTOConfigurationImpl(), storageProvider, timeProvider, analyticsSender, listOf(), rustoreInfoProvider)
    }

    companion object
}
