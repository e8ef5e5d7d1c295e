/*
 * Runs a suspending action once access is granted, launched in the given scope and switched to the
 * injected dispatcher. The holder's delegate is wrapped before the action sees it. Any exception
 * from the action goes to an error handler built over the same holder, which chooses between
 * cancellation and rethrow.
 */
package ru.pelraro.interactor

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.logic.content.AccessCallBackHolder
import ru.pelraro.logic.content.AccessCallbackHolderWrapper
import ru.pelraro.logic.content.AccessErrorHandler
import ru.pelraro.logic.content.AccessibilityErrorDelegateWrapper
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.InteractorAccessInvoker

class AccessCoroutineExecutorImpl(
    private val dataManager: DataManager,
    private val dispatcher: CoroutineDispatcher,
    private val analytics: MailAppAnalytics
) : AccessCoroutineExecutor {

    override fun execute(
        accessor: InteractorAccessInvoker,
        scope: CoroutineScope,
        onCancelled: (() -> Unit)?,
        onAccessDenied: (() -> Unit)?,
        action: suspend (AccessCallBackHolder) -> Unit
    ) {
        accessor.requestAccess(
            {
                // Cancellation reports to the optional callback and returns true to the accessor
                // in every case.
                onCancelled?.invoke()
                true
            },
            onAccessDenied,
            { holder ->
                val errorHandler = AccessErrorHandler(dataManager, AccessCallbackHolderWrapper(holder), analytics)
                // The holder must carry a non-null delegate; the !! throws NullPointerException
                // before any coroutine is launched.
                val coroutineHolder = AccessCallBackHolder(
                    AccessibilityErrorDelegateWrapper(holder.delegate!!),
                    holder.accessCallBack
                )
                scope.launch {
                    withContext(dispatcher) {
                        try {
                            action(coroutineHolder)
                        } catch (e: Exception) {
                            // the handler tells whether the error ends the work as a cancellation
                            if (errorHandler.handleError(e)) {
                                // A CancellationException ends the coroutine as cancelled, so the
                                // scope treats the handled error as cancellation rather than
                                // failure.
                                throw CancellationException()
                            } else {
                                throw e
                            }
                        }
                    }
                }
            }
        )
    }
}
