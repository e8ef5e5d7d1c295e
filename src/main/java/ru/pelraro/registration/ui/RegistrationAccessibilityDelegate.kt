/*
 * Adapts registration form widgets for screen readers. It announces the first error and sets
 * spoken hints, content descriptions, roles and click-action labels. The class holds no state. The
 * setup methods configure individual views, and onDomainSelected and onPasswordVisibilityChanged
 * reassign descriptions after the user interacts. The domain description embeds the current
 * selection, so it goes stale unless onDomainSelected runs on every change.
 */
package ru.pelraro.registration.ui

import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.RadioButton
import android.widget.Spinner
import ru.pelraro.Authenticator.R
import ru.pelraro.ui.utils.AccessibilityUtils
import ru.pelraro.ui.utils.AccessibilityUtils.replaceClickAction
import ru.pelraro.widget.DateEditor
import ru.pelraro.widget.RegCheckAutoCompleteTextView
import ru.pelraro.widget.RegCheckRadioGroup
import ru.pelraro.widget.RegErrorsView

class RegistrationAccessibilityDelegate {

    fun onShowErrors(errors: RegErrorsView) {
        // Only the first non-blank message is announced, and an empty or all-blank list announces
        // nothing.
        errors.errors.firstOrNull { !it.isNullOrBlank() }?.let {
            // announceForAccessibility is deprecated on newer Android APIs, so its warning is
            // suppressed.
            @Suppress("DEPRECATION")
            errors.announceForAccessibility(it)
        }
    }

    fun setEditTextHints(firstNameEditText: EditText, secondNameEditText: EditText, emailTextView: RegCheckAutoCompleteTextView) {
        val context = firstNameEditText.context
        // The hints are replaced only while some accessibility service is enabled, so other users
        // keep the layout's own hints.
        if (AccessibilityUtils.hasEnabledAccessibilityServices(context)) {
            firstNameEditText.setHint(R.string.accessibility_first_name_hint)
            secondNameEditText.setHint(R.string.accessibility_second_name_hint)
            emailTextView.setHintResource(R.string.accessibility_email_hint)
        }
    }

    fun setupBindButton(bindButton: View, withName: Boolean = false) {
        with(AccessibilityUtils) {
            bindButton.setAccessibilityDelegateCompat(
                onInitializeAccessibilityNodeInfo = { view, nodeInfoCompat ->
                    nodeInfoCompat.setButtonClassName()
                    if (!withName) {
                        nodeInfoCompat.contentDescription = view.context.getString(R.string.accessibility_bind_button)
                    }
                }
            )
        }
    }

    fun setupDomains(domains: Spinner) = setDomainContentDescription(domains)

    fun setupBirthday(birthDay: DateEditor) {
        birthDay.replaceClickAction(birthDay.context.getString(R.string.accessibility_open_calendar))
        // Long click is disabled so the relabeled click, which opens the calendar, is the only
        // action offered.
        birthDay.isLongClickable = false
    }

    fun setupGenderRadioGroup(gender: RegCheckRadioGroup) {
        // findViewById may return null, and a missing radio button is simply skipped. Each button
        // is announced with a Button role.
        gender.findViewById<RadioButton>(R.id.gender_male)?.let {
            AccessibilityUtils.setAccessibilityRole(it, Button::class.java)
            it.replaceClickAction(gender.context.getString(R.string.accessibility_choose_male))
        }
        gender.findViewById<RadioButton>(R.id.gender_female)?.let {
            AccessibilityUtils.setAccessibilityRole(it, Button::class.java)
            it.replaceClickAction(gender.context.getString(R.string.accessibility_choose_female))
        }
    }

    fun setupPasswordField(password: EditText, passwordCheck: CompoundButton) {
        val context = password.context
        if (AccessibilityUtils.hasEnabledAccessibilityServices(context)) {
            password.setHint(R.string.accessibility_password_hint)
        }
        password.context.let {
            setPasswordVisibilityCheckBoxContentDescription(passwordCheck)
            passwordCheck.replaceClickAction(it.getString(R.string.accessibility_change_password_visibility))
        }
    }

    private fun setDomainContentDescription(domains: Spinner) {
        domains.run {
            // The description embeds selectedItem's text, so it reflects the selection at the time
            // of the call.
            contentDescription = context.getString(R.string.accessibility_selected_domain, domains.selectedItem.toString())
        }
    }

    private fun setPasswordVisibilityCheckBoxContentDescription(passwordCheck: CompoundButton) {
        passwordCheck.contentDescription = passwordCheck.context.getString(R.string.accessibility_password_visibility)
    }

    fun onDomainSelected(domains: Spinner) {
        setDomainContentDescription(domains)
    }

    fun onPasswordVisibilityChanged(passwordCheck: CompoundButton) {
        setPasswordVisibilityCheckBoxContentDescription(passwordCheck)
    }
}
