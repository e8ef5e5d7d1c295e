/*
 * Node-info callback that sets the node's state description to the text given at construction, and
 * does nothing when the node info is null.
 */
package ru.pelraro.ui.utils

import android.view.View
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

internal class AccessibilityUtilsSetAccessibilityStateDescriptionClosure(private val text : String) : Function2<View?, AccessibilityNodeInfoCompat?, Unit> {
    override fun invoke(host: View?, info : AccessibilityNodeInfoCompat?) {
        if (info != null)
            info.stateDescription = text
    }
}
