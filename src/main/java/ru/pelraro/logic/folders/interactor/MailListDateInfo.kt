package ru.pelraro.logic.folders.interactor

/**
 * Date details sent with a list click; each one defaults to an empty string.
 */
data class MailListDateInfo (
    val departureDate: String = "",
    val departureDiffDay: String = "",
    val departureDiffLetters: String= ""
)
