/*
 * Changes how settings rows are announced by accessibility services. Their node info is rewritten
 * to describe a checkbox or a button, so a plain row view is announced with that role.
 */
package ru.pelraro.settings.items

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

object ItemAccessibilityDelegate {

    fun prepareCheckboxItem(view: View, checkBox: CheckBox) {
        ViewCompat.setAccessibilityDelegate(
            view,
            object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                    super.onInitializeAccessibilityNodeInfo(host, info)

                    info.apply {
                        className = CheckBox::class.java.name
                        isCheckable = true
                        // The checked state is read from checkBox each time node info is built, so
                        // announcements follow later toggles without calling this method again.
                        isChecked = checkBox.isChecked
                    }
                }
            }
        )
    }

    fun prepareTextItemButtonRole(view: View) {
        ViewCompat.setAccessibilityDelegate(
            view,
            object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                    super.onInitializeAccessibilityNodeInfo(host, info)

                    info.apply {
                        // Only the class name changes, and everything else set by super is kept,
                        // so the row is announced as a button.
                        className = Button::class.java.name
                    }
                }
            }
        )
    }
}
