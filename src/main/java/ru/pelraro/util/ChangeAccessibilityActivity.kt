/*
 * Contract an activity implements to expose its AccessibilityViewManager, set its drawer type and
 * set an importance value.
 */
package ru.pelraro.util

import ru.pelraro.ui.portal.DrawerType

interface ChangeAccessibilityActivity {
    fun setDrawerType(drawerType: DrawerType)
    val accessibilityViewManager: AccessibilityViewManager
    fun setImportance(importance : Int)
}
