/*
 * Hides the soft keyboard for the activity's currently focused window through the platform input
 * method service, whose type is written fully qualified because this class shares its name.
 */
package ru.pelraro.portal.kit.utils

import android.app.Activity
import android.content.Context

class InputMethodManager(private val activity: Activity) {

    fun hideKeyboard() {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
        imm.hideSoftInputFromWindow(
            activity.currentFocus?.windowToken,
            android.view.inputmethod.InputMethodManager.HIDE_NOT_ALWAYS
        )
    }
}
