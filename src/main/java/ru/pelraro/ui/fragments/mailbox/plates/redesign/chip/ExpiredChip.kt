/*
 * Chip for an expired payment: a warning icon and its own text colour.
 */
package ru.pelraro.ui.fragments.mailbox.plates.redesign.chip

import android.content.Context
import com.fly.app.mail.R

class ExpiredChip : Chip {

    override fun getLabel(context: Context): String {
        return context.getString(R.string.chip_expired)
    }

    override val icon: Int
        get() = R.drawable.ic_incident

    /**
     * Only the text colour is overridden, so the background stays the default from Chip.
     */
    override val textColor: Int
        get() = R.color.payment_plate_fines_expired_text_color
}
