/*
 * Declares an enum whose value starts as the constructor argument and can be reassigned only
 * inside the enum.
 */
package ru.pelraro.calendar.data

enum class Type(value: String) {
    ;

    var value: String = value
        private set
}
