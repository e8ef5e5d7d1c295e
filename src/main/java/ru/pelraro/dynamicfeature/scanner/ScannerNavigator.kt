/*
 * Navigation contract adding one operation: opening the scanner for a request code and optional
 * help URL.
 */
package ru.pelraro.dynamicfeature.scanner

import android.app.Activity
import ru.pelraro.dynamicfeature.installer.BaseNavigator

interface ScannerNavigator : BaseNavigator {
    fun openScanner(activity: Activity, requestCode: Int, helpUrl: String?)
}
