package com.vk.core.util

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.vk.core.extensions.toActivitySafe

/** Shows and hides the soft keyboard. */
object KeyboardUtils {

    private fun imm(context: Context) = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager

    @JvmStatic
    fun showKeyboard(view: View) {
        view.requestFocus()
        imm(view.context)?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    @JvmStatic
    fun hideKeyboard(view: View) {
        imm(view.context)?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Hides the keyboard of the activity behind the context, if any. */
    @JvmStatic
    fun hideKeyboard(context: Context) {
        val activity: Activity = context.toActivitySafe() ?: return
        val view = activity.currentFocus ?: activity.window?.decorView ?: return
        imm(context)?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
