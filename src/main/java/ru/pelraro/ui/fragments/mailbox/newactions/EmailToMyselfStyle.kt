/*
 * Presentation settings for the send-to-myself row: icon and text color style, title text,
 * typeface weight and font family.
 */
package ru.pelraro.ui.fragments.mailbox.newactions

data class EmailToMyselfStyle(
    val iconStyle: Style,
    val title: String,
    val titleTypeface: Typeface,
    val titleFontFamily: String,
    val titleTextColor: Style,
) {
    @Suppress("unused", "UnusedPrivateProperty")
    enum class Style { DEFAULT, ACCENT }
    enum class Typeface { DEFAULT, BOLD }
}
