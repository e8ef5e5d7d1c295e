/*
 * Keeps the code input in step with verification state: moving to a different state other than
 * NotReceive clears the code and opens the keyboard, and each non-NotReceive state calls
 * changeEditText(false).
 */
package com.vk.auth.verification.base.controllers

import com.vk.auth.verification.base.CodeState
import com.vk.auth.verification.base.delegates.EditTextDelegate

internal class EditTextsController(private val editTextDelegate: EditTextDelegate) {

    private var lastCodeState: CodeState? = null

    fun updateEditTextsByState(codeState: CodeState) {
        val lastState = lastCodeState
        // The first call never clears, because no earlier state is stored yet.
        if (lastState != null && lastState != codeState) {
            // При смене состояния очищаем поле ввода кода
            if (codeState !is CodeState.NotReceive) {
                editTextDelegate.setCode("")
                editTextDelegate.showKeyboard()
            }
        }
        lastCodeState = codeState
        if (codeState is CodeState.NotReceive) return
        editTextDelegate.changeEditText(false)
    }
}
