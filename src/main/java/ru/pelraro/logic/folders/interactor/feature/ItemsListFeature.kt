/*
 * Optional lifecycle hooks for item list features, both doing nothing unless overridden.
 */
package ru.pelraro.logic.folders.interactor.feature

interface ItemsListFeature {
    fun detach() {}

    fun cleanUp() {}
}
