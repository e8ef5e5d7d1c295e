/*
 * Runs an authorized command on an executor chosen by executorSelector, suspending until it
 * finishes, then maps the outcome to a Result. A successful run is passed to a fresh
 * MailboxCommandHandler, which may still turn it into a failure. On success the execution's own
 * result is returned. Exception, cancellation and interruption all become
 * CommonError.Unrecoverable after logging.
 */
@file:JvmName("MailboxCommandHandlerKt")

package ru.pelraro.logic.content

import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.data.entities.MailboxProfile
import ru.pelraro.mailbox.cmd.ExecutionResult
import ru.pelraro.mailbox.cmd.ExecutorSelector
import ru.pelraro.mailbox.cmd.Result
import ru.pelraro.serverapi.AuthorizedCommandImpl
import ru.pelraro.util.log.Logger

suspend fun AuthorizedCommandImpl.executeAuthorizedCommand(
    logger: Logger,
    executorSelector: ExecutorSelector,
    baseProfile: MailboxProfile,
    dataManager: DataManager,
    analytics: MailAppAnalytics
): Result<Any, CommonError> {
    val commandName = this::class.java.simpleName
    // await suspends the caller until the executor completes. The command's status and result are
    // read only after that point.
    val executionResult = execute(executorSelector).await()
    return when (executionResult) {
        is ExecutionResult.Success -> {
            val commandResultHandler =
                MailboxCommandHandler(baseProfile, dataManager, analytics)
            when (val result = commandResultHandler.handleCommandResult(this)) {
                is Result.Failure -> {
                    (result.error as? CommonError.Access)?.let {
                        when (it.error) {
                            is AccessError.CannotResolveFolder -> logger.error(
                                "Authorized command $commandName finished with resolving folder " +
                                        "error for folder ${it.error.unresolvedFolderId}"
                            )
                            is AccessError.AuthAccessDenied -> logger.error(
                                "Authorized command $commandName finished with authorized error for " +
                                        "profile ${it.error.profile.login}"
                            )
                            is AccessError.FolderAccessDenied -> logger.error(
                                "Authorized command $commandName finished with folder access denied error " +
                                        "for folder ${it.error.folder?.id}"
                            )
                        }
                    } ?: run {
                        if (result.error == CommonError.Unrecoverable) {
                            logger.error("Authorized command $commandName finished with unexpected error ")
                        }
                    }
                    Result.failure(result.error)
                }
                else -> Result.success(executionResult.result)
            }
        }
        is ExecutionResult.Exception -> {
            logger.error(
                "Authorized command $commandName execution finished with an exception",
                executionResult.exception ?: Exception("Unknown execution exception")
            )
            Result.failure(CommonError.Unrecoverable)
        }
        is ExecutionResult.Cancelled -> {
            logger.error(
                "Authorized command $commandName execution was cancelled",
                executionResult.exception
            )
            Result.failure(CommonError.Unrecoverable)
        }
        is ExecutionResult.Interrupted -> {
            logger.error(
                "Authorized command $commandName execution was interrupted",
                executionResult.exception
            )
            Result.failure(CommonError.Unrecoverable)
        }
    }
}
