/*
 * Adapts callback-style calls to suspend calls: an ApiInvoker starts the call and reports through
 * SuspendCallback, whose value awaitResponse returns.
 */
package ru.pelraro.ui.auth.universal.vkidbindpromo.interfaces

interface CallBackToSuspendWrapper <ResponseType>{
    suspend fun awaitResponse(apiInvoker: ApiInvoker<ResponseType>): ResponseType

    interface SuspendCallback<ResponseType> {
        fun onSuccess(value: ResponseType)
        fun onError(value: ResponseType)
    }

    interface ApiInvoker<ResponseType> {
        fun startCall(callback: SuspendCallback<ResponseType>)
    }
}
