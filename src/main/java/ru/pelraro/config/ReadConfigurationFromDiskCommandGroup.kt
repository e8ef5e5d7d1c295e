/*
 * Reads several configuration files from disk in parallel and merges the parsed ones into one
 * LoadConfigurationResult. Init turns each requested type into a file path, records which type
 * owns that path, and queues one read command per path. collectResults then uses that record to
 * match each finished command to its type.
 */
package ru.pelraro.config

import android.content.Context
import ru.pelraro.config.dto.ConfigurationType
import ru.pelraro.config.dto.DTORawConfiguration
import ru.pelraro.mailbox.cmd.BaseSimultaneousCommandGroup
import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.util.DirectoryRepository

class ReadConfigurationFromDiskCommandGroup @JvmOverloads constructor(
        context: Context,
        typesToLoad: List<ConfigurationType> = listOf(ConfigurationType.SETTINGS, ConfigurationType.OMICRON)
) : BaseSimultaneousCommandGroup<LoadConfigurationResult>() {

    /**
     * Reverse lookup from file path to type, filled in init and read in collectResults.
     */
    private val configurationTypesByPath = HashMap<String, ConfigurationType>(3)

    init {
        for (type in typesToLoad) {
            val configurationPath = getConfigurationPath2(context, type)
            configurationTypesByPath[configurationPath] = type
            addCommand(ReadConfigurationFromDiskCommand(context, configurationPath))
        }
    }

    override fun collectResults(commandsResults: Map<Command<*, *>, BaseSimultaneousCommandGroup.ResultHolder>): LoadConfigurationResult {
        val result = LoadConfigurationResult()
        for ((key, value) in commandsResults) {
            val command = key as ReadConfigurationFromDiskCommand
            // The command's params are taken as its path. A repeated type shares one path, so both
            // of its reads map to that type.
            val type = configurationTypesByPath[command.params]
            val rawConfiguration = value.result
            // Any result that is not a DTORawConfiguration is dropped, and its type is left out.
            if (rawConfiguration is DTORawConfiguration) {
                result.addConfiguration(type, rawConfiguration)
            }
        }
        return result
    }

    private fun getConfigurationPath2(context: Context, type: ConfigurationType): String =
            DirectoryRepository.from(context).getPathForName(type.fileName)
}
