package com.vk.auth.verification.base.ui

/**
 * Operations the parent applies to each bound digit cell.
 */
internal interface InputController {
    fun setShowError(show: Boolean)
    /**
     * @return false if failed to set focus
     */
    fun setFocus(): Boolean
    fun setEnabled(isEnabled: Boolean)
    fun setText(text: String)
}
