/*
 * Obtains an access token and then runs a caller-supplied request with it, returning that
 * request's outcome as a Result. The client id comes from CloudInfoFeature, TokenRetrieveCommand
 * turns it into a token, and the createRequest lambda builds the final command from the token
 * text; each step runs through executeCommand of the composite, so the request is built only after
 * a token has been retrieved.
 */
package ru.pelraro.logic.cmd.cloud

import ru.pelraro.logic.cmd.TokenRetrieveCommand
import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.mailbox.cmd.CompositeCommand
import ru.pelraro.mailbox.cmd.Result
import ru.pelraro.portal.Features
import ru.pelraro.portal.features.CloudInfoFeature
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "MiniCloudAuthCommand", logLevel = Level.W)
class MiniCloudAuthCommand<C : Any>(private val createRequest: (String) -> Command<*, C>) :
    CompositeCommand<Result<C, Throwable>>() {

    /**
     * A missing client id, or any token status other than OK, yields a failure carrying an
     * IllegalStateException with no message, after an error log line saying which step failed.
     */
    override fun onExecuteCommands(): Result<C, Throwable> {
        val clientId = Features.getFeature(CloudInfoFeature::class.java)?.getInfo()
        if (clientId != null) {
            val token = executeCommand(TokenRetrieveCommand(clientId))
            return when (token) {
                is CommandStatus.OK -> {
                    val status = executeCommand(createRequest(token.data!!))
                    Result.success(status as C)
                }

                else -> {
                    val cause = IllegalStateException()
                    log.e("MiniCloud Token is not retrieved")
                    Result.failure(cause)
                }
            }
        } else {
            val cause = IllegalStateException()
            log.e("Can't receive clientId from CloudInfoFeature")
            return Result.failure(cause)
        }
    }

    companion object {
        private val log = Log.getLog(MiniCloudAuthCommand::class.java)
    }
}
