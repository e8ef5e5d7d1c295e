package ru.pelraro.portal.app.adapter.di

import ru.pelraro.portal.app.adapter.Feature

/** Interface for feature registration. */
interface FeatureRegistrar {

    /**
     * Register feature instance.
     *
     * @param clazz a feature identifier.
     * @param instance a feature instance.
     */
    fun <T : Feature> registerFeature(clazz: Class<T>, instance: T)
}
