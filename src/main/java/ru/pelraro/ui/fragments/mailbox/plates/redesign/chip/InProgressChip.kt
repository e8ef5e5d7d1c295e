/*
 * Chip for a payment in progress: a clock icon, white text on its own background colour.
 */
package ru.pelraro.ui.fragments.mailbox.plates.redesign.chip

import android.content.Context
import com.fly.app.mail.R

class InProgressChip : Chip {

    override fun getLabel(context: Context): String {
        return context.getString(R.string.chip_payment_in_progress)
    }

    override val icon: Int
        get() = R.drawable.ic_time

    /**
     * Both colours are overridden so the white text stays readable on this background.
     */
    override val backgroundColor: Int
        get() = R.color.payment_plate_in_progress

    override val textColor: Int
        get() = R.color.white
}
