/*
 * Maps class keys to service instances. Registering the same class again overwrites the earlier
 * instance, and get throws IllegalStateException naming the class when nothing is registered.
 */
package ru.pelraro.portal.app.adapter.di

class Locator {

    private val services: MutableMap<Class<*>, Any> = mutableMapOf()

    fun <T> get(clazz: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return services[clazz] as? T
            ?: error("Locatable object for ${clazz.canonicalName} is not registered")
    }

    fun <T : Any> register(clazz: Class<T>, instance: T) {
        services[clazz] = instance
    }

    fun <T : Any> registerFeature(clazz: Class<T>, instance: T) = register(clazz, instance)

    inline fun <reified T> get(): T = get(T::class.java)

}
