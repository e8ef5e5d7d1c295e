/*
 * Lays out the account carousel horizontally, scales each child by its distance from the middle
 * and reports which child is centred. Every horizontal scroll rescales the children and sends
 * onCenterItemChanging, including a zero-pixel pass after each layout. Returning to the idle
 * scroll state sends onCenterItemIdle. Both callbacks pass a child index, while the centred
 * adapter position is stored in centerPosition as a side effect of the search.
 */
package ru.pelraro.ui.account

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fly.app.mail.R
import ru.pelraro.ui.fragments.adapter.AdapterDataResolver
import kotlin.math.abs

class ZoomingLinearLayoutManager(
    private val onCenterItemChangedListener: OnCenterItemChangedListener,
    context: Context,
    orientation: Int,
    reverseLayout: Boolean,
    private val dataResolver: AdapterDataResolver<*>
) : LinearLayoutManager(context, orientation, reverseLayout) {

    private val avatarSizeActive = context.resources.getDimensionPixelSize(R.dimen.leeloo_account_avatar_size_active)
    private var offsetInitialized = false
    private var initialOffset: Float = -1f
    var centerPosition: Int = DEFAULT_START_SCROLLING_POSITION
        private set

    /**
     * Picks the child whose centre is nearest the middle and returns its child index. With no
     * children it returns -1 and leaves centerPosition unchanged.
     */
    private fun findCenterChildIndex(): Int {
        var centerViewIndex = -1
        var minDiff = Int.MAX_VALUE
        val width = width.div(2)
        for (index in 0 until childCount) {
            val child = getChildAt(index)!!
            val diff = abs(width - child.x.plus(child.width.div(2f)).toInt())
            if (diff < minDiff) {
                minDiff = diff
                centerPosition = getPosition(child)
                centerViewIndex = index
            }
        }
        return centerViewIndex
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        super.onLayoutChildren(recycler, state)
        captureInitialOffset(recycler, state)
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            val centerViewIndex = findCenterChildIndex()
            onCenterItemChangedListener.onCenterItemIdle(centerViewIndex, getChildAtIndex(centerViewIndex))
        }
    }

    private fun captureInitialOffset(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        // The zero scroll reapplies scaling after every layout. On the first layout it runs before
        // initialOffset is captured, so it scales nothing then.
        scrollHorizontallyBy(0, recycler, state)
        if (!offsetInitialized) {
            getChildAt(0)?.let { initialView ->
                offsetInitialized = true
                initialOffset = initialView.x
            }
        }
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val scrollHorizontallyBy = super.scrollHorizontallyBy(dx, recycler, state)
        if (offsetInitialized) {
            val currentCenterX = width.div(2f)
            val minOffset = 0.95f
            val offsetFactor = -0.26999998f
            // centerX caps the distance: a width of 1080, an initialOffset of 40 and an avatar of
            // 200 give 600. A child at x 140 is 300 from the middle and scales to 0.95 - about
            // 0.27 × 300 / 600 ≈ 0.815. Scales range from 0.95 at the centre to about 0.68 at the
            // cap.
            val centerX = currentCenterX.minus(initialOffset).plus(avatarSizeActive.div(2f))
            val accountCount = dataResolver.accountCount
            for (index in 0 until childCount) {
                val childView = getChildAt(index)!!
                val startX = childView.x
                val childPosition = getPosition(childView)
                val currentX = centerX.coerceAtMost(abs(currentCenterX.minus(startX.plus(avatarSizeActive.div(2f)))))
                val fraction =
                    if (childPosition % accountCount == 0) 1f else {
                        minOffset.plus(currentX.times(offsetFactor).div(centerX))
                    }
                childView.scaleX = fraction
                childView.scaleY = fraction
            }
            onCenterItemChangedListener.onCenterItemChanging(findCenterChildIndex())
        }
        return scrollHorizontallyBy
    }

    private fun getChildAtIndex(index: Int): View? {
        return getChildAt(index)
    }

    interface OnCenterItemChangedListener {
        fun onCenterItemIdle(centerPosition: Int, centerView: View?)
        fun onCenterItemChanging(centerPosition: Int)
    }

    companion object {
        /**
         * Equals 1073741823, the starting centre for infinite scroll.
         */
        const val DEFAULT_START_SCROLLING_POSITION = Int.MAX_VALUE.div(2)
    }
}
