/*
 * Switches a verification-code screen between two input widgets, a single error-stated field and a
 * per-digit check field, and routes calls to whichever one is active. useNewEditText picks the
 * route. It starts false, so code, focus and error calls reach oldEditText until changeEditText
 * switches it. Listener, enabling and change-stream calls go to both widgets, so subscribers
 * registered once keep getting text from either widget after a switch.
 */
package com.vk.auth.verification.base.delegates

import android.text.TextWatcher
import com.vk.auth.common.R
import com.vk.auth.ui.VkAuthErrorStatedEditText
import com.vk.auth.utils.AuthUtils
import com.vk.auth.verification.base.ui.VkCheckEditText
import com.vk.core.extensions.setGone
import com.vk.core.extensions.setVisible
import com.vk.core.extensions.textChangeEvents
import com.vk.registration.funnels.isElementFilled
import com.vk.rx.TextViewTextChangeEvent
import io.reactivex.rxjava3.core.Observable

internal class EditTextDelegate(
    private val oldEditText: VkAuthErrorStatedEditText,
    private val newEditText: VkCheckEditText
) {

    /**
     * The public setter changes routing without toggling visibility; changeEditText keeps both in
     * step.
     */
    var useNewEditText: Boolean = false

    fun changeEditText(isNew: Boolean, digitsCount: Int = 0) {
        // Returning early also skips setDigitsNumber, so changeEditText(true, 6) while already in
        // new mode leaves the cell count unchanged.
        if (isNew == useNewEditText) return

        useNewEditText = isNew
        if (useNewEditText) {
            oldEditText.setGone()
            newEditText.setVisible()
        } else {
            newEditText.setGone()
            oldEditText.setVisible()
        }

        // This runs in both directions, so switching back to the old field with the default
        // digitsCount of 0 leaves the check field with no cells.
        newEditText.setDigitsNumber(digitsCount)
    }

    fun hideCodeError() {
        oldEditText.setErrorState(false)
    }

    fun showCodeError() {
        if (useNewEditText) {
            newEditText.showError(newEditText.context.getString(R.string.vk_auth_wrong_code))
        } else {
            oldEditText.setErrorState(true)
            // The keyboard is reopened 150 ms later through a post on the old field.
            oldEditText.postDelayed(::showKeyboard, 150)
        }
    }

    fun showKeyboard() {
        if (useNewEditText) {
            AuthUtils.showKeyboard(newEditText)
        } else {
            AuthUtils.showKeyboard(oldEditText)
        }
    }

    fun addTextChangedListener(textWatcher: TextWatcher) {
        oldEditText.addTextChangedListener(textWatcher)
        newEditText.addTextChangedListener(textWatcher)
    }

    fun removeTextChangedListener(textWatcher: TextWatcher) {
        oldEditText.removeTextChangedListener(textWatcher)
        newEditText.removeTextChangedListener(textWatcher)
    }

    fun setCode(code: String) {
        if (useNewEditText) {
            newEditText.setText(code)
            newEditText.setSelection(code.length)
        } else {
            oldEditText.setText(code)
            oldEditText.setSelection(code.length)
        }
    }

    fun setIsEnabled(isEnabled: Boolean) {
        oldEditText.isEnabled = isEnabled
        newEditText.setIsEnabled(isEnabled)
    }

    fun showError(errorText: String) {
        newEditText.showError(errorText)
    }

    fun textChangeEvents(): Observable<TextViewTextChangeEvent> {
        return Observable.merge(
            oldEditText.textChangeEvents(),
            newEditText.textChangeEvents()
        )
    }

    fun isElementFilled(): String = if (useNewEditText) {
        newEditText.isElementFilled()
    } else {
        oldEditText.isElementFilled()
    }
}
