/*
 * Chip that marks a payment as secure, showing a secure-payment icon with the default Chip
 * colours.
 */
package ru.pelraro.ui.fragments.mailbox.plates.redesign.chip

import android.content.Context
import com.fly.app.mail.R

class SecureChip : Chip {

    override fun getLabel(context: Context): String {
        return context.getString(R.string.chip_secure)
    }

    override val icon: Int
        get() = R.drawable.ic_secure_payment
}
