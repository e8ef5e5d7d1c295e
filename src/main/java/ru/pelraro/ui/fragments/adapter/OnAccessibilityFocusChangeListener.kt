/*
 * Callback that receives the position whose accessibility focus changed.
 */
package ru.pelraro.ui.fragments.adapter

fun interface OnAccessibilityFocusChangeListener {
    fun onAccessibilityFocusChanged(position: Int)
}
