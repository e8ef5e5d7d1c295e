/*
 * Abstracts creation of three configuration storages: local, asset and network. Only network
 * storage takes parameters, which bundle per-type outdating checkers, segments, a behavior name
 * and the optional current Omicron version, hash and segment.
 */
package ru.pelraro.config

import ru.pelraro.config.dto.ConfigurationType
import ru.pelraro.config.storage.ConfigurationStorage
import ru.pelraro.config.storage.LocalConfigurationStorage

interface ConfigStorageFactory {
    fun createLocalStorage(): LocalConfigurationStorage
    fun createAssetsStorage(): ConfigurationStorage
    fun createNetworkStorage(params: NetworkStorageParams): ConfigurationStorage

    data class NetworkStorageParams(
        val configOutdatingCheckers: Map<ConfigurationType, ConfigurationOutdatingChecker>,
        val segments: List<String>,
        val behaviorName: String,
        val currentOmicronConfigVersion: String?,
        val currentOmicronConfigHash: String?,
        val currentOmicronSegment: String?
    )
}
