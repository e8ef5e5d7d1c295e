package ru.pelraro.pin

import android.content.Context
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.widget.TextView

/**
 * Reads out a PIN screen's state to accessibility services: the error or, without one, the header.
 */
class PinAccessibilityDelegate(
    context: Context,
    private val header: TextView?,
    private val subtitle: TextView?,
    private val input: View?,
    private val progress: View?,
    private val error: TextView?
) {
    private val accessibilityManager =
        context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?

    fun announce() {
        if (accessibilityManager?.isEnabled != true) return
        val target = error?.takeIf { !it.text.isNullOrEmpty() } ?: header ?: subtitle ?: return
        target.announceForAccessibility(target.text)
    }
}
