/*
 * Contract for registration screens: background setup, activity style, and the layout resource for
 * each registration step.
 */
package ru.pelraro.ui.auth.universal.authDesign

import androidx.annotation.LayoutRes

interface RegistrationDesign {

    fun setupBackground()

    fun applyStyle()

    @LayoutRes
    fun getLibverifyLayout(): Int

    @LayoutRes
    fun getSwitcherLayout(): Int

    @LayoutRes
    fun getConfirmPhoneLayout(): Int

    @LayoutRes
    fun getConfirmQuestionLayout(): Int

    @LayoutRes
    fun getCreateAccountLayout(): Int
}
