/*
 * Records, per plate view, the highest card index that has fit on screen. It reports each new
 * maximum to the plate state while scrolling, and hands the final maximum over when the view
 * detaches, after which its record is dropped.
 */
package ru.pelraro.portal.plate

import android.content.Context
import android.view.View
import android.view.ViewGroup
import ru.pelraro.portal.app.adapter.di.Portal
import ru.pelraro.portal.app.adapter.logger.Logger

/**
 * Контролирует скролл карточек в плашке, обрабатывает "просмотренность" карточки.
 */
class PlateScrollTracker {

    /**
     * Key is the view's hashCode; value is the largest card index already reported for it.
     */
    private val scrolledCardIndexes = mutableMapOf<Int, Int>()
    private var statusBarHeight: Int? = null
    private var appId: String? = null
    private var logger: Logger? = null

    fun onScrolled(view: View, state: PlateState) {
        appId = state.appId
        if (state.type != Type.SUCCESS) {
            return
        }
        val viewHash = view.hashCode()
        // Default -1 lets index 0 count as new, while -1 from the search, meaning no card is
        // visible, never reports.
        val maxScrolledCardIndex = scrolledCardIndexes[viewHash] ?: -1
        val lastVisibleCard = view.findLastVisibleCardIndex()
        if (lastVisibleCard > maxScrolledCardIndex) {
            activeLogger.info("Detected scroll to card with index $lastVisibleCard")
            scrolledCardIndexes[view.hashCode()] =
                lastVisibleCard
            state.onCardScrolled(
                view,
                (view as ViewGroup).getChildAt(lastVisibleCard),
                lastVisibleCard
            )
        }
    }

    fun onViewDetached(view: View, state: PlateState) {
        // Removing the entry lets a reattached view with the same hash start again from -1.
        val maxScrolledCardIndex = scrolledCardIndexes.remove(view.hashCode())
        // Yes, can be null. Let's leave it.
        state.onMaxScrolledCardChanged(view, maxScrolledCardIndex)
    }

    private fun View.findLastVisibleCardIndex(): Int {
        if (this is ViewGroup) {
            // Scanning backwards makes the first visible child the highest index.
            for (childIdx in childCount - 1 downTo 0) {
                val card = getChildAt(childIdx)
                if (card.isCardVisible()) {
                    return childIdx
                }
            }
        } else {
            activeLogger.warn("Given view is not ViewGroup")
        }
        return -1
    }

    // Пока сделаю так (проверка на то, что карточка вместилась в вертикальный экран).
    // В идеале, нужно проверять пересечение с родителем (скроллируемой вьюхой).

    private fun Context.getStatusBarHeight(): Int {
        statusBarHeight?.let { return it }
        // A resource id of 0 means the dimension was not found, so height 0 is used; either result
        // is cached.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        val resultHeight = if (resourceId != 0) {
            resources.getDimensionPixelSize(resourceId)
        } else {
            0
        }
        statusBarHeight = resultHeight
        return resultHeight
    }

    private fun View.isCardVisible(): Boolean {
        if (!isShown) {
            return false
        }

        val originalLocation = IntArray(2)
        getLocationOnScreen(originalLocation)

        val maxPossibleHeightOnScreen =
            originalLocation[1] + height
        // Example: top 1800 plus height 300 is 2100, minus a 60 status bar is 2040, under 2160
        // pixels, so the card is visible.
        return maxPossibleHeightOnScreen - context.getStatusBarHeight() < resources.displayMetrics.heightPixels
    }

    /**
     * Created once with the appId seen so far, else PortalApp, then cached.
     */
    private val activeLogger: Logger
        get() = logger ?: Portal.getLogger(appId ?: "PortalApp").also {
            logger = it
        }

    companion object
}
