/*
 * Looks up the amount text view in the plate's root layout and turns on strikethrough for its text
 * before returning it.
 */
package ru.pelraro.ui.fragments.mailbox.plates.redesign

import android.graphics.Paint
import android.widget.TextView
import com.fly.app.mail.R

internal class RedesignedPlateStrikethroughAmountClosure2(private val plate: RedesignedPlate) : () -> TextView {

    override fun invoke(): TextView {
        val strikethroughTextView = plate.rootLayout.findViewById<TextView>(R.id.strikethrough_amount)
        // OR-ing the flag keeps any paint flags already set, and calling this again changes
        // nothing because the bit is already on.
        strikethroughTextView.paintFlags = strikethroughTextView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        return strikethroughTextView
    }
}
