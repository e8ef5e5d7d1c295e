package ru.pelraro.calleridentification

/**
 * Declares a requester contract whose nested callback reports failures through a nullable
 * throwable.
 */
interface CallerIdentificationTokenRequester {

    interface ResultCallback {
        fun onError(throwable: Throwable?)
    }
}
