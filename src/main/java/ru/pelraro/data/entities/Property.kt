/*
 * Three-state flag value: unset, set or undefined.
 */
package ru.pelraro.data.entities

enum class Property {
    UNSET, SET, UNDEFINED
}
