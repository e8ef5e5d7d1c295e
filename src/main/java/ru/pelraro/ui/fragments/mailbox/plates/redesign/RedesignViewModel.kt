/*
 * Holds the immutable state for the redesigned payment plate, including amount, styling, chips,
 * payment status, optional key-value rows and a photo mode. Photos is a closed set of three cases:
 * Disabled, or a URL list marked WithAuth or NoAuth.
 */
package ru.pelraro.ui.fragments.mailbox.plates.redesign

import androidx.annotation.DrawableRes
import ru.pelraro.ui.fragments.mailbox.plates.PlatePaymentStatus
import ru.pelraro.ui.fragments.mailbox.plates.redesign.chip.Chip

data class RedesignViewModel(
        val background: Background,
        val withMap: Boolean,
        val amount: String,
        val strikethroughAmount: String?,
        @DrawableRes val logo: Int?,
        val description: String?,
        val chips: List<Chip>,
        val paymentStatus: PlatePaymentStatus,
        val allowChangePaymentMethod: Boolean,
        val keyValuePairs: LinkedHashMap<String, String>?,
        val photos: Photos,
        val hasReceiptPaid: Boolean
) {
    /**
     * Disabled carries no URLs, and the other two cases carry the same data but differ in the auth
     * flag.
     */
    sealed class Photos {
        object Disabled : Photos()
        class WithAuth(val urls: List<String>) : Photos()
        class NoAuth(val urls: List<String>) : Photos()
    }

    enum class Background {
        ORDINARY,
        ALERT
    }
}
