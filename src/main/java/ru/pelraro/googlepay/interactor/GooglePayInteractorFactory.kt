/*
 * Abstraction for producing GooglePayInteractor instances so callers need not build one
 * themselves.
 */
package ru.pelraro.googlepay.interactor

interface GooglePayInteractorFactory {
    fun createInteractor() : GooglePayInteractor
}
