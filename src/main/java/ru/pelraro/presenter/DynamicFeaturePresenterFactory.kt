/*
 * Declares the factory method for the scanner feature presenter, which PresenterFactory inherits
 * along with its own methods.
 */
package ru.pelraro.presenter

import ru.pelraro.dynamicfeature.installer.DynamicFeaturePresenter
import ru.pelraro.dynamicfeature.scanner.ScannerFeaturePresenter

interface DynamicFeaturePresenterFactory {
    fun createScannerFeaturePresenter(view: DynamicFeaturePresenter.View): ScannerFeaturePresenter
}
