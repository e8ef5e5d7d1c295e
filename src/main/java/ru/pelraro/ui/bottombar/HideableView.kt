package ru.pelraro.ui.bottombar

/**
 * Show/hide contract; BottomBar fulfils it through HideViewDelegate.
 */
interface HideableView {
    fun show()
    fun hide()
}
