/*
 * Declares operations to set, restore and reset accessibility on a fragment, and to enable or
 * disable it for a ChangeAccessibilityActivity.
 */
package ru.pelraro.util

import androidx.fragment.app.Fragment

interface AccessibilityViewManager {
    fun setFragmentAccessibility(isEnabled: Boolean, fragment: Fragment)

    fun restoreFragmentAccessibility(fragment: Fragment)

    fun resetFragmentAccessibility(fragment: Fragment)

    fun enableActivityAccessibility(activity: ChangeAccessibilityActivity)

    fun disableActivityAccessibility(activity: ChangeAccessibilityActivity)
}
