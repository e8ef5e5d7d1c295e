/*
 * Stores one feature instance per class key; registering the same class again replaces it, and
 * unknown classes give null.
 */
package ru.pelraro.portal.app.adapter.di

import ru.pelraro.portal.app.adapter.Feature

internal class FeatureManager : FeatureRegistrar, FeatureProvider {

    private val instances = mutableMapOf<Class<*>, Any>()

    override fun <T : Feature> getFeature(clazz: Class<T>): T? {
        return instances[clazz] as? T
    }

    override fun <T : Feature> registerFeature(clazz: Class<T>, instance: T) {
        instances[clazz] = instance
    }

}
