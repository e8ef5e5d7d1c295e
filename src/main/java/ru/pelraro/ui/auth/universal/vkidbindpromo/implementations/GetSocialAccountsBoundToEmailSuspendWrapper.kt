/*
 * Suspends until the email-binds query answers, then returns its GetAccountsListResponse. Success
 * and failure both resume normally, so callers branch on Success or Fail instead of catching. Only
 * one report per call may arrive, because resuming twice throws IllegalStateException.
 */
package ru.pelraro.ui.auth.universal.vkidbindpromo.implementations

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import ru.pelraro.ui.auth.universal.vkidbindpromo.interfaces.CallBackToSuspendWrapper
import ru.pelraro.ui.auth.universal.vkidbindpromo.interfaces.CallBackToSuspendWrapper.SuspendCallback

class GetSocialAccountsBoundToEmailSuspendWrapper: CallBackToSuspendWrapper<GetAccountsListResponse> {
    override suspend fun awaitResponse(
        apiInvoker: CallBackToSuspendWrapper.ApiInvoker<GetAccountsListResponse>
    ): GetAccountsListResponse = suspendCoroutine{
        apiInvoker.startCall(object : SuspendCallback<GetAccountsListResponse> {
            override fun onSuccess(value: GetAccountsListResponse) {
                it.resume(value)
            }

            override fun onError(value: GetAccountsListResponse) {
                it.resume(value)
            }
        })
    }

}
