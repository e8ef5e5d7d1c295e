package ru.pelraro.utils.feature

interface FunctionalityProvider {
    /**
     * Later registration for the same class replaces the earlier one.
     */
    fun <T : Any> register(clazz: Class<T>, instance: T)
    fun <T : Any> resolve(clazz: Class<T>): T?

    /** The registered implementation of an optional feature, or null when it is not built in. */
    fun <T : Any> getFeature(clazz: Class<T>): T? = resolve(clazz)
}
