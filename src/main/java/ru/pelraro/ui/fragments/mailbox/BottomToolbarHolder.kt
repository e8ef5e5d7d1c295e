package ru.pelraro.ui.fragments.mailbox

/**
 * A screen with a bottom toolbar that reports how much of the list it covers.
 */
interface BottomToolbarHolder {
    fun getBottomToolbarHeight(): Int
}
