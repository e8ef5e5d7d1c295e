/*
 * Accessibility action callback that reports every action, for any host, as unhandled.
 */
package ru.pelraro.ui.utils

import android.os.Bundle
import android.view.View

internal object AccessibilityActionNotHandled : Function3<View?, Int?, Bundle?, Boolean> {
    override fun invoke(host: View?, action: Int?, args: Bundle?) = false
}
