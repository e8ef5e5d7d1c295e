/*
 * Declares the contract for asynchronously loading a Configuration with its command status.
 */
package ru.pelraro.config

import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.mailbox.cmd.ObservableFuture

interface ActualConfigurationLoader {

    fun loadConfiguration(): ObservableFuture<CommandStatus<Configuration>>
}
