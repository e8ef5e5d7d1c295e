/*
 * Accessibility command that performs an ordinary click on the view and always reports the command
 * as handled, whatever the arguments.
 */
package ru.pelraro.ui.utils

import android.view.View
import androidx.core.view.accessibility.AccessibilityViewCommand

internal object AccessibilityUtilsViewClickPerformerClosure : Function2<View, AccessibilityViewCommand.CommandArguments?, Boolean> {
    override fun invoke(view: View, arguments: AccessibilityViewCommand.CommandArguments?) : Boolean {
        view.performClick(); return true
    }
}
