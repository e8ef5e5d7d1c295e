/*
 * Turns a server-sent string into a ParentalMode, ignoring letter case.
 */
package ru.pelraro.data.cmd.server

import java.util.Locale
import kotlin.jvm.JvmStatic
import ru.pelraro.logic.child.ParentalMode

object ParentalModeNetworkMapper {
    @JvmStatic
    fun toParentalMode(from: String?): ParentalMode {
        // A fixed English locale keeps case folding the same on every device locale. Null stays
        // null and, like any unknown value, maps to OFF.
        val s = from?.lowercase(Locale.ENGLISH)
        return when (s) {
            "parent" -> ParentalMode.PARENT
            "child" -> ParentalMode.CHILD
            else -> ParentalMode.OFF
        }
    }
}
