package ru.pelraro.network

import java.util.regex.Pattern

object NetworkConstants {
    /**
     * Parts of error messages that identify a user or a request (addresses, long numbers and hex
     * ids); they are masked before messages are logged.
     */
    @JvmField
    val IDENTIFIER_PATTERN: Pattern = Pattern.compile("[^\\s_@]+@[^\\s_@]+|\\d{3,}|[0-9a-fA-F]{8,}(-[0-9a-fA-F]{4,})*")

    @JvmField
    val placeholderPattern: Pattern = IDENTIFIER_PATTERN
}
