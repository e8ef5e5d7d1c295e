/*
 * Loads app configuration as a chain of commands. A params command runs first, and its result
 * decides whether a remote configuration request is queued; a read of the settings file from disk
 * is queued after it in every case. onExecuteCommand inspects each finished command's status and
 * adds follow-up commands, so the chain grows as results arrive. Remote and disk results are
 * gathered into one shared loadResult, which is passed to setResult after each addition. A failed
 * primary request calls removeAllCommands and restarts from the params step with the fallback
 * flag, while a failed fallback request ends there.
 */
package ru.pelraro.config

import android.content.Context
import com.fly.app.mail.R
import org.json.JSONException
import ru.pelraro.config.dto.ConfigurationType
import ru.pelraro.config.dto.DTORawConfiguration
import ru.pelraro.data.cmd.server.OmicronConfigurationRequest
import ru.pelraro.data.cmd.server.OmicronFallbackConfigurationRequest
import ru.pelraro.data.cmd.server.OmicronParams
import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.mailbox.cmd.CommandExecutor
import ru.pelraro.mailbox.cmd.CommandGroup
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.mailbox.cmd.ExecutorSelector
import ru.pelraro.network.NetworkCommand
import ru.pelraro.util.DirectoryRepository

class LoadConfigurationCommandGroup(
        private val context: Context,
        private val params: Params
) : CommandGroup() {

    /**
     * Only the OMICRON entry of configOutdatingCheckers can trigger a request; other entries are
     * iterated but ignored.
     */
    data class Params(
            val configOutdatingCheckers: Map<ConfigurationType, ConfigurationOutdatingChecker>,
            val segments: List<String>,
            val behaviorName: String,
            val currentOmicronConfigVersion: String?,
            val currentOmicronConfigHash: String?,
            val currentOmicronSegment: String?
    )

    /**
     * One accumulator for the whole group, so the value passed to setResult can hold both the
     * OMICRON and the SETTINGS configuration.
     */
    private val loadResult = LoadConfigurationResult()

    init {
        /**
         * Seeds the chain with the primary, non-fallback params step; every later command is added
         * from onExecuteCommand.
         */
        addCommand(CreateParamsCommand(context, params, false))
    }

    private fun createConfigurationRequest(context: Context, omicronParams: OmicronParams, useFallback: Boolean): OmicronConfigurationRequest {
        // The flag carried in ResultParamsData picks the fallback subclass, which the failure
        // branch later recognises with an is check.
        return if (useFallback) OmicronFallbackConfigurationRequest(context, omicronParams) else OmicronConfigurationRequest(context, omicronParams)
    }

    private fun createDiskReadCommand(): Command<*, *> {
        // The file name comes from the SETTINGS type, the same type the disk result is stored
        // under.
        val path = DirectoryRepository.from(context).getPathForName(ConfigurationType.SETTINGS.fileName)
        return ReadConfigurationFromDiskCommand(context, path)
    }

    @Throws(JSONException::class)
    override fun <R> onExecuteCommand(command: Command<*, R>, selector: ExecutorSelector): R? {
        // The base class runs the command; the branches below only react to the returned status
        // and queue follow-ups.
        val status = super.onExecuteCommand(command, selector)

        when {
            command is CreateParamsCommand && status is CreateParamsCommand.ResultParamsData -> {
                // Remote loading is disabled when the default host resource equals the literal
                // "stub".
                val isCheckEnabled = context.getString(R.string.omicron_api_default_host) != "stub"
                params.configOutdatingCheckers.forEach { (key, checker) ->
                    if (isCheckEnabled && key == ConfigurationType.OMICRON && checker.isOutdated()) {
                        addCommand(createConfigurationRequest(context, status.omicronParams, status.useFallback))
                    }
                }
                // Added whether or not a request was queued, and after it when one was.
                addCommand(createDiskReadCommand())
            }
            command is OmicronConfigurationRequest -> {
                when {
                    // A not-modified reply leaves loadResult untouched and sets no result from
                    // this branch.
                    NetworkCommand.statusNotModified(status) -> {
                        // не нужно ничего делать - работаем с имеющейся конфигурацией
                    }
                    NetworkCommand.statusOK(status) -> {
                        // The casts assume an OK status whose data is a DTORawConfiguration; any
                        // other type throws ClassCastException.
                        val okStatus = status as CommandStatus.OK<*>
                        loadResult.addConfiguration(ConfigurationType.OMICRON, okStatus.data as DTORawConfiguration)
                        setResult(loadResult)
                    }
                    else -> {
                        // все плохо
                        when {
                            // Checking for the fallback subclass makes a second failure end the
                            // chain instead of looping back to the params step.
                            command is OmicronFallbackConfigurationRequest -> {
                                // fallback запрос тоже упал - нечего делать
                            }
                            else -> {
                                // проба сделать fallback запрос
                                removeAllCommands()
                                // Passing true makes the next ResultParamsData select
                                // OmicronFallbackConfigurationRequest, and the params branch
                                // queues the disk read again.
                                addCommand(CreateParamsCommand(context, params, true)) // после выполнения CreateParamsCommand будет создан fallback запрос
                            }
                        }
                    }
                }
            }
            command is ReadConfigurationFromDiskCommand -> {
                // A null disk result adds nothing and leaves any earlier result in place.
                if (command.result != null) {
                    loadResult.addConfiguration(ConfigurationType.SETTINGS, command.result as DTORawConfiguration)
                    setResult(loadResult)
                }
            }
        }

        // The status is returned unchanged so the caller sees the command's own outcome.
        return status
    }

    /**
     * Builds OmicronParams from the group's Params and passes the fallback flag through unchanged,
     * so the group can choose the request type.
     */
    class CreateParamsCommand(
            private val mContext: Context,
            params: Params,
            private val useFallback: Boolean
    ) : Command<Params, CreateParamsCommand.ResultParamsData>(params) {

        data class ResultParamsData(val omicronParams: OmicronParams, val useFallback: Boolean)

        override fun onExecute(selector: ExecutorSelector): ResultParamsData {
            val params = OmicronParams.Default.from(mContext,
                    params.segments,
                    params.behaviorName,
                    params.currentOmicronConfigVersion,
                    params.currentOmicronConfigHash,
                    params.currentOmicronSegment)

            return ResultParamsData(params, useFallback)
        }

        override fun selectCodeExecutor(selector: ExecutorSelector): CommandExecutor {
            // Runs on the executor the selector returns for the name COMPUTATION.
            return selector.getSingleCommandExecutor("COMPUTATION")
        }
    }
}
