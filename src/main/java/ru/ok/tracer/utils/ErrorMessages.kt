/*
 * Declares an internal singleton object that has no members or state.
 */
package ru.ok.tracer.utils

internal object ErrorMessages
