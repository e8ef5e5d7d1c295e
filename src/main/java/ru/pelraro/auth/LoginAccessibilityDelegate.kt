/*
 * Adjusts accessibility info for login widgets. Checkable children inside input layouts are
 * announced as checkboxes with their state. The edit field's hint is copied onto its layout when a
 * service is on. The domain selector loses its click action, and given views get a button role.
 */
package ru.pelraro.auth

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Checkable
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.google.android.material.textfield.TextInputLayout
import ru.pelraro.Authenticator.R
import ru.pelraro.ui.utils.AccessibilityUtils
import ru.pelraro.ui.utils.AccessibilityUtils.setAccessibilityDelegateCompat
import ru.pelraro.ui.utils.AccessibilityUtils.setCheckBoxClassName
import ru.pelraro.uikit.view.FontAutoCompleteTextView

class LoginAccessibilityDelegate {
    /**
     * Walks the subtree depth-first. A child that is a ViewGroup is recursed into even if it is
     * also Checkable, so only non-group Checkables get the delegate.
     */
    private fun ViewGroup.findAndUpdatePasswordShowIcon() {
        repeat(this.childCount) {
            val child = this.getChildAt(it)
            if (child is ViewGroup) {
                child.findAndUpdatePasswordShowIcon()
            } else if (child is Checkable) {
                child.setAccessibilityDelegateCompat(onInitializeAccessibilityNodeInfo = { _, info ->
                    info?.let {
                        it.setCheckBoxClassName()
                        it.isCheckable = true
                        // This is read each time the node info is built, so the announced state
                        // follows the current toggle, not the state at setup.
                        it.isChecked = child.isChecked
                    }
                })
            }
        }
    }

    fun applyAccessibleHint(login: TextInputLayout?) {
        val context = login?.context ?: return
        // A null layout or no enabled service leaves the hint unchanged.
        if (!AccessibilityUtils.hasEnabledAccessibilityServices(context)) {
            return
        }
        // Only the layout's edit field is checked; any other type gives a null hint.
        val editText = login.editText as? FontAutoCompleteTextView
        login.hint = editText?.hint
    }

    fun initInputAccessibility(input: TextInputLayout) {
        input.endIconContentDescription = input.context.getString(R.string.password_toggle_description)
        input.findAndUpdatePasswordShowIcon()
    }

    private fun setButtonRole(button: View?) {
        button?.let { AccessibilityUtils.setAccessibilityRole(it, Button::class.java) }
    }

    /**
     * Both public role methods delegate to setButtonRole, which ignores a null view.
     */
    fun applyButtonRole(button: View?) {
        setButtonRole(button)
    }

    fun initDomainSelector(domainSelector: View) {
        domainSelector.setAccessibilityDelegateCompat(onInitializeAccessibilityNodeInfo = { _, info ->
            if (info != null) {
                // Removing the click action and clearing clickable keeps services from offering a
                // tap on the selector.
                info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK)
                info.isClickable = false
            }
        })
    }

    fun applyButtonRoleForView(view: View?) {
        setButtonRole(view)
    }
}
