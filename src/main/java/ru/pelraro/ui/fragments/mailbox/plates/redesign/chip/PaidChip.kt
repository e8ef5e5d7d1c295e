/*
 * Chip for a paid state: a done icon, with white text on the success colour.
 */
package ru.pelraro.ui.fragments.mailbox.plates.redesign.chip

import android.content.Context
import com.fly.app.mail.R

class PaidChip : Chip {

    override fun getLabel(context: Context): String {
        return context.getString(R.string.chip_paid)
    }

    override val icon: Int
        get() = R.drawable.ic_done

    override val backgroundColor: Int
        get() = R.color.payment_plate_success

    override val textColor: Int
        get() = R.color.white
}
