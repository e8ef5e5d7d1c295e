package ru.pelraro.mailbox.cmd

/**
 * Either a value ([Success]) or an error ([Failure]); a failure may come without an error object.
 */
sealed class Result<V, E> {

    data class Success<V, E>(val value: V) : Result<V, E>() {
        fun getData(): V = value
    }

    data class Failure<V, E>(val error: E?) : Result<V, E>() {
        val exception: E? get() = error
    }

    val isSuccess: Boolean get() = this is Success

    /** The value of a [Success], null for a [Failure]. */
    fun getOrNull(): V? = (this as? Success)?.value

    fun valueOrNull(): V? = getOrNull()

    fun <T> map(mapper: (V) -> T): Result<T, E> = when (this) {
        is Success -> Success(mapper(value))
        is Failure -> Failure(error)
    }

    companion object {
        @JvmStatic
        fun <V, E> success(value: V): Result<V, E> = Success(value)

        @JvmStatic
        fun <E> success(): Result<Unit, E> = Success(Unit)

        @JvmStatic
        @JvmOverloads
        fun <V, E> failure(error: E? = null): Result<V, E> = Failure(error)

        @JvmStatic
        fun <V, E> forSuccess(value: V): Result<V, E> = Success(value)

        @JvmStatic
        fun <V, E> forFailure(error: E?): Result<V, E> = Failure(error)

        @JvmStatic
        fun <V, E> data(value: V): Result<V, E> = Success(value)

        @JvmStatic
        fun <V, E> error(error: E?): Result<V, E> = Failure(error)

        /**
         * A failure without an error object.
         */
        @JvmStatic
        fun <V> error(): Result<V, Unit> = Failure(Unit)

        @JvmStatic
        fun <V> unitError(): Result<V, Unit> = Failure(Unit)

        @JvmStatic
        fun <V> emptyFailure(): Result<V, Unit> = Failure(Unit)

        @JvmStatic
        fun <E> emptySuccess(): Result<Unit, E> = Success(Unit)

        @JvmStatic
        fun completed(): Result<Unit, Unit> = Success(Unit)
    }
}
