package ru.pelraro.mailbox.cmd

/**
 * Outcome of processing a request result: a value, an error, or a request to try again.
 */
sealed class ProcessResult<R, E> {
    class Success<R, E>(private val data: R) : ProcessResult<R, E>() {
        fun exactData(): R = data
    }

    class Failure<R, E>(private val error: E) : ProcessResult<R, E>() {
        fun exactError(): E = error
    }

    class Retry<R, E> : ProcessResult<R, E>()
}
