package ru.pelraro.utils.feature

interface FunctionalityProvider {
    /**
     * Later registration for the same class replaces the earlier one.
     */
    fun <T : Any> register(clazz: Class<T>, instance: T)
    fun <T : Any> resolve(clazz: Class<T>): T?
}
