package ru.pelraro.mailbox.cmd

/**
 * Base of futures that map their result through [MappedObservableFuture].
 */
abstract class ObservableFutureWithMapping<R> : ObservableFuture<R> {
    override fun <T> map(mapper: ObservableFuture.Mapper<R, T>): ObservableFuture<T> =
        MappedObservableFuture(this, mapper)
}
