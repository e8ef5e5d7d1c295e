/*
 * Chip that shows the date a discount ends, built from a Unix timestamp in seconds.
 */
package ru.pelraro.ui.fragments.mailbox.plates.redesign.chip

import android.content.Context
import com.fly.app.mail.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DiscountUntilChip(private val discountUntilInSeconds: Long) : Chip {

    override fun getLabel(context: Context): String {
        // Inserts the formatted date into the localized string template.
        return context.getString(R.string.chip_discount_until, formatDate())
    }

    override val icon: Int
        get() = R.drawable.ic_discount

    private fun formatDate(): String {
        // Date expects milliseconds, so seconds are multiplied by 1000; for example, 1,500 seconds
        // becomes 1,500,000 ms.
        val date = Date(discountUntilInSeconds * 1000)
        // Shows a two-digit day and the short month name in the device's default locale and time
        // zone, with no year.
        val formatter = SimpleDateFormat("dd MMM", Locale.getDefault())
        return formatter.format(date)
    }
}
