/*
 * Names the two places a plate can be shown and maps each one to its plate location in the
 * configuration. Because the `when` is exhaustive, a new constant needs its own branch.
 */
package ru.pelraro.ui.fragments.mailbox.plates

import ru.pelraro.config.Configuration

enum class PlaceOfShowing {
    READ_MAIL, INSIDE_THREAD;

    fun toPlateLocation(): Configuration.PlateLocation {
        return when (this) {
            READ_MAIL -> Configuration.PlateLocation.MAIL_READ
            INSIDE_THREAD -> Configuration.PlateLocation.INSIDE_THREAD
        }
    }
}
