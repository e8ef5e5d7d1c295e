package ru.pelraro.march.internal.work.exception

/**
 * Gives you ability to deal with exceptions that occurred while WorkManager is initializing.
 */
interface InitializationExceptionListener {

}
