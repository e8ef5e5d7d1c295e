package ru.pelraro.march.internal.work.exception

/**
 * An exception indicating that there was an error while initializing
 * the [WorkManager]
 */
class WorkManagerInitializationException : RuntimeException {

    /**
     * Wraps a failure raised while the WorkManager is being set up; any of the three constructors
     * may be used.
     */
    constructor(message: String?) : super(message)

    constructor(message: String?, cause: Throwable?) : super(message, cause)

    constructor(cause: Throwable?) : super(cause)
}
