package ru.pelraro.ui.fragments.mailbox

import android.view.View
import android.widget.Button
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import com.fly.app.mail.R
import ru.pelraro.ui.utils.AccessibilityUtils

/**
 * Accessibility of the floating reply menu: its main button announces itself as a menu while
 * closed and as the reply button while open, and Back closes the open menu.
 */
class ReplyMenuAccessibilityDelegate {

    fun setMenuRoleAndTitle(view: View?) {
        view ?: return
        with(AccessibilityUtils) { view.setAccessibilityRole(Button::class.java) }
        view.contentDescription = view.context.getString(R.string.acs_reply_menu)
    }

    fun setButtonRoleAndTitle(view: View?) {
        view ?: return
        with(AccessibilityUtils) { view.setAccessibilityRole(Button::class.java) }
        view.contentDescription = view.context.getString(R.string.acs_reply_menu_main_action)
    }

    fun setAccessibilityImportant(view: View, important: Boolean) {
        view.importantForAccessibility = if (important) {
            View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
        } else {
            View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
        }
    }

    fun registerBackCallback(fragment: Fragment, callback: OnBackPressedCallback) {
        fragment.requireActivity().onBackPressedDispatcher.addCallback(fragment, callback)
    }
}
