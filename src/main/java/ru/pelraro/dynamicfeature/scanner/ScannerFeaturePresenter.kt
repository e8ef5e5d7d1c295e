/*
 * Presenter contract for the scanner module, adding one entry point that asks for the scanner to
 * be opened.
 */
package ru.pelraro.dynamicfeature.scanner

import android.app.Activity
import ru.pelraro.dynamicfeature.installer.DynamicFeaturePresenter

interface ScannerFeaturePresenter : DynamicFeaturePresenter<ScannerFeatureAccessor> {
    fun requestOpenScanner(activity: Activity, requestCode: Int, helpUrl: String?)
}
