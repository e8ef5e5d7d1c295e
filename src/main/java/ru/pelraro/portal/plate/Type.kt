/*
 * Load outcome of a plate; only SUCCESS plates get scroll tracking.
 */
package ru.pelraro.portal.plate

enum class Type {

    SUCCESS, ERROR, LOADING
}
