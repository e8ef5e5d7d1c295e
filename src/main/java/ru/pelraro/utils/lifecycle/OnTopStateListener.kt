/*
 * Declares a pair of callbacks: one for entering the top state, one for leaving it.
 */
package ru.pelraro.utils.lifecycle

interface OnTopStateListener {
    fun onTopEntered()
    fun onTopLeft()
}
