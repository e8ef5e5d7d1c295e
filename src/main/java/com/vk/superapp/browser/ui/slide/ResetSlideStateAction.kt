package com.vk.superapp.browser.ui.slide

/**
 * Turns off swiping on the layout and marks it as needing a reset.
 */
internal class ResetSlideStateAction(private val layout: SlideBrowserContentLayout) : () -> Unit {
    /**
     * Called as a plain () -> Unit callback; both flags always change together.
     */
    override fun invoke() {
        layout.isSwipeEnabled = false
        layout.isResetRequired = true
    }
}
