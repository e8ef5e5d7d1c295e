/*
 * Declares a horizontal scroll callback that takes the X delta and returns a Boolean result.
 */
package ru.pelraro.ui.fragments.view.quickactions

interface InnerScrollProcessor {
    fun onHorizontalScroll(diffX: Float): Boolean
}
