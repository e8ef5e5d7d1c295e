package ru.pelraro.portal.app.adapter.di

import ru.pelraro.portal.app.adapter.Feature

/** Interface for feature provisioning. */
interface FeatureProvider {

    /**
     * Provide feature instance by feature identifier. Null will be returned if there is no such feature.
     *
     * @param clazz a feature identifier.
     */
    fun <T : Feature> getFeature(clazz: Class<T>): T?
}
