/*
 * Enum with exactly two constants, LOGIN and REGISTRATION, and no properties or methods.
 */
package ru.pelraro.credentialsexchanger

enum class FromScreen {
    LOGIN, REGISTRATION
}
