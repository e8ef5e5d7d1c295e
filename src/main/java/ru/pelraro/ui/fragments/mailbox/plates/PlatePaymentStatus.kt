/*
 * Models the payment state a plate displays: awaiting, success, or a default state that carries
 * which action view to render.
 */
package ru.pelraro.ui.fragments.mailbox.plates

import androidx.annotation.StringRes
import com.fly.app.mail.R

sealed class PlatePaymentStatus {
    object Awaiting : PlatePaymentStatus()
    object Success : PlatePaymentStatus()

    /**
     * With no argument, Default uses a traditional pay button whose text is the standard pay
     * string.
     */
    data class Default(val actionView: ActionView = ActionView.TraditionalPayButton()) : PlatePaymentStatus()

    sealed class ActionView {
        data class TraditionalPayButton(@StringRes val textInButton: Int = R.string.pay_action) : ActionView()
        object GooglePayButton : ActionView()
        object UnknownYet : ActionView()
    }
}
