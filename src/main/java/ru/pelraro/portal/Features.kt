/*
 * Registry that, for a requested feature interface, returns whatever the first registered factory
 * able to build it produces.
 */
package ru.pelraro.portal

object Features {
    interface IFeature
    interface IFactory {
        fun <T: IFeature>createFeature(clazz: Class<T>):T?
    }

    private val factories = LinkedHashSet<IFactory>()

    inline fun <reified T: IFeature> getFeature() = getFeature(T::class.java)

    /**
     * Factories are asked in insertion order, and the first non-null result wins; null means no
     * factory could build the type.
     */
    fun <T: IFeature>getFeature(clazz: Class<T>): T? {
        factories.forEach { factory ->
            val feature = factory.createFeature(clazz) ?: return@forEach
            return feature
        }
        return null
    }
}
