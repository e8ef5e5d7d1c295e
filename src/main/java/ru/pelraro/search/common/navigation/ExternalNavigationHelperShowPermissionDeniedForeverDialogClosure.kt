/*
 * Dialog button listener that opens the app settings screen. Both helper and activity must be
 * assigned before a click, or the lateinit access throws.
 */
package ru.pelraro.search.common.navigation

import android.app.Activity
import android.content.DialogInterface

internal class ExternalNavigationHelperShowPermissionDeniedForeverDialogClosure : DialogInterface.OnClickListener {
    lateinit var helper: ExternalNavigationHelper
    lateinit var activity: Activity
    override fun onClick(dialog: DialogInterface?, which: Int) {
        helper.openAppSettings(activity)
    }
}
