package ru.pelraro.march.interactor

/**
 * Hands out interactors by class, optionally per key, building one with creator when needed.
 */
interface InteractorObtainer {
    fun <T : Interactor> obtainKeyed(clazz: Class<T>, key: String, creator: () -> T): T
    fun <T : Interactor> obtain(clazz: Class<T>, creator: () -> T): T
}
