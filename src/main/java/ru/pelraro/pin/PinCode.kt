package ru.pelraro.pin

/**
 * A PIN as the user typed it; two codes are equal when their digits are.
 */
data class PinCode(val pin: String)
