/*
 * Adapts a token-request result callback to a one-argument function so that an error from the
 * request reaches the callback's onError.
 */
package ru.pelraro.logic.content.impl

import ru.pelraro.calleridentification.CallerIdentificationTokenRequester

internal class CallerIdentificationTokenRequesterImplRequestTokenClosure constructor(
    private val callback: CallerIdentificationTokenRequester.ResultCallback
) : (Throwable?) -> Unit {

    /**
     * The throwable is passed on unchanged, null included.
     */
    override fun invoke(throwable: Throwable?) {
        callback.onError(throwable)
    }
}
