/*
 * Shows and wires a close button meant for accessibility users, but only when accessibility
 * services are enabled; otherwise, or for a null view, the button keeps its layout state and gets
 * no listener.
 */
package ru.pelraro.ui.multiaccpromo

import android.view.View
import ru.pelraro.ui.utils.AccessibilityUtils

class MultiAccPromoAccessibilityDelegate {

    private fun invokeClose(onClose: () -> Unit, v: View) {
        onClose()
    }

    fun setupCloseButton(accessibilityOnlyButton: View?, onClose: () -> Unit) {
        accessibilityOnlyButton?.context?.let { ctx ->
            if (AccessibilityUtils.hasEnabledAccessibilityServices(ctx)) {
                accessibilityOnlyButton.apply {
                    visibility = View.VISIBLE
                    setOnClickListener { invokeClose(onClose, it) }
                }
            }
        }
    }
}
