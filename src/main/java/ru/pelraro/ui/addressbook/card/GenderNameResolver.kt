package ru.pelraro.ui.addressbook.card

import android.content.Context
import com.fly.app.mail.R

/** Turns the gender code of an address book contact ("m"/"f") into its display name. */
class GenderNameResolver(private val context: Context) {

    fun resolve(gender: String?): String? = when (gender?.lowercase()) {
        "m", "male" -> context.getString(R.string.gender_male)
        "f", "female" -> context.getString(R.string.gender_female)
        else -> null
    }
}
