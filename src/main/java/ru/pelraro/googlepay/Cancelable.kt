/*
 * Single-method contract for anything whose ongoing work can be stopped by calling cancel.
 */
package ru.pelraro.googlepay

interface Cancelable {
    fun cancel()
}
