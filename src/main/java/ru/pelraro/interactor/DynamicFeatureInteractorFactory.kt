/*
 * Declares one method that supplies a DynamicFeatureInteractor.
 */
package ru.pelraro.interactor

import ru.pelraro.dynamicfeature.installer.DynamicFeatureInteractor

interface DynamicFeatureInteractorFactory {
    fun getDynamicFeatureInteractor(): DynamicFeatureInteractor
}
