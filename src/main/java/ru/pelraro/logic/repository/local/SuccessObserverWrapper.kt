package ru.pelraro.logic.repository.local

import ru.pelraro.arbiter.SuccessObserver

/**
 * A success observer written as a lambda; failures are rethrown, cancellation ignored.
 */
class SuccessObserverWrapper<T>(private val onSuccess: (T?) -> Unit) : SuccessObserver<T>() {
    override fun onDone(result: T?) {
        onSuccess(result)
    }
}
