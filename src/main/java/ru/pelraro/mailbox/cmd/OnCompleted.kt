package ru.pelraro.mailbox.cmd

/**
 * Result observer that gets every outcome in one call.
 */
abstract class OnCompleted<R> : ObservableFuture.ResultObserver<R> {

    abstract fun onComplete(executionResult: ExecutionResult<R>)

    override fun onSuccess(result: R) = onComplete(ExecutionResult.Success(result))

    override fun onException(exception: Throwable) = onComplete(ExecutionResult.Exception(exception))

    override fun onInterrupted(exception: Throwable) = onComplete(ExecutionResult.Interrupted(exception))

    override fun onCancelled(exception: Throwable) = onComplete(ExecutionResult.Cancelled(exception))
}
