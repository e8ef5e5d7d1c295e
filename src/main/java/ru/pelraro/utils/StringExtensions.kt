package ru.pelraro.utils

/**
 * At most [maxLength] characters; a longer text is cut and ends with an ellipsis.
 */
fun String.shorten(maxLength: Int): String = if (length <= maxLength) this else take(maxLength) + "\u2026"
