/*
 * Keeps a map from Class to instance: register overwrites any earlier instance for the same class,
 * and resolve returns null when none is registered.
 */
package ru.pelraro.utils.feature

class FunctionalityProviderImpl : FunctionalityProvider {

    private val registry: MutableMap<Class<*>, Any> = mutableMapOf()

    override fun <T : Any> register(clazz: Class<T>, instance: T) {
        registry[clazz] = instance
    }

    override fun <T : Any> resolve(clazz: Class<T>): T? {
        @Suppress("UNCHECKED_CAST")
        return registry[clazz] as T?
    }
}
