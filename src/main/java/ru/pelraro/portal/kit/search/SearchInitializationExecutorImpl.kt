/*
 * Runs a search initialization operation as a DatabaseRelatedCommand through the RequestArbiter
 * found by Locator, and publishes the outcome in the shared SearchInitializationState flags. An OK
 * status sets isInitialized. Every other outcome sets isFinished and is reported through
 * Assertions under the tag SearchNotInitialized: an ERROR status, an unknown status, an exception,
 * an interruption or a cancellation.
 */
package ru.pelraro.portal.kit.search

import android.content.Context
import ru.pelraro.arbiter.RequestArbiter
import ru.pelraro.data.cmd.database.DatabaseRelatedCommand
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.mailbox.cmd.ObservableFuture
import ru.pelraro.mailbox.cmd.Schedulers
import ru.pelraro.search.SearchInitializationExecutor
import ru.pelraro.search.SearchInitializationState
import ru.pelraro.util.asserter.Assertions
import ru.pelraro.util.asserter.ConstantDescription
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.utils.Locator

@LogConfig(logTag = "SearchInitializationExecutorImpl")
class SearchInitializationExecutorImpl(private val context: Context) : SearchInitializationExecutor {

    /**
     * Resolved once, when the executor is constructed, from the context it receives.
     */
    private val requestArbiter: RequestArbiter = Locator.locate(context, RequestArbiter::class.java)

    companion object {
        private val log = Log.getLog(SearchInitializationExecutorImpl::class.java)
    }

    /**
     * Returns nothing about the outcome, so callers learn whether initialization succeeded only
     * from SearchInitializationState. The immediate scheduler means the observer runs on whatever
     * thread delivers the result.
     */
    override fun execute(initOperation: () -> Unit) {
        DatabaseRelatedCommand(DatabaseRelatedCommand.Params { initOperation() })
            .execute(requestArbiter)
            .observeResult(Schedulers.immediate(), createResultObserver())
        log.i("Search initialization started")
    }

    private fun createResultObserver(): ObservableFuture.ResultObserver<CommandStatus<*>> {
        return object : ObservableFuture.ResultObserver<CommandStatus<*>> {
            override fun onSuccess(result: CommandStatus<*>) {
                // Only OK marks search as initialized. This path leaves isFinished unchanged.
                if (result is CommandStatus.OK<*>) {
                    SearchInitializationState.isInitialized = true
                    log.i("Search initialization completed")
                } else if (result is CommandStatus.ERROR<*>) {
                    SearchInitializationState.isFinished = true
                    log.e("Search initialization failed", result.extractError())
                    logInitError("CommandStatus.ERROR", result.extractError())
                } else {
                    SearchInitializationState.isFinished = true
                    log.e("Search initialization failed with result $result")
                    logInitError("Unknown status", RuntimeException())
                }
            }

            override fun onException(e: Throwable) {
                SearchInitializationState.isFinished = true
                log.e("Search initialization failed with error", e)
                logInitError("onException", e)
            }

            override fun onInterrupted(e: Throwable) {
                SearchInitializationState.isFinished = true
                log.e("Search initialization was interrupted", e)
                logInitError("onInterrupted", e)
            }

            override fun onCancelled(e: Throwable) {
                SearchInitializationState.isFinished = true
                log.e("Search initialization was cancelled", e)
                logInitError("onCancelled", e)
            }
        }
    }

    /**
     * An ERROR status carries its cause in data. When data is not a Throwable, for example null or
     * a String, a RuntimeException with "Unknown error" takes its place.
     */
    private fun CommandStatus.ERROR<*>.extractError(): Throwable {
        return this.data as? Throwable ?: RuntimeException("Unknown error")
    }

    /**
     * type names the failing path, such as "onCancelled", and is attached as a ConstantDescription
     * so that recorded errors can be told apart.
     */
    private fun logInitError(type: String, throwable: Throwable) {
        Assertions.forTag(context, "SearchNotInitialized")
            .recordError("Search is not initialized", throwable, ConstantDescription(type))
    }
}
