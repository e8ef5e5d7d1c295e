/*
 * Outcome values that a PIN check reports through CheckPinListener.
 */
package ru.pelraro.pin.check

enum class CheckPinStatus {
    VALID,
    INVALID,
    ERROR
}
