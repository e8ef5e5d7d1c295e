package com.vk.auth.utils

import android.content.Context

object VkPhoneFormatUtils {

    enum class PhoneFormatterMode { DEFAULT, RUSSIAN_SPECIFIC }

    /** Masked phones come with '*' for hidden digits; they are shown with a non-breaking form. */
    fun replacePhoneAsterisks(phone: String?): String? = phone?.replace('*', '\u2217')

    fun replacePhoneAsterisksWithBullets(phone: String?): String? = phone?.replace('*', '\u2022')

    /**
     * Groups the digits of [phone] for display: "+7 900 123-45-67" in the Russian-specific mode,
     * "+CC NNN NNN NNNN" otherwise. Anything that isn't a plain number is returned as it came.
     */
    fun formatPhone(
        context: Context,
        phone: String,
        phoneFormatterMode: PhoneFormatterMode = PhoneFormatterMode.DEFAULT
    ): String {
        val digits = phone.filter { it.isDigit() }
        if (digits.length < 10 || digits.length != phone.count { it.isDigit() || it == '+' } - (if (phone.startsWith("+")) 1 else 0)) {
            return phone
        }
        val national = digits.takeLast(10)
        val code = digits.dropLast(10).ifEmpty { if (phoneFormatterMode == PhoneFormatterMode.RUSSIAN_SPECIFIC) "7" else "" }
        val prefix = if (code.isEmpty()) "" else "+$code "
        return when (phoneFormatterMode) {
            PhoneFormatterMode.RUSSIAN_SPECIFIC ->
                "$prefix${national.substring(0, 3)} ${national.substring(3, 6)}-${national.substring(6, 8)}-${national.substring(8)}"
            PhoneFormatterMode.DEFAULT ->
                "$prefix${national.substring(0, 3)} ${national.substring(3, 6)} ${national.substring(6)}"
        }
    }
}
