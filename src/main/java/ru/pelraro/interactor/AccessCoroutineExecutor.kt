/*
 * Declares a contract for running a suspending action only after an accessor grants access, with
 * optional callbacks for cancellation and denial.
 */
package ru.pelraro.interactor

import kotlinx.coroutines.CoroutineScope
import ru.pelraro.logic.content.AccessCallBackHolder
import ru.pelraro.logic.content.InteractorAccessInvoker

interface AccessCoroutineExecutor {

    fun execute(
        accessor: InteractorAccessInvoker,
        scope: CoroutineScope,
        onCancelled: (() -> Unit)? = null,
        onAccessDenied: (() -> Unit)? = null,
        action: suspend (AccessCallBackHolder) -> Unit,
    )
}
