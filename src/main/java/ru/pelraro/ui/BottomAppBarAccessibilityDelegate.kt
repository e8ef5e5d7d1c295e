/*
 * Helps screen-reader users around the bottom bar. One method announces the bar button that
 * belongs to a drawer that has just hidden, and the other gives a view the button role. Both do
 * nothing unless accessibility services are enabled.
 */
package ru.pelraro.ui

import android.app.Activity
import android.view.View
import android.widget.Button
import com.fly.app.mail.R
import ru.pelraro.ui.bottombar.BottomBar
import ru.pelraro.ui.portal.DrawerType
import ru.pelraro.ui.utils.AccessibilityUtils

class BottomAppBarAccessibilityDelegate {

    fun announceDrawerHidden(
        activity: Activity,
        drawerType: DrawerType,
        bottomBar: BottomBar?
    ) {
        // A null bottom bar leaves no button to post the announcement from, so the call does
        // nothing.
        if (AccessibilityUtils.hasEnabledAccessibilityServices(activity) &&
            bottomBar != null) {
            // Each drawer type maps to one bar position and one label: Folders to the left view,
            // Actions to the middle one, Account to the right one.
            val button = when (drawerType) {
                DrawerType.Folders -> bottomBar.getLeftView()
                DrawerType.Actions -> bottomBar.getMiddleView()
                DrawerType.Account -> bottomBar.getRightView()
            }

            val buttonTextId = when (drawerType) {
                DrawerType.Folders -> R.string.folders
                DrawerType.Actions -> R.string.accessibility_open_fab_actions
                DrawerType.Account -> R.string.account
            }

            val text = activity.getString(buttonTextId)
            // Announce the button of the hidden drawer after a short delay
            button.postDelayed({
                    AccessibilityUtils.run { button.announce(text) }
                }, 150)
        }
    }

    /**
     * A null view is ignored. The view's focusability is changed only when the caller passes true.
     */
    fun updateButtonAccessibility(view: View?, updateFocusable: Boolean = false) {
        if (view != null && AccessibilityUtils.hasEnabledAccessibilityServices(view.context)) {
            AccessibilityUtils.setAccessibilityRole(view, Button::class.java)
            if (updateFocusable) {
                view.isFocusable = true
            }
        }
    }
}
