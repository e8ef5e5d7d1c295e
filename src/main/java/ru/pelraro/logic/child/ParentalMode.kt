/*
 * Parental control states; the storage mapper falls back to OFF.
 */
package ru.pelraro.logic.child

enum class ParentalMode {
    OFF,
    PARENT,
    CHILD
}
