/*
 * Holds a context and the network storage parameters, and builds a new
 * LoadConfigurationCommandGroup from them each time a load command is requested.
 */
package ru.pelraro.config.storage

import android.content.Context
import ru.pelraro.config.ConfigStorageFactory
import ru.pelraro.config.LoadConfigurationCommandGroup
import ru.pelraro.mailbox.cmd.CommandGroup

class NetworkConfigurationStorageImpl(
    private val context: Context,
    private val params: ConfigStorageFactory.NetworkStorageParams
) : ConfigurationStorage {

    /**
     * The six parameters are copied positionally into LoadConfigurationCommandGroup.Params, so
     * their order must match that constructor's.
     */
    override fun createLoadCommand(): CommandGroup {
        return LoadConfigurationCommandGroup(
            context,
            LoadConfigurationCommandGroup.Params(
                params.configOutdatingCheckers,
                params.segments,
                params.behaviorName,
                params.currentOmicronConfigVersion,
                params.currentOmicronConfigHash,
                params.currentOmicronSegment
            )
        )
    }
}
