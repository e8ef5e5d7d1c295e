/*
 * Extension functions that run a database command and flatten its outcome into a Result.
 * executeForResult awaits the command on the chosen executor and maps every ExecutionResult branch
 * to success or failure, logging each failure with the command's class name. executeForList builds
 * on it and unwraps the response's item list.
 */
package ru.pelraro.data

import ru.pelraro.data.cmd.database.AsyncDbHandler
import ru.pelraro.data.cmd.database.DatabaseCommandBase
import ru.pelraro.mailbox.cmd.ExecutionResult
import ru.pelraro.mailbox.cmd.ExecutorSelector
import ru.pelraro.mailbox.cmd.Result
import ru.pelraro.util.log.Logger

/**
 * A Success whose CommonResponse carries an exception is still reported as a failure, so callers
 * only see Result.success when the command produced no error.
 */
suspend fun <P, T, ID> DatabaseCommandBase<P, T, ID>.executeForResult(logger: Logger,
                                                                       executorSelector: ExecutorSelector): Result<AsyncDbHandler.CommonResponse<T, ID>, Throwable> {
    val cmdName = javaClass.simpleName
    val selector = executorSelector
    // The call suspends until the command's outcome is ready, and the when covers all four
    // ExecutionResult kinds.
    return when (val executionResult = this.execute(selector).await()) {
        is ExecutionResult.Success -> {
            val commonResponse = executionResult.result
            val exception: Throwable? = commonResponse.exception
            if (exception != null) {
                logger.error("Database command $cmdName finished with an exception", exception)
                Result.failure(exception)
            } else {
                Result.success(commonResponse)
            }
        }

        is ExecutionResult.Exception -> {
            // A null exception is replaced with a generic Exception, so the failure always holds a
            // Throwable.
            val exception = executionResult.exception ?: Exception("Unknown execution exception")
            logger.error("Database command $cmdName execution finished with an exception", exception)
            Result.failure(exception)
        }

        is ExecutionResult.Cancelled -> {
            val exception = executionResult.exception
            logger.error("Database command $cmdName execution was cancelled", exception)
            Result.failure(executionResult.exception)
        }

        is ExecutionResult.Interrupted -> {
            val exception = executionResult.exception
            logger.error("Database command $cmdName execution was interrupted", exception)
            Result.failure(executionResult.exception)
        }

    }
}

/**
 * Failures from executeForResult are passed on without logging them again, since executeForResult
 * has already logged them.
 */
suspend fun <P, T, ID> DatabaseCommandBase<P, T, ID>.executeForList(logger: Logger,
                                                                     executorSelector: ExecutorSelector): Result<List<T>, Throwable> = when (val result = executeForResult(logger, executorSelector)) {
    is Result.Success -> {
        val list = result.value.items
        // A successful response with null items is turned into a failure carrying an
        // IllegalStateException, so Result.success here always holds a list.
        if (list != null)
            Result.success(list)
        else {
            val noList = IllegalStateException("CommonResponse list parameter is null")
            logger.error("Database command ${this@executeForList.javaClass.simpleName} result isn't a list", noList)
            Result.failure(noList)
        }
    }

    is Result.Failure -> Result.failure(result.exception)
}
