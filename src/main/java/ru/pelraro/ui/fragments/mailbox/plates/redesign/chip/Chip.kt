/*
 * Defines what a status chip supplies: a label, an icon and optional background and text colours,
 * all given as Android resource ids.
 */
package ru.pelraro.ui.fragments.mailbox.plates.redesign.chip

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.fly.app.mail.R

interface Chip {

    /**
     * Takes a Context because implementations resolve their text from string resources at call
     * time.
     */
    fun getLabel(context: Context): String

    @get:DrawableRes
    val icon: Int

    /**
     * Defaults to the shared background colour, so implementations override this only to change
     * it.
     */
    @get:ColorRes
    val backgroundColor: Int
        get() = R.color.bg

    @get:ColorRes
    val textColor: Int
        get() = R.color.text
}
