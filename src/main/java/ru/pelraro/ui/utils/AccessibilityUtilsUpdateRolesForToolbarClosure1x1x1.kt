/*
 * Node-info callback that reports the host's class name as Button, so accessibility services
 * announce it as a button; a null node info is skipped.
 */
package ru.pelraro.ui.utils

import android.view.View
import android.widget.Button
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

internal object AccessibilityUtilsUpdateRolesForToolbarClosure1x1x1 : Function2<View?, AccessibilityNodeInfoCompat?, Unit> {
    override fun invoke(host: View?, info : AccessibilityNodeInfoCompat?) {
        if (info != null)
            info.className = Button::class.java.name
    }
}
