package ru.pelraro.ui.swipe

/** Tells whether a swipe may act now. */
interface Validator {
    fun isValid(): Boolean
}
