/*
 * Keeps one instance per Class key; put overwrites earlier entries and throws on null.
 */
package ru.pelraro.march.internal.storage

internal class Dependencies {
    private val instances = HashMap<Class<*>, Any>()

    operator fun <T: Any> get(clazz: Class<T>): T? {
        return instances[clazz] as T?
    }

    fun <T> put(clazz: Class<T>, impl: T) {
        instances[clazz] = impl!!
    }
}
