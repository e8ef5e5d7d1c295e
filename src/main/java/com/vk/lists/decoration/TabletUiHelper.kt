/*
 * Adapts a RecyclerView to the current screen width. At construction and on every onConfigChanged
 * it sets equal left and right padding from screenWidthDp. When updateDecorator is on and
 * isTabletResolver returns true, it posts a runnable that swaps in a new CardItemDecorator. Each
 * post first removes any pending one, so rapid configuration changes cause a single swap, and
 * cancelUpdateDecorator drops a pending swap.
 */
package com.vk.lists.decoration

import androidx.recyclerview.widget.RecyclerView
import com.vk.core.extensions.updatePadding
import com.vk.core.util.Screen
import kotlin.math.max

class TabletUiHelper @JvmOverloads constructor(
    private val view: RecyclerView,
    private val updateDecorator: Boolean = true,
    private val updatePadding: Boolean = true,
    hideScrollBars: Boolean = true,
    private val isTabletResolver: () -> Boolean = { Screen.isTabletUI(view.context) }
) {

    private val updateRunnable = Runnable {
        updateDecorator()
    }
    private var decorator: CardItemDecorator? = null
    private var screenWidthDp: Int = 0

    init {
        onConfigChanged()
        if (hideScrollBars) {
            view.setVerticalScrollBarEnabled(false)
        }
    }

    private fun updateDecorator() {
        // RecyclerView rejects adding or removing decorations while it computes a layout, so the
        // swap is skipped then.
        if (view.isComputingLayout) {
            return
        }
        decorator?.let(view::removeItemDecoration)
        // The third argument is true when screenWidthDp is below TABLET_MIN_WIDTH.
        decorator = CardItemDecorator(view, ::columnCount, screenWidthDp < TABLET_MIN_WIDTH)
            .also(view::addItemDecoration)
    }

    fun onConfigChanged() {
        val config = view.context.resources.configuration

        screenWidthDp = config.screenWidthDp

        // Example: screenWidthDp 1024 gives (1024 − 924) / 2 = 50, which becomes Screen.dp(50f) on
        // each side. Narrower screens, or updatePadding false, give 0.
        val padding = if (screenWidthDp >= TABLET_MIN_WIDTH && updatePadding) {
            Screen.dp(max(0, (screenWidthDp - TABLET_PADDING) / 2).toFloat())
        } else {
            0
        }

        view.updatePadding(left = padding, right = padding)

        if (updateDecorator && isTabletResolver()) {
            view.removeCallbacks(updateRunnable)
            // Posting delays the swap until after the current layout pass.
            view.post(updateRunnable)
        }
    }

    private fun columnCount(width: Int): Int {
        return 1
    }

    fun cancelUpdateDecorator() {
        view.removeCallbacks(updateRunnable)
    }

    companion object {

        const val TABLET_MIN_WIDTH = 924

        const val TABLET_PADDING = 924
    }
}
