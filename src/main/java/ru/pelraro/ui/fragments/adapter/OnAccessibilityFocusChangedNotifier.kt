/*
 * Lets a component accept, or clear with null, an accessibility focus listener.
 */
package ru.pelraro.ui.fragments.adapter

interface OnAccessibilityFocusChangedNotifier {
    fun setOnAccessibilityFocusChangeListener(listener: OnAccessibilityFocusChangeListener?)
}
