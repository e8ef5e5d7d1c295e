/*
 * Contract the scanner module's accessor implements: open the scanner from an activity with a
 * request code and optional help URL.
 */
package ru.pelraro.dynamicfeature.scanner

import android.app.Activity
import ru.pelraro.dynamicfeature.installer.DynamicFeatureAccessor

interface ScannerFeatureAccessor : DynamicFeatureAccessor {
    fun openScanner(activity: Activity, requestCode: Int, helpUrl: String?)
}
