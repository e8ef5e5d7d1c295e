/*
 * Modes of disabling parental control; unrecognized stored strings map to NULL.
 */
package ru.pelraro.logic.child

enum class DisablingParentalMode {
    NULL,
    BY_AGE,
    BY_PARENT
}
