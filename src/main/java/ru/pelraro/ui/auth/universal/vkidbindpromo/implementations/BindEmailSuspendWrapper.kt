/*
 * Turns a callback-based bind call into a suspending call that returns whatever response the
 * invoker reports.
 */
package ru.pelraro.ui.auth.universal.vkidbindpromo.implementations

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import ru.pelraro.ui.auth.universal.vkidbindpromo.interfaces.CallBackToSuspendWrapper
import ru.pelraro.ui.auth.universal.vkidbindpromo.interfaces.CallBackToSuspendWrapper.SuspendCallback

class BindEmailSuspendWrapper : CallBackToSuspendWrapper<BindEmailResponse> {
    /**
     * Both callbacks resume normally, so a failure arrives as a value, not an exception. The
     * invoker must report exactly once, because a second resume throws IllegalStateException.
     */
    override suspend fun awaitResponse(apiInvoker: CallBackToSuspendWrapper.ApiInvoker<BindEmailResponse>): BindEmailResponse =
        suspendCoroutine {
            apiInvoker.startCall(object : SuspendCallback<BindEmailResponse> {
                override fun onSuccess(value: BindEmailResponse) {
                    it.resume(value)
                }

                override fun onError(value: BindEmailResponse) {
                    it.resume(value)
                }
            })
        }
}
