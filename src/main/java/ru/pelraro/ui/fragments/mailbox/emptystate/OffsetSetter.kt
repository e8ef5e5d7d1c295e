/*
 * Sets the empty view's top margin to a share of the list's free height, then scrolls the list to
 * the top.
 */
package ru.pelraro.ui.fragments.mailbox.emptystate

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.pelraro.ui.utils.setMargins

class OffsetSetter {

    fun applyOffset(
        recyclerView: RecyclerView,
        screenConfig: ScreenConfiguration,
        emptyView: View
    ) {
        val mailListRect = Rect()
        recyclerView.getGlobalVisibleRect(mailListRect)
        val listHeight = mailListRect.height() - screenConfig.bottomBarHeightPx
        // Phones and landscape tablets use 0.2 when a portal is loaded and 0.5 otherwise; portrait
        // tablets always use 0.5.
        val proportion = if (!screenConfig.isTablet || !screenConfig.isPortrait) {
            if (screenConfig.isPortal) EMPTY_STATE_VERTICAL_OFFSET_MOBILE_LANDSCAPE_PORTAL else EMPTY_STATE_VERTICAL_OFFSET_MOBILE
        } else {
            EMPTY_STATE_VERTICAL_OFFSET_TABLET
        }
        // Example: 1000 px visible minus a 100 px bar is 900. A 300 px view leaves 600 free, so
        // the margin is 300 at 0.5. Negative results clamp to 0.
        val marginTop = ((listHeight - emptyView.height) * proportion)
        emptyView.setMargins(top = marginTop.toInt().coerceAtLeast(0))
        recyclerView.scrollToPosition(0)
    }

    companion object {
        // Share of the free list height placed above the empty view
        private const val EMPTY_STATE_VERTICAL_OFFSET_MOBILE = 0.5
        private const val EMPTY_STATE_VERTICAL_OFFSET_MOBILE_LANDSCAPE_PORTAL = 0.2

        private const val EMPTY_STATE_VERTICAL_OFFSET_TABLET = 0.5
    }
}
